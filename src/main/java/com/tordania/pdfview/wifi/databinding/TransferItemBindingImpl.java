/*
 * Keeps one transfer row in step with a FileItemViewModel by watching eight of its observables:
 * connecting, progress, sending, fileName, detailText, done, cancelled and failed. Each has a slot
 * from 0 to 7 and a dirty bit from 0x1 to 0x80. executeBindings reads only the observables whose
 * bit is set, or all of them when the view-model bit 0x100 or full-rebind bit 0x200 is set, then
 * updates the views those values drive. Boolean values become VISIBLE or GONE, done also picks the
 * status icon, and a click on subtitleView calls openFile on the current view model.
 */
package com.tordania.pdfview.wifi.databinding;

import android.view.View;

import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;

public class TransferItemBindingImpl extends TransferItemBinding implements com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener.OnItemClickListener{

    /**
     * Ignores the id and reads mViewModel at click time, so a click before any view model is set
     * does nothing.
     */
    @Override
    public final void onItemClick(int i, View view) {
        // localize variables for thread safety
        // viewModel
        com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openFile(view);
        }
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_icon and fl_right are located by id into slots 7 and 8 of the nine-slot array; slots
        // 0 to 6 come from the layout's binding tags.
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.fl_right, 8);
    }


    /**
     * Bit 0x1 is connecting, 0x2 progress, 0x4 sending, 0x8 fileName, 0x10 detailText, 0x20 done,
     * 0x40 cancelled and 0x80 failed, while 0x100 marks a new view model and 0x200 a full rebind.
     */
    private long mDirtyFlags = -1L;


    private final android.widget.RelativeLayout rootLayout;
    /**
     * The row's own image view, driven by done and sending, distinct from the inherited iconView.
     */
    private final android.widget.ImageView iconView2;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private final android.widget.TextView detailView;
    private final android.widget.TextView statusView;

    /**
     * Built with id 1, which onItemClick ignores.
     */
    private final android.view.View.OnClickListener clickListener;

    public TransferItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TransferItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 observable slots match the eight cases in onFieldChange and the updateRegistration
        // ids 0 to 7; array slots 8, 7 and 2 become frameLayout, iconView and progressBar.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Each setTag(null) clears the tag mapBindings used to locate that view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView2 = (android.widget.ImageView) bindings[1];
        this.iconView2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[5];
        this.detailView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[6];
        this.statusView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener(this, 1);
        // Runs after clickListener is assigned, because the full rebind it requests installs that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so the first pass reads all
                // eight observables and installs the click listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the -1 start value before the constructor's
     * invalidateAll replaces it.
     */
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
        // The layout variable id is viewModel; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in each per-field mask but not in the 0x200 listener mask, so a new view
            // model re-reads and re-registers all eight observables without re-installing the
            // click listener.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by the slot its observable was registered under; the casts hold
        // only while slot 1 stays ObservableInt, slots 3 and 4 ObservableField<String> and the
        // rest ObservableBoolean, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onProgressVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onProgressChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onIconVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onStatusChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onDetailVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onSubtitleVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onProgressVisibleChanged(android.databinding.ObservableBoolean ViewModelConnecting, int fieldId) {
        // Reacts only to whole-value notifications, as ObservableBoolean.set sends; the seven
        // handlers below follow the same rule with their own bit.
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onProgressChanged(android.databinding.ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onIconVisibleChanged(android.databinding.ObservableBoolean ViewModelSending, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> ViewModelFileName, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(android.databinding.ObservableField<java.lang.String> ViewModelDetailText, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onStatusChanged(android.databinding.ObservableBoolean ViewModelDone, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onDetailVisibleChanged(android.databinding.ObservableBoolean ViewModelCancelled, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onSubtitleVisibleChanged(android.databinding.ObservableBoolean ViewModelFailed, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by a concurrent change for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConnectingViewVISIBLEViewModelConnectingViewGONE = 0;
        android.graphics.drawable.Drawable statusIconDrawable = null;
        int viewModelProgress = 0;
        android.databinding.ObservableInt viewModelProgressObservable = null;
        int viewModelFailedViewVISIBLEViewModelFailedViewGONE = 0;
        android.databinding.ObservableBoolean viewModelDone = null;
        java.lang.String viewModelFileNameViewModelFileNameGet = null;
        int viewModelCancelledViewVISIBLEViewModelCancelledViewGONE = 0;
        android.databinding.ObservableBoolean viewModelFailed = null;
        android.databinding.ObservableField<java.lang.String> viewModelFileName = null;
        android.databinding.ObservableBoolean viewModelCancelled = null;
        java.lang.String viewModelDetailTextViewModelDetailTextGet = null;
        int viewModelSendingViewVISIBLEViewModelSendingViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelDetailText = null;
        int viewModelDoneViewModelDoneGetViewVISIBLEViewGONE = 0;
        boolean viewModelFailedGet = false;
        boolean viewModelConnectingGet = false;
        android.databinding.ObservableBoolean viewModelConnecting = null;
        boolean viewModelCancelledGet = false;
        // Read once into a local so the whole pass works on one instance even if setViewModel runs
        // meanwhile.
        com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel viewModel = mViewModel;
        boolean viewModelDoneGet = false;
        boolean viewModelSendingGet = false;
        android.databinding.ObservableBoolean viewModelSending = null;

        // 0x3ff covers every bit this binding sets in mDirtyFlags, so any pending change enters
        // the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is full rebind, new view model or connecting changed; each block below is
            // gated the same way, by 0x300 plus its own field bit.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connecting
                        viewModelConnecting = viewModel.connecting;
                    }
                    // Registers slot 0 on the view model's connecting observable, replacing any
                    // earlier one; with no view model it passes null, which drops the
                    // registration.
                    updateRegistration(0, viewModelConnecting);


                // Without an observable the value stays false, so the progress bar becomes GONE.
                if (viewModelConnecting != null) {
                    // read viewModel.connecting.get()
                    viewModelConnectingGet = viewModelConnecting.get();
                }
            // This bit, and the similar ones set further down, go only into the local dirtyFlags
            // to record which side of the VISIBLE/GONE choice was taken; they never reach
            // mDirtyFlags.
            if((dirtyFlags & 0x301L) != 0) {
                if(viewModelConnectingGet) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read viewModel.connecting.get() ? View.VISIBLE : View.GONE
                viewModelConnectingViewVISIBLEViewModelConnectingViewGONE = ((viewModelConnectingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a progress update marks only 0x2, so only this block reads a value and only
            // setProgress runs below; every other view is left as it is.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgressObservable = viewModel.progress;
                    }
                    updateRegistration(1, viewModelProgressObservable);


                // With no view model or observable the progress stays 0.
                if (viewModelProgressObservable != null) {
                    // read viewModel.progress.get()
                    viewModelProgress = viewModelProgressObservable.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sending
                        viewModelSending = viewModel.sending;
                    }
                    updateRegistration(2, viewModelSending);


                if (viewModelSending != null) {
                    // read viewModel.sending.get()
                    viewModelSendingGet = viewModelSending.get();
                }
            if((dirtyFlags & 0x304L) != 0) {
                if(viewModelSendingGet) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read viewModel.sending.get() ? View.VISIBLE : View.GONE
                viewModelSendingViewVISIBLEViewModelSendingViewGONE = ((viewModelSendingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fileName
                        viewModelFileName = viewModel.fileName;
                    }
                    updateRegistration(3, viewModelFileName);


                if (viewModelFileName != null) {
                    // read viewModel.fileName.get()
                    viewModelFileNameViewModelFileNameGet = viewModelFileName.get();
                }
            }
            // detailText feeds statusView's text; a missing view model leaves that text null.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailText
                        viewModelDetailText = viewModel.detailText;
                    }
                    updateRegistration(4, viewModelDetailText);


                if (viewModelDetailText != null) {
                    // read viewModel.detailText.get()
                    viewModelDetailTextViewModelDetailTextGet = viewModelDetailText.get();
                }
            }
            // done picks both the status icon and statusView's visibility: true gives
            // pdf_wifi_state_error and VISIBLE, false gives pdf_wifi_state_success and GONE.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.done
                        viewModelDone = viewModel.done;
                    }
                    updateRegistration(5, viewModelDone);


                if (viewModelDone != null) {
                    // read viewModel.done.get()
                    viewModelDoneGet = viewModelDone.get();
                }
            if((dirtyFlags & 0x320L) != 0) {
                if(viewModelDoneGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.done.get() ? @drawable/pdf_wifi_state_error : @drawable/pdf_wifi_state_success
                statusIconDrawable = (viewModelDoneGet) ? (getDrawableFromResource(iconView2,R.drawable.pdf_wifi_state_error)) : (getDrawableFromResource(iconView2,R.drawable.pdf_wifi_state_success));
                // read viewModel.done.get() ? View.VISIBLE : View.GONE
                viewModelDoneViewModelDoneGetViewVISIBLEViewGONE = ((viewModelDoneGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // cancelled drives titleView's visibility and failed drives subtitleView's, each
            // VISIBLE when true and GONE when false or absent.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelled
                        viewModelCancelled = viewModel.cancelled;
                    }
                    updateRegistration(6, viewModelCancelled);


                if (viewModelCancelled != null) {
                    // read viewModel.cancelled.get()
                    viewModelCancelledGet = viewModelCancelled.get();
                }
            if((dirtyFlags & 0x340L) != 0) {
                if(viewModelCancelledGet) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.cancelled.get() ? View.VISIBLE : View.GONE
                viewModelCancelledViewVISIBLEViewModelCancelledViewGONE = ((viewModelCancelledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.failed
                        viewModelFailed = viewModel.failed;
                    }
                    updateRegistration(7, viewModelFailed);


                if (viewModelFailed != null) {
                    // read viewModel.failed.get()
                    viewModelFailedGet = viewModelFailed.get();
                }
            if((dirtyFlags & 0x380L) != 0) {
                if(viewModelFailedGet) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read viewModel.failed.get() ? View.VISIBLE : View.GONE
                viewModelFailedViewVISIBLEViewModelFailedViewGONE = ((viewModelFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view write repeats the mask of the read that feeds it, so a view is touched only
        // when its value was recomputed in this pass.
        if ((dirtyFlags & 0x320L) != 0) {

            // iconView2 takes its image from done here but its visibility from sending below.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView2, statusIconDrawable);
            this.statusView.setVisibility(viewModelDoneViewModelDoneGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.iconView2.setVisibility(viewModelSendingViewVISIBLEViewModelSendingViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.titleView.setVisibility(viewModelCancelledViewVISIBLEViewModelCancelledViewGONE);
        }
        // Only a full rebind installs the click listener; it goes on subtitleView, and a click
        // there reaches onItemClick and openFile.
        if ((dirtyFlags & 0x200L) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.subtitleView, clickListener);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.subtitleView.setVisibility(viewModelFailedViewVISIBLEViewModelFailedViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // detailView shows the file name, while statusView below shows detailText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, viewModelFileNameViewModelFileNameGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelDetailTextViewModelDetailTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The raw int from progress is passed on; ProgressBar clamps it to the bar's own
            // range.
            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The bar's visibility follows connecting while its value follows progress.
            this.progressBar.setVisibility(viewModelConnectingViewVISIBLEViewModelConnectingViewGONE);
        }
    }
}
