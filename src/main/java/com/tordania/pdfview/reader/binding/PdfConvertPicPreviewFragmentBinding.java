/*
 * Binds a preview screen's views to a Convert2PicPreviewVM, which is set through setVariable or
 * setVm. executeBindings reads three observables from the vm (pageIndex, shareEnabled and busy)
 * and uses them to set the preview background, the visibility of two text views, a label string
 * and the enabled look of the share view. Changes arrive as bits in mDirtyFlags, set under the
 * object's lock by invalidateAll, setVm and the onFieldChange callbacks, and executeBindings
 * consumes them in one pass. Nine ClickListener objects send taps back through onItemClick to
 * methods on the vm.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class PdfConvertPicPreviewFragmentBinding extends Convert2PicBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached through their layout id go to indices 12 to 19 of the bindings array; the
        // others, 0 to 11, are located by mapBindings through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_title_bar, 12);
        sViewsWithIds.put(R.id.iv_more, 13);
        sViewsWithIds.put(R.id.ll_bottom_card, 14);
        sViewsWithIds.put(R.id.sw_qr_code, 15);
        sViewsWithIds.put(R.id.sw_card_word, 16);
        sViewsWithIds.put(R.id.ll_model, 17);
        sViewsWithIds.put(R.id.rv_model, 18);
        sViewsWithIds.put(R.id.preview_bottom_bar, 19);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // The layout's ids for views that Convert2PicBinding holds under names of their role.
    private final android.widget.TextView tvShare = titleView, tvCount = countText, tvHint = hintText;
    /**
     * Like the line above, these copies run only after the Convert2PicBinding constructor has
     * returned, so the superclass fields they read are already set when the constructor below uses
     * the aliases.
     */
    private final android.widget.ImageView ivBack = leftIcon;
    private final android.widget.TextView tvSelectPages = summaryText, tvName = nameText;
    private final android.view.View rvPreview = thumbnailList, rootLayout = headerLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public PdfConvertPicPreviewFragmentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The array needs 20 slots because 19 is the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PdfConvertPicPreviewFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observables this binding can watch, and it matches local
        // ids 0, 1 and 2 as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (com.tordania.pdfview.share.ui.widgets.view.AutoAdjustTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.tordania.pdfview.share.ui.widgets.view.AutoAdjustTextView) bindings[3]
            );
        // Each view stored from the array has its binding tag cleared once it is held in a field;
        // tvShare, ivBack and the other aliases name the superclass's views.
        this.tvShare.setTag(null);
        this.ivBack.setTag(null);
        this.tvSelectPages.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rvPreview.setTag(null);
        this.rootLayout.setTag(null);
        this.tvCount.setTag(null);
        this.tvHint.setTag(null);
        this.tvName.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 9);
        // invalidateAll comes after the listeners exist, because the first rebind it requests is
        // the pass that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and it replaces the initial -1 instead of being
                // OR-ed in. The bit meanings are 0x1 pageIndex, 0x2 shareEnabled, 0x4 busy, 0x8 vm
                // and 0x10 everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left; the read takes the same lock
            // that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the convert2PicPreviewVM id is taken; any other id leaves the binding untouched and
        // returns false, so the caller learns this layout has no such variable.
        if (BindingIds.convert2PicPreviewVM == variableId) {
            setVm((com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM vm) {
        this.vm = vm;
        synchronized(this) {
            // The vm bit makes every observable section of executeBindings read again and
            // re-register, because a new vm may hold different observable objects.
            mDirtyFlags |= 0x8L;
        }
        // Listeners on this binding are told the vm property changed, and requestRebind then
        // schedules the pass that applies it.
        notifyPropertyChanged(BindingIds.convert2PicPreviewVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration (0 pageIndex, 1 shareEnabled, 2
        // busy). A true result makes the binding request a rebind, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onBackgroundColorChanged((ObservableInt) object, fieldId);
            case 1 :
                return onLongPicFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundColorChanged(ObservableInt BackgroundColor, int fieldId) {
        // Only a whole-value notification, BindingIds.all, marks pageIndex dirty; any other field
        // id is ignored and returns false.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLongPicFlagChanged(ObservableBoolean LongPicFlag, int fieldId) {
        // shareEnabled is marked dirty through bit 0x2 under the same whole-value rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        // busy is marked dirty through bit 0x4 under the same whole-value rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that lands while this pass runs
        // sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM vm = this.vm;
        int vmBackgroundColorGet = 0;
        java.lang.String longPicFlagText = null;
        int longPicFlagVisibility = 0;
        boolean vmSelectedGet = false;

        // 0x1f is the union of all five bits. Each inner mask joins one field bit to the vm and
        // full-rebind bits; for example, 0x19 is 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt vmBackgroundColor = null;
                if (vm != null) {
                    // vmBackgroundColor holds vm.pageIndex. With no vm it stays null,
                    // updateRegistration(0, null) drops any earlier listener, and the value stays
                    // 0.
                    vmBackgroundColor = vm.pageIndex;
                }
                updateRegistration(0, vmBackgroundColor);
                if (vmBackgroundColor != null) {
                    vmBackgroundColorGet = vmBackgroundColor.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean vmLongPicFlag = null;
                if (vm != null) {
                    // This single flag decides both the label text of tvName and the visibility of
                    // tvCount and tvHint.
                    vmLongPicFlag = vm.shareEnabled;
                }
                updateRegistration(1, vmLongPicFlag);
                boolean longPicFlagBoolean = false;
                if (vmLongPicFlag != null) {
                    longPicFlagBoolean = vmLongPicFlag.get();
                }
                if(longPicFlagBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                // For example, shareEnabled true gives the long-picture string and VISIBLE, while
                // false or no vm gives the page-pictures string and GONE, which also takes the two
                // views out of the layout.
                longPicFlagText = ((longPicFlagBoolean) ? (tvName.getResources().getString(R.string.pdf_convert_pic_produce_long_pic)) : (tvName.getResources().getString(R.string.pdf_convert_pic_produce_page_pics)));
                longPicFlagVisibility = ((longPicFlagBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean vmSelected = null;
                if (vm != null) {
                    // busy is the value that drives the enabled look of tvShare below.
                    vmSelected = vm.busy;
                }
                updateRegistration(2, vmSelected);
                if (vmSelected != null) {
                    vmSelectedGet = vmSelected.get();
                }
            }
        }
        // Each apply step uses the same mask as its read step above, so a view is written only
        // when its value was freshly read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setEnabledAlpha(this.tvShare, vmSelectedGet);
        }
        // Listeners are attached only on a full rebind. They read vm when clicked, so replacing
        // the vm needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setOnClick(this.tvShare, mCallback9);
            BindingAdapters.setOnClick(this.ivBack, mCallback2);
            BindingAdapters.setOnClick(this.tvSelectPages, mCallback4);
            BindingAdapters.setOnClick(this.mboundView2, mCallback3);
            BindingAdapters.setOnClick(this.mboundView7, mCallback5);
            BindingAdapters.setOnClick(this.mboundView8, mCallback6);
            BindingAdapters.setOnClick(this.rootLayout, mCallback1);
            BindingAdapters.setOnClick(this.tvCount, mCallback8);
            BindingAdapters.setOnClick(this.tvHint, mCallback7);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no vm the value is 0, and the background becomes a ColorDrawable of color 0.
            ViewBindingAdapter.setBackground(this.rvPreview, Converters.convertColorToDrawable(vmBackgroundColorGet));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // tvCount and tvHint take one shared value, so they are always shown or hidden
            // together.
            this.tvCount.setVisibility(longPicFlagVisibility);
            this.tvHint.setVisibility(longPicFlagVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, longPicFlagText);
        }
    }

    /**
     * vm is read once into a local so the null check and the call use the same object. With no vm
     * every click is ignored. Source ids: 1 rootLayout, 2 ivBack, 3 mboundView2, 4 tvSelectPages,
     * 5 mboundView7, 6 mboundView8, 7 tvHint, 8 tvCount, 9 tvShare.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM vm = this.vm;

        switch(sourceId) {
            case 7: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onModelClicked();
                }
                break;
            }
            // Sources 5 and 6 both call onPageAppear, so mboundView7 and mboundView8 act the same
            // when tapped.
            case 5: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPageAppear();
                }
                break;
            }
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPreviewClicked();
                }
                break;
            }
            // In this method callbackArg_0, the tapped view, is passed to no vm method; each case
            // needs only the vm.
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.closeActivity();
                }
                break;
            }
            case 8: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onCardClicked();
                }
                break;
            }
            case 6: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPageAppear();
                }
                break;
            }
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.openPageSelection();
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPageDisappear();
                }
                break;
            }
            case 9: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onShareClicked();
                }
                break;
            }
        }
    }
}
