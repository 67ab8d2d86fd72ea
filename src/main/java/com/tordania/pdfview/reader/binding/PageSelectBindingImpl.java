/*
 * Keeps the page-select screen's views in step with two view models and routes their clicks back
 * to them. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. The checked and hasSelection observables of selectPicBottomBarVM are watched through
 * registration slots 0 and 1, while pageSelectVM is read only when a click arrives. Seven
 * ClickListener objects, each carrying a source id, are attached to views on a full refresh and
 * all land in onItemClick, which dispatches by that id.
 */
package com.tordania.pdfview.reader.binding;

import com.tordania.pdfview.reader.BR;
import com.tordania.pdfview.reader.R;

public class PageSelectBindingImpl extends PageSelectBindingBase implements com.tordania.pdfview.reader.binding2.ClickListener.ClickHandler {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are views that have an id but no binding expression. mapBindings stores each one
        // at the index given here, so preview_title_bar lands in bindings[8] and is passed to the
        // base constructor from that slot.
        sViewsWithIds.put(R.id.preview_title_bar, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.recycler_content, 10);
        sViewsWithIds.put(R.id.preview_bottom_bar, 11);
    }
    /**
     * Bit 0x1 means checked changed, 0x2 hasSelection changed, 0x4 pageSelectVM was set, 0x8
     * selectPicBottomBarVM was set, and 0x10 asks for a full refresh. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public PageSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 12 is the size of the bindings array, one entry for each index 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PageSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observable registration slots. executeBindings uses slot 0 for
        // checked and slot 1 for hasSelection, and onFieldChange is keyed by the same numbers.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.tordania.pdfview.share.ui.widgets.view.KImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.support.constraint.ConstraintLayout) bindings[8]
                , (com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView) bindings[10]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
        );
        // mapBindings has already located these views through their layout tags, so the tags are
        // cleared now that the views are held in fields.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.previewImage.setTag(null);
        this.checkImage.setTag(null);
        this.selectImage.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[3];
        this.mboundView7.setTag(null);
        this.bottomLayout.setTag(null);
        this.selectCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 4);
        mCallback2 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 2);
        mCallback6 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 6);
        mCallback7 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 7);
        mCallback5 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 5);
        mCallback3 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 3);
        mCallback1 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 1);
        // Schedules the first pass with only the full-refresh bit set, which installs the click
        // handlers and evaluates every expression once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, so any pending bits give way to 0x10, which
        // every mask tested in executeBindings contains.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers gives a consistent view of bits that may be
        // set from other threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids that belong to neither variable fall through to false, so callers can tell the
        // variable does not belong to this layout.
        if (BR.pageSelectVM == variableId) {
            setPageSelectVM((com.tordania.pdfview.reader.shell.convert2pic.pageselect.PageSelectVM) variable);
        }
        else if (BR.selectPicBottomBarVM == variableId) {
            setSelectPicBottomBarVM((com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageSelectVM(com.tordania.pdfview.reader.shell.convert2pic.pageselect.PageSelectVM PageSelectVM) {
        // Bit 0x4 schedules a pass, but no mask in executeBindings includes it. onItemClick reads
        // pageSelectVM at click time, so a new value takes effect on the next click.
        this.pageSelectVM = PageSelectVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs observers of this binding's @Bindable property, and
        // requestRebind then queues executeBindings.
        notifyPropertyChanged(BR.pageSelectVM);
        super.requestRebind();
    }
    @Override
    public void setSelectPicBottomBarVM(com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM SelectPicBottomBarVM) {
        // Bit 0x8 is in both masks 0x19 and 0x1a, so a new VM re-registers slots 0 and 1 on its
        // own observables. A null VM makes both reads fall back to false.
        this.selectPicBottomBarVM = SelectPicBottomBarVM;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selectPicBottomBarVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and a true return makes
        // the base class schedule a rebind. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectPicBottomBarVMObSelected(((android.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeSelectPicBottomBarVMObConfirm(((android.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSelectPicBottomBarVMObSelected(android.databinding.ObservableBoolean SelectPicBottomBarVMObSelected, int fieldId) {
        // Only BR._all counts as a change; it is the id sent when the whole observable changes, as
        // ObservableBoolean.set does. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectPicBottomBarVMObConfirm(android.databinding.ObservableBoolean SelectPicBottomBarVMObConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.reader.shell.convert2pic.pageselect.PageSelectVM pageSelectVM = this.pageSelectVM;
        com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM selectPicBottomBarVM = this.selectPicBottomBarVM;
        android.databinding.ObservableBoolean selectPicBottomBarVMObSelected = null;
        boolean selectPicBottomBarVMObSelectedGet = false;
        android.graphics.drawable.Drawable pageSelectVMViewBtn = null;
        android.databinding.ObservableBoolean selectPicBottomBarVMObConfirm = null;
        boolean selectPicBottomBarVMObConfirmGet = false;

        // Example: after only checked changes, dirtyFlags is 0x1. Since 0x1 & 0x19 is nonzero,
        // checked is re-read and the drawable is recomputed. Since 0x1 & 0x1a is zero,
        // hasSelection is not read and the enabled-alpha calls below are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if (selectPicBottomBarVM != null) {
                            // read selectPicBottomBarVM.obSelected
                            selectPicBottomBarVMObSelected = selectPicBottomBarVM.checked;
                        }
                        // Registering on every pass moves slot 0 onto the current VM's observable.
                        // With a null VM or a null checked, null clears the slot and the value
                        // stays false.
                        updateRegistration(0, selectPicBottomBarVMObSelected);


                        if (selectPicBottomBarVMObSelected != null) {
                            // read selectPicBottomBarVM.obSelected.get()
                            selectPicBottomBarVMObSelectedGet = selectPicBottomBarVMObSelected.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(selectPicBottomBarVMObSelectedGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read selectPicBottomBarVMObSelected.get() ? @drawable/public_checkbox_select : @drawable/public_checkbox_unselect
                        pageSelectVMViewBtn = selectPicBottomBarVMObSelectedGet ? android.databinding.ViewDataBinding.getDrawableFromResource(this.previewImage, R.drawable.public_checkbox_select) : android.databinding.ViewDataBinding.getDrawableFromResource(this.previewImage, R.drawable.public_checkbox_unselect);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (selectPicBottomBarVM != null) {
                            // read selectPicBottomBarVM.obConfirm
                            selectPicBottomBarVMObConfirm = selectPicBottomBarVM.hasSelection;
                        }
                        // Slot 1 follows the same pattern: a null VM or a null hasSelection leaves
                        // selectPicBottomBarVMObConfirmGet false.
                        updateRegistration(1, selectPicBottomBarVMObConfirm);


                        if (selectPicBottomBarVMObConfirm != null) {
                            // read selectPicBottomBarVM.obConfirm.get()
                            selectPicBottomBarVMObConfirmGet = selectPicBottomBarVMObConfirm.get();
                        }
                }
        }
        // backButton and titleText both receive the hasSelection value through setEnabledAlpha, so
        // both are passed false when nothing is selected or the VM is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.backButton, selectPicBottomBarVMObConfirmGet);
            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.titleText, selectPicBottomBarVMObConfirmGet);
        }
        // Click handlers are installed only on a full refresh. The listeners are final and read
        // the VM fields when clicked, so swapping a VM needs no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.backButton, mCallback6);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.titleText, mCallback7);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.previewImage, mCallback4);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.checkImage, mCallback2);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.selectImage, mCallback3);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.bottomLayout, mCallback1);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.selectCountText, mCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // previewImage shows the select drawable when checked is true and the unselect
            // drawable otherwise. selectCountText gets the same flag to choose between the blue
            // selected color and the bottom-text color.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.previewImage, pageSelectVMViewBtn);
            com.tordania.pdfview.share.binding.BindingAdapters.setSelectedColors(this.selectCountText, selectPicBottomBarVMObSelectedGet, android.databinding.ViewDataBinding.getColorFromResource(this.selectCountText, R.color.public_theme_blue_select), android.databinding.ViewDataBinding.getColorFromResource(this.selectCountText, R.color.pdf_convert_pic_bottom_text_color));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {


        // Both VMs are read into locals once, so each case tests and calls the same reference.
        com.tordania.pdfview.reader.shell.convert2pic.pageselect.PageSelectVM pageSelectVM = this.pageSelectVM;
        com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM selectPicBottomBarVM = this.selectPicBottomBarVM;
        // selectPicBottomBarVM != null
        boolean selectPicBottomBarVMJavaLangObjectNull = false;
        // pageSelectVM != null
        boolean pageSelectVMJavaLangObjectNull = false;



        // Ids 4 and 5 (the select-all box and its label) both call onCheckClicked, and a click is
        // dropped when the matching VM is null.
        switch(sourceId) {
            // Ids 2 and 3 dispatch to pageSelectVM, and ids 1, 4, 5, 6 and 7 dispatch to
            // selectPicBottomBarVM. An id with no case is ignored.
            case 6: {
                // selectPicBottomBarVM.onPreviewClicked()
                selectPicBottomBarVMJavaLangObjectNull = (selectPicBottomBarVM) != (null);
                if (selectPicBottomBarVMJavaLangObjectNull) {


                    selectPicBottomBarVM.onPreviewClicked();
                }
                break;
            }
            case 2: {
                // pageSelectVM.goBack()
                pageSelectVMJavaLangObjectNull = (pageSelectVM) != (null);
                if (pageSelectVMJavaLangObjectNull) {


                    pageSelectVM.goBack();
                }
                break;
            }
            case 4: {
                // selectPicBottomBarVM.onCheckClicked()
                selectPicBottomBarVMJavaLangObjectNull = (selectPicBottomBarVM) != (null);
                if (selectPicBottomBarVMJavaLangObjectNull) {


                    selectPicBottomBarVM.onCheckClicked();
                }
                break;
            }
            case 7: {
                // selectPicBottomBarVM.onShareClicked()
                selectPicBottomBarVMJavaLangObjectNull = (selectPicBottomBarVM) != (null);
                if (selectPicBottomBarVMJavaLangObjectNull) {


                    selectPicBottomBarVM.onShareClicked();
                }
                break;
            }
            case 5: {
                // selectPicBottomBarVM.onCheckClicked()
                selectPicBottomBarVMJavaLangObjectNull = (selectPicBottomBarVM) != (null);
                if (selectPicBottomBarVMJavaLangObjectNull) {


                    selectPicBottomBarVM.onCheckClicked();
                }
                break;
            }
            case 3: {
                // pageSelectVM.toggleSelectAll()
                pageSelectVMJavaLangObjectNull = (pageSelectVM) != (null);
                if (pageSelectVMJavaLangObjectNull) {


                    pageSelectVM.toggleSelectAll();
                }
                break;
            }
            case 1: {
                // selectPicBottomBarVM.onPageShown()
                selectPicBottomBarVMJavaLangObjectNull = (selectPicBottomBarVM) != (null);
                if (selectPicBottomBarVMJavaLangObjectNull) {


                    selectPicBottomBarVM.onPageShown();
                }
                break;
            }
        }
    }
}
