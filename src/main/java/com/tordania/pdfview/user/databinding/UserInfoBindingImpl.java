/*
 * Fills UserInfoBinding's views from an inflated layout and keeps them in step with a
 * UserInfoModel. Setting the model, calling invalidateAll, or a change in any of three observed
 * ObservableFields sets a bit in dirtyFlags. executeBindings then clears the bits and refreshes
 * only the views whose mask they hit. The model's account fills emailText, userId fills titleView
 * and nickname fills nameText, while clicks on accountRow and logoutText go to onAvatarClick and
 * onLogoutClick. logoutRow gets a fixed AdClickListener built around this binding, and this
 * binding's onItemClick forwards to the model's onNameClick.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.UserConstants;
import com.tordania.pdfview.user.pdffiles.ads.AdClickListener;

public class UserInfoBindingImpl extends UserInfoBinding implements AdClickListener.ItemClickCallback {

    // views for binding
    private final android.widget.LinearLayout rootLayout5;
    private final android.widget.FrameLayout contentFrame;
    // variables
    private long dirtyFlags = -1;
    /**
     * This listener is built once in the constructor with this binding and id 1 and is never
     * replaced, so it is attached to logoutRow only on a full refresh (0x10).
     */
    private final android.view.View.OnClickListener onViewClickListener;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the slots of views without expressions: toolbar at 8, the content layout at 9 and
     * user_header at 10. Slots 0 to 7 hold the root, the frame, the rows and the text views wired
     * in the constructor.
     */
    private static final android.util.SparseIntArray sparseIdMap;

    /**
     * These listener objects are created once and re-pointed at each new model: clickListenerOne
     * serves accountRow and clickListenerTwo serves logoutText.
     */
    private UserInfoClickListenerTwo clickListenerOne;
    private UserInfoClickListenerOne clickListenerTwo;
    private final android.widget.TextView nameText;
    private final android.widget.TextView emailText;
    private final android.widget.TextView logoutText;
    private final android.widget.LinearLayout accountRow;
    private final android.widget.LinearLayout logoutRow;

    static {
        sparseIdMap = new android.util.SparseIntArray();
        sparseIdMap.put(R.id.toolbar, 8);
        sparseIdMap.put(R.id.ll_user_info_content, 9);
        sparseIdMap.put(R.id.user_header, 10);
    }

    /**
     * mapBindings fills an 11-slot array from the inflated root, and the private constructor picks
     * the views out of it by index.
     */
    public UserInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, includedLayouts, sparseIdMap));
    }

    private UserInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for account, 1 for userId and 2 for nickname.
        // The superclass receives the views from slots 9, 8, 2 and 10.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[9]
                , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[10]
        );
        this.rootLayout5 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.accountRow = (android.widget.LinearLayout) bindings[3];
        this.accountRow.setTag(null);
        this.emailText = (android.widget.TextView) bindings[6];
        this.emailText.setTag(null);
        this.logoutRow = (android.widget.LinearLayout) bindings[4];
        this.logoutRow.setTag(null);
        this.logoutText = (android.widget.TextView) bindings[7];
        this.logoutText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[5];
        this.nameText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        onViewClickListener = new AdClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites pending bits with 0x10, which every mask in executeBindings
            // includes, so the next pass rebinds every view and also attaches onViewClickListener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 0, registered to the model's account; bit 0x1 refreshes only emailText.
     * Any fieldId other than STATE_NONE reports no change.
     */
    private boolean onNameChanged(android.databinding.ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == UserConstants.STATE_NONE) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, registered to userId; bit 0x2 refreshes only titleView.
     */
    private boolean onDescriptionChanged(android.databinding.ObservableField<String> viewModelDescription, int fieldId) {
        if (fieldId == UserConstants.STATE_NONE) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, registered to nickname; bit 0x4 refreshes only nameText.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == UserConstants.STATE_NONE) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onDescriptionChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.tordania.pdfview.user.modelview.UserInfoModel ViewModel) {
        // Stores the model in the superclass's viewModel field. Bit 0x8 makes the next pass
        // re-read all three fields and rebuild both model listeners, but it does not rebind
        // logoutRow. Observers are told that STATE_SECOND changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tordania.pdfview.user.UserConstants.STATE_SECOND);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.tordania.pdfview.user.UserConstants.STATE_SECOND == variableId) {
            setViewModel((com.tordania.pdfview.user.modelview.UserInfoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleGet = null;
        UserInfoClickListenerTwo viewModelAccountRowOnClick = null;
        UserInfoClickListenerOne viewModelLogoutTextOnClick = null;
        com.tordania.pdfview.user.modelview.UserInfoModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelName1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription1 = null;

        // Example: setting a model on a fresh binding gives 0x10 | 0x8 = 0x18, which hits every
        // mask. If only nickname changes later, 0x4 matches 0x1c alone, so nameText is the one
        // view updated.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName1 = viewModel.account;
                }
                // This runs even with no model, so slot 0 follows the current model's account
                // field, or null when there is none.
                updateRegistration(0, viewModelName1);
                if (viewModelName1 != null) {
                    // read viewModel.name.get()
                    viewModelName = viewModelName1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription1 = viewModel.userId;
                }
                updateRegistration(1, viewModelDescription1);
                if (viewModelDescription1 != null) {
                    // read viewModel.description.get()
                    viewModelDescription = viewModelDescription1.get();
                }
            }
            // With no model, both listener variables stay null, so accountRow and logoutText lose
            // their click listeners.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (clickListenerOne == null) {
                    clickListenerOne = new UserInfoClickListenerTwo();
                }
                viewModelAccountRowOnClick = clickListenerOne.setModel(viewModel);
                if (clickListenerTwo == null) {
                    clickListenerTwo = new UserInfoClickListenerOne();
                }
                viewModelLogoutTextOnClick = clickListenerTwo.setModel(viewModel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleGet = viewModel.nickname;
                }
                updateRegistration(2, viewModelTitleGet);
                if (viewModelTitleGet != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitleGet.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.accountRow, viewModelAccountRowOnClick);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.logoutText, viewModelLogoutTextOnClick);
        }
        // Only a full refresh matches this mask; setting a new model (0x8) leaves logoutRow's
        // listener as it was.
        if ((dirtyFlags & 0x10L) != 0) {
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.logoutRow, onViewClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDescription);
        }
    }
    // Listener Stub Implementations
    public static class UserInfoClickListenerTwo implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.UserInfoModel model;

        public UserInfoClickListenerTwo setModel(com.tordania.pdfview.user.modelview.UserInfoModel model) {
            this.model = model;
            // A null model yields null, so the caller clears the view's listener instead of
            // installing one that calls through null.
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings calls setModel only with a non-null model, so model is set before
            // this listener is attached.
            model.onAvatarClick(view);
        }
    }
    public static class UserInfoClickListenerOne implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.UserInfoModel model;

        public UserInfoClickListenerOne setModel(com.tordania.pdfview.user.modelview.UserInfoModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            model.onLogoutClick(view);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        com.tordania.pdfview.user.modelview.UserInfoModel viewModel = this.viewModel;
        // With no model set the click does nothing; otherwise the clicked view is passed to the
        // model's onNameClick.
        if ((viewModel != null)) {
            viewModel.onNameClick(view);
        }
    }
}
