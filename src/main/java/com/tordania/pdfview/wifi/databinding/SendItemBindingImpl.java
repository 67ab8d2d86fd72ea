/*
 * Keeps one send-list row in step with its SendFileItem: the item's name shows as the title text,
 * a check box is two-way bound to its selected flag, and a row click toggles selection. Setting
 * the item, or a change in either observable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits and updates only the views those bits reach.
 * Check box edits flow back through SendItemCheckedListener, which writes the item's selected
 * flag.
 */
package com.tordania.pdfview.wifi.databinding;

import android.view.View;

import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;

public class SendItemBindingImpl extends SendItemBinding implements com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener.OnItemClickListener{

    /**
     * Receives row clicks from clickListener and ignores the id argument; it reads mSendViewModel
     * at click time, so a click before any item is set does nothing.
     */
    @Override
    public final void onItemClick(int i, View view) {
        // localize variables for thread safety
        // viewModel
        com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem viewModel = mSendViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toggleSelected();
        }
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_icon is located by its id and stored in slot 3 of the four-slot array mapBindings
        // returns.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }


    /**
     * Bit 0x1 means the name changed, 0x2 that selected changed, 0x4 that the item was replaced
     * and 0x8 a full rebind that also installs listeners.
     */
    private long mDirtyFlags = -1L;


    private final android.widget.RelativeLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private final android.widget.TextView titleView;

    public SendItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SendItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched observables: slot 0 for the name and slot 1 for selected,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the check box, root and title views.
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener(this, 1);
        // Runs after clickListener and the checkListener field initializer are set, because the
        // full rebind it requests installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask in executeBindings includes 0x8, so the first
                // pass binds the name, the check state and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout variable id is viewModel; any other id returns false to tell the caller the
        // variable was not used.
        if (BR.viewModel == variableId) {
            setSendViewModel((com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSendViewModel(com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem SendViewModel) {
        this.mSendViewModel = SendViewModel;
        synchronized(this) {
            // 0x4 falls in both the 0xd and 0xe masks, so a new item re-reads and re-registers
            // both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only whole-value notifications, which ObservableField.set sends, mark the row dirty;
        // other field ids are reported as unhandled.
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onCheckedChanged(android.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleViewModelTitleGet = null;
        boolean viewModelCheckedGet = false;
        com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem viewModel = mSendViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableBoolean viewModelChecked = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is full rebind, new item or name change. Example: a check toggle sets only 0x2,
            // 0x2 & 0xd is 0, so this block is skipped and the title keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.name;
                    }
                    // Moves the slot 0 listener to the current item's name observable, or drops it
                    // when there is no item, which leaves the title text null.
                    updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleViewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.selected;
                    }
                    updateRegistration(1, viewModelChecked);


                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter leaves the box alone when it already holds this value, so a value that
            // came from the box itself does not loop back.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on a full rebind; checkListener pushes user edits back to the item.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.rootLayout, clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleViewModelTitleGet);
        }
    }
    private android.databinding.InverseBindingListener checkListener = new SendItemCheckedListener(this);
}
