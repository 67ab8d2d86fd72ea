/*
 * Binds a text-sharing layout to a TextShareVM. Four observable flags on the vm (blueSelected,
 * defaultSelected, yellowSelected and blackSelected) each control the visibility of one pair of
 * image views. Six views get click listeners that route through onItemClick to vm methods, which
 * receive the tapped view. The vm is set through setVariable or setViewModel. Those setters,
 * invalidateAll and the onFieldChange callbacks OR bits into mDirtyFlags under the object's lock,
 * and executeBindings reads and clears the bits and updates only the views whose inputs changed.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class PdfTextShareLayoutBinding extends TextShareFragmentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the bottom menu and the content frame are found by layout id, at indices 15 and 16;
        // indices 0 to 14 come from the binding tags that mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_share_bottom_menu, 15);
        sViewsWithIds.put(R.id.pdf_share_text_content, 16);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public PdfTextShareLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The array needs 17 slots because 16 is the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PdfTextShareLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 matches the four local ids, 0 to 3, that updateRegistration and
        // onFieldChange use for the four flags.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Views with no field in TextShareFragmentBinding are kept here, and their binding tags
        // are cleared after they are stored.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.frameWechat.setTag(null);
        this.frameCopy.setTag(null);
        this.frameSave.setTag(null);
        this.frameMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        // invalidateAll runs last so that the first pass, which attaches these listeners, finds
        // them already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit meanings are 0x1 blueSelected, 0x2 defaultSelected, 0x4 yellowSelected,
                // 0x8 blackSelected, 0x10 view model and 0x20 everything. Assigning 0x20 replaces
                // the initial -1.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true while any bit is waiting for executeBindings, and the read takes
            // the writers' lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the textShareVM id is taken; any other id returns false and leaves mTextShareVM as
        // it was.
        if (BindingIds.textShareVM == variableId) {
            setViewModel((com.tordania.pdfview.reader.shell.share.TextShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tordania.pdfview.reader.shell.share.TextShareVM ViewModel) {
        this.mTextShareVM = ViewModel;
        synchronized(this) {
            // The view-model bit is part of all four flag masks, so a new vm makes each flag
            // re-read and re-register against the new object's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.textShareVM);
        // notifyPropertyChanged tells listeners on this binding about the new vm, and
        // requestRebind schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are 0 blueSelected, 1 defaultSelected, 2 yellowSelected and 3
        // blackSelected. A true result makes the binding schedule a rebind, and an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondFlagChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onThirdFlagChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFourthFlagChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFlagChanged(android.databinding.ObservableBoolean FirstFlag, int fieldId) {
        // Only a whole-value notification, BindingIds.all, marks the flag dirty; any other field
        // id leaves the bits alone and returns false.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChanged(android.databinding.ObservableBoolean SecondFlag, int fieldId) {
        // defaultSelected is marked dirty through bit 0x2 under the same whole-value rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdFlagChanged(android.databinding.ObservableBoolean ThirdFlag, int fieldId) {
        // yellowSelected is marked dirty through bit 0x4 under the same rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthFlagChanged(android.databinding.ObservableBoolean FourthFlag, int fieldId) {
        // blackSelected is marked dirty through bit 0x8 under the same rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing happens inside the lock together with the copy, so a flag change during
            // this pass sets a new bit and triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.reader.shell.share.TextShareVM vm = mTextShareVM;
        int vmBlueShowVisibility = 0;
        int vmDefaultShowVisibility = 0;
        int vmYellowShowVisibility = 0;
        int vmBlackShowVisibility = 0;

        // 0x3f is the union of all six bits. Each inner mask pairs one flag bit with 0x10 and
        // 0x20; for example, 0x31 is 0x20 | 0x10 | 0x1.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean vmBlueShow = null;
                if (vm != null) {
                    vmBlueShow = vm.blueSelected;
                }
                // With no vm this registers null for id 0, which drops any listener on a previous
                // vm's observable, and the flag reads as false.
                updateRegistration(0, vmBlueShow);
                boolean vmBlueShowGet = false;
                if (vmBlueShow != null) {
                    vmBlueShowGet = vmBlueShow.get();
                }
                if(vmBlueShowGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // INVISIBLE, not GONE, is used, so a hidden pair keeps its space and the layout
                // does not shift when the selection moves. For example, blueSelected false hides
                // mboundView11 and mboundView12.
                vmBlueShowVisibility = ((vmBlueShowGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean vmDefaultShow = null;
                if (vm != null) {
                    vmDefaultShow = vm.defaultSelected;
                }
                updateRegistration(1, vmDefaultShow);
                boolean vmDefaultShowGet = false;
                if (vmDefaultShow != null) {
                    vmDefaultShowGet = vmDefaultShow.get();
                }
                if(vmDefaultShowGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                vmDefaultShowVisibility = ((vmDefaultShowGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean vmYellowShow = null;
                if (vm != null) {
                    vmYellowShow = vm.yellowSelected;
                }
                updateRegistration(2, vmYellowShow);
                boolean vmYellowShowGet = false;
                if (vmYellowShow != null) {
                    vmYellowShowGet = vmYellowShow.get();
                }
                if(vmYellowShowGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // yellowSelected is read the same way, so true gives VISIBLE and false or no vm
                // gives INVISIBLE.
                vmYellowShowVisibility = ((vmYellowShowGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean vmBlackShow = null;
                if (vm != null) {
                    vmBlackShow = vm.blackSelected;
                }
                updateRegistration(3, vmBlackShow);
                boolean vmBlackShowGet = false;
                if (vmBlackShow != null) {
                    vmBlackShowGet = vmBlackShow.get();
                }
                if(vmBlackShowGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                vmBlackShowVisibility = ((vmBlackShowGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each pair is written only under the mask used to read its flag, so the two views in a
        // pair always receive the same value.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView11.setVisibility(vmBlueShowVisibility);
            this.mboundView12.setVisibility(vmBlueShowVisibility);
        }
        // Listeners are attached only on a full rebind; they read mTextShareVM at tap time, so
        // replacing the vm needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setOnClick(this.mboundView13, mCallback5);
            BindingAdapters.setOnClick(this.mboundView14, mCallback6);
            BindingAdapters.setOnClick(this.frameWechat, mCallback3);
            BindingAdapters.setOnClick(this.frameCopy, mCallback4);
            BindingAdapters.setOnClick(this.frameSave, mCallback1);
            BindingAdapters.setOnClick(this.frameMore, mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView2.setVisibility(vmDefaultShowVisibility);
            this.mboundView3.setVisibility(vmDefaultShowVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView5.setVisibility(vmYellowShowVisibility);
            this.mboundView6.setVisibility(vmYellowShowVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView8.setVisibility(vmBlackShowVisibility);
            this.mboundView9.setVisibility(vmBlackShowVisibility);
        }
    }

    /**
     * mTextShareVM is read once into a local, so the null check and the call use the same object;
     * with no vm every tap is ignored. Each vm method receives the tapped view.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.tordania.pdfview.reader.shell.share.TextShareVM vm = mTextShareVM;

        switch(sourceId) {
            case 6: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.requestShare(callbackArg_0);
                }
                break;
            }
            // Source 4, frameCopy, calls selectBlue.
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectBlue(callbackArg_0);
                }
                break;
            }
            // Source 2, frameMore, calls selectYellow.
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectYellow(callbackArg_0);
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectDefault(callbackArg_0);
                }
                break;
            }
            // Source 5, mboundView13, calls togglePanel, while source 6 above, mboundView14, calls
            // requestShare.
            case 5: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.togglePanel(callbackArg_0);
                }
                break;
            }
            // Source 3, frameWechat, calls selectBlack, and source 1 above, frameSave, calls
            // selectDefault.
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectBlack(callbackArg_0);
                }
                break;
            }
        }
    }
}
