/*
 * Fills ReSignBinding's views from an inflated layout and keeps them in step with a ReSignModel.
 * Setting the model, calling invalidateAll, or a change in either of the model's two observed
 * ObservableFields sets a bit in dirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits and updates only the views whose mask they hit. The model's emailText fills
 * subtitleText and its accountType fills titleText, while two reusable listeners route clicks on
 * subtitleText to onLoginClick and on actionText to onSkipClick.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.UserConstants;

public class ReSignBindingImpl extends ReSignBinding {

    // views for binding
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the slots of views that have no binding expression: toolbar at 4 and user_header,
     * which becomes iconImage, at 5. Slots 0 to 3 hold the root and the three text views.
     */
    private static final android.util.SparseIntArray sparseIdMap;

    /**
     * These listener objects are created on the first bind and re-pointed at each new model, so
     * later rebinds reuse them. clickListenerOne ends up on subtitleText and clickListenerTwo on
     * actionText.
     */
    private ReSignClickListenerTwo clickListenerOne;
    private ReSignClickListenerOne clickListenerTwo;

    static {
        sparseIdMap = new android.util.SparseIntArray();
        sparseIdMap.put(R.id.toolbar, 4);
        sparseIdMap.put(R.id.user_header, 5);
    }

    /**
     * mapBindings walks the inflated root and fills a 6-slot array; the private constructor then
     * picks each view out of it by index.
     */
    public ReSignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, includedLayouts, sparseIdMap));
    }

    private ReSignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is used for emailText and slot 1 for
        // accountType.
        super(bindingComponent, root, 2
                , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.AppCompatImageView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root and the bound text views have their tags cleared once mapBindings has located
        // them.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped; that loses nothing,
            // because 0x8 is part of every mask executeBindings tests and every view refreshes.
            dirtyFlags = 0x8L;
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
     * Handles local field 0, which executeBindings registers to the model's emailText. Setting bit
     * 0x1 limits the next pass to subtitleText's text, and any fieldId other than STATE_NONE
     * reports no change.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == UserConstants.STATE_NONE) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, which is registered to the model's accountType; bit 0x2 limits the
     * next pass to titleText.
     */
    private boolean onSubtitleChanged(android.databinding.ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == UserConstants.STATE_NONE) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setReSignModel(@Nullable com.tordania.pdfview.user.modelview.ReSignModel ReSignModel) {
        // Bit 0x4 makes the next pass re-read both observable fields and rebuild both listeners.
        // notifyPropertyChanged reports STATE_THIRD, the same id setVariable accepts, to observers
        // of this binding.
        this.mReSignModel = ReSignModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UserConstants.STATE_THIRD);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only STATE_THIRD is recognised; any other id returns false and changes nothing. A value
        // that is not a ReSignModel makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (UserConstants.STATE_THIRD == variableId) {
            setReSignModel((com.tordania.pdfview.user.modelview.ReSignModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String reSignModelTitle = null;
        ReSignClickListenerTwo reSignModelSubtitleTextOnClick = null;
        com.tordania.pdfview.user.modelview.ReSignModel reSignModel = mReSignModel;
        android.databinding.ObservableField<java.lang.String> reSignModelTitleGet = null;
        ReSignClickListenerOne reSignModelActionTextOnClick = null;
        java.lang.String reSignModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> reSignModelSubtitle1 = null;

        // Example: construction leaves 0x8 and setReSignModel adds 0x4, giving 0xC, which hits
        // 0xd, 0xc and 0xe, so every view is updated. A later emailText change alone gives 0x1,
        // which matches only 0xd.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (reSignModel != null) {
                    // read reSignModel.emailText
                    reSignModelSubtitle1 = reSignModel.emailText;
                }
                // Registration runs even when the model is null, so slot 0 follows the current
                // model's emailText, or null when there is no model.
                updateRegistration(0, reSignModelSubtitle1);
                if (reSignModelSubtitle1 != null) {
                    // read reSignModel.emailText.get()
                    reSignModelSubtitle = reSignModelSubtitle1.get();
                }
            }
            // With no model, both listener variables stay null and the views below get null click
            // listeners.
            if ((dirtyFlags & 0xcL) != 0 && reSignModel != null) {
                if (clickListenerOne == null) {
                    clickListenerOne = new ReSignClickListenerTwo();
                }
                reSignModelSubtitleTextOnClick = clickListenerOne.setModel(reSignModel);
                if (clickListenerTwo == null) {
                    clickListenerTwo = new ReSignClickListenerOne();
                }
                reSignModelActionTextOnClick = clickListenerTwo.setModel(reSignModel);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (reSignModel != null) {
                    // read reSignModel.accountType
                    reSignModelTitleGet = reSignModel.accountType;
                }
                updateRegistration(1, reSignModelTitleGet);
                if (reSignModelTitleGet != null) {
                    // read reSignModel.accountType.get()
                    reSignModelTitle = reSignModelTitleGet.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, reSignModelTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.subtitleText, reSignModelSubtitleTextOnClick);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.actionText, reSignModelActionTextOnClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, reSignModelSubtitle);
        }
    }
    // Listener Stub Implementations
    public static class ReSignClickListenerTwo implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.ReSignModel model;

        public ReSignClickListenerTwo setModel(com.tordania.pdfview.user.modelview.ReSignModel model) {
            this.model = model;
            // A null model yields null, so the caller clears the view's listener instead of
            // installing one that would call through null.
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings calls setModel only with a non-null model, so model is set by the
            // time this listener is attached.
            model.onLoginClick(view);
        }
    }
    public static class ReSignClickListenerOne implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.ReSignModel model;

        public ReSignClickListenerOne setModel(com.tordania.pdfview.user.modelview.ReSignModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            model.onSkipClick(view);
        }
    }
}
