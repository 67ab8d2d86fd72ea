/*
 * Keeps the receive screen's views in step with a ReceiverVM. Four string fields fill four text
 * views, one boolean picks the status image, another picks the footer label, a third shows or
 * hides the status icon, and a fourth swaps the title text for the subtitle and footer. Each of
 * the eight observables has its own slot and dirty bit, from 0x1 to 0x80; setViewModel adds 0x100
 * and invalidateAll sets 0x200. executeBindings clears the bits under the lock, then recomputes
 * only the values whose mask (the field's bit plus 0x300) is hit. It writes those values to the
 * views in a second pass. Clicks on the icon and the footer reach the view model through
 * onItemClick as source ids 1 and 2.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener;
import com.tordania.pdfview.wifi.transfer.ui.receive.ReceiverVM;

public class ReceiverBindingImpl extends ReceiverBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three views with no binding expression are found by id into slots 8 to 10 of the
     * eleven-slot array; the private constructor hands them to the base class as titleBar,
     * titleLayout and contentList.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_tittle_bar, 8);
        sViewsWithIds.put(R.id.ll_title, 9);
        sViewsWithIds.put(R.id.rv_content, 10);
    }

    /**
     * Source id 1, attached to iconView; onItemClick turns it into onBackClick.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to footerText; onItemClick turns it into onActionClick.
     */
    private final View.OnClickListener mCallback2;
    private final LinearLayout mboundView0;
    // views
    private final ImageView statusIcon;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView hintText;
    private final TextView stateText;
    private final TextView footerText;
    /**
     * All bits start set, so hasPendingBindings is true until the first pass; the constructor's
     * invalidateAll replaces this with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ReceiverBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ReceiverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, one for each view model field read in executeBindings, matching
        // the eight cases of onFieldChange.
        super(bindingComponent, root, 8
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[10]
        );
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.stateText = (TextView) bindings[6];
        this.stateText.setTag(null);
        this.footerText = (TextView) bindings[7];
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, a bit that is part of every mask in executeBindings. Every view is
            // therefore refreshed, and only this bit reattaches both click listeners.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.receiverVM == variableId) {
            setViewModel((ReceiverVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ReceiverVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every per-field mask, so a new view model rereads all eight fields and
            // moves their listeners, but the click wiring that needs 0x200 is skipped.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.receiverVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 tip (bit 0x1), 1 message (0x2), 2 finished
        // (0x4), 3 success (0x8), 4 showActions (0x10), 5 showProgress (0x20), 6 progress (0x40),
        // 7 title (0x80). Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onStateTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onTitleVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onSendStateChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onStatusIconChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onFooterTextChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onHintChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onStateTextChanged(ObservableField<String> StateText, int fieldId) {
        // Each handler sets only its own bit, and only for BR._all, the id an ObservableField or
        // ObservableBoolean reports when its value changes; returning true lets the base class
        // schedule the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleVisibleChanged(ObservableBoolean TitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendStateChanged(ObservableBoolean SendState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterTextChanged(ObservableField<String> FooterText, int fieldId) {
        // Slot 6 sets 0x40 even though this handler sits before the slot 5 one; executeBindings
        // tests the bit, not the order of these methods.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusIconChanged(ObservableBoolean StatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> Hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock keeps a concurrent field
            // change from being wiped; it sets new bits and leads to another pass.
            mDirtyFlags = 0;
        }
        ReceiverVM viewModel = mViewModel;
        String viewModelStateTextGet = null;
        String viewModelSubtitleGet = null;
        Drawable statusIconDrawable = null;
        String footerButtonText = null;
        // Zero is View.VISIBLE, but each visibility value is written only under the same mask that
        // computed it, so these defaults never reach a view.
        int titleTextVisibility = 0;
        int actionsVisibility = 0;
        int statusIconVisibility = 0;
        String viewModelProgressGet = null;
        String viewModelTitleGet = null;

        // 0x3ff is the union of all ten bits, and every later mask is a subset of it, so with no
        // bits set both phases do nothing.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // For example, a new tip sets 0x1: 0x1 & 0x301 is nonzero and every other mask misses,
            // so only this block and the stateText write run.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> viewModelStateText = null;
                if (viewModel != null) {
                    // read viewModel.tip
                    viewModelStateText = viewModel.tip;
                }
                // Registering null when no view model is bound drops the listener on the previous
                // field, so the old view model's changes stop reaching this binding.
                updateRegistration(0, viewModelStateText);

                if (viewModelStateText != null) {
                    viewModelStateTextGet = viewModelStateText.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelSubtitle = viewModel.message;
                }
                updateRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean viewModelLoading = null;
                boolean viewModelLoadingGet = false;
                if (viewModel != null) {
                    // read viewModel.finished
                    viewModelLoading = viewModel.finished;
                }
                updateRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                // upper flag bits record which branch was taken
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= viewModelLoadingGet ? 0x2000L : 0x1000L;
                }
                // finished true picks the success drawable; false, or a missing view model, picks
                // the failure drawable. The drawable is applied in the write phase.
                if (viewModelLoadingGet) {
                    statusIconDrawable = getDrawableFromResource(this.statusIcon, R.drawable.pdf_wifi_send_success);
                } else {
                    statusIconDrawable = getDrawableFromResource(this.statusIcon, R.drawable.pdf_wifi_send_fail);
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean viewModelSendState = null;
                boolean viewModelSendStateGet = false;
                if (viewModel != null) {
                    // read viewModel.success
                    viewModelSendState = viewModel.success;
                }
                updateRegistration(3, viewModelSendState);

                if (viewModelSendState != null) {
                    viewModelSendStateGet = viewModelSendState.get();
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    dirtyFlags |= viewModelSendStateGet ? 0x8000L : 0x4000L;
                }

                // success true labels the footer with the reconnect string; false, or no view
                // model, gives the send string.
                if (viewModelSendStateGet) {
                    footerButtonText = this.footerText.getResources().getString(R.string.pdf_wifi_receive_btn_reconnect);
                } else {
                    footerButtonText = this.footerText.getResources().getString(R.string.pdf_wifi_receive_btn_send);
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableBoolean viewModelShowActions = null;
                boolean viewModelShowActionsGet = false;
                if (viewModel != null) {
                    // read viewModel.showActions
                    viewModelShowActions = viewModel.showActions;
                }
                updateRegistration(4, viewModelShowActions);

                if (viewModelShowActions != null) {
                    viewModelShowActionsGet = viewModelShowActions.get();
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelShowActionsGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                // showActions flips two groups in opposite directions: true hides titleText and
                // shows subtitleText and footerText, false does the reverse, and with no view
                // model it reads false.
                titleTextVisibility = viewModelShowActionsGet ? View.GONE : View.VISIBLE;
                actionsVisibility = viewModelShowActionsGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableBoolean viewModelShowProgress = null;
                boolean viewModelShowProgressGet = false;
                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.showProgress;
                }
                updateRegistration(5, viewModelShowProgress);

                if (viewModelShowProgress != null) {
                    viewModelShowProgressGet = viewModelShowProgress.get();
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    dirtyFlags |= viewModelShowProgressGet ? 0x20000L : 0x10000L;
                }

                // The status icon is shown only while showProgress is true; otherwise it is GONE
                // and takes no space.
                statusIconVisibility = viewModelShowProgressGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> viewModelProgress = null;
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                }
                updateRegistration(6, viewModelProgress);

                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(7, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // The listeners depend on no view model value, so they are attached only on full
        // invalidation and not on every field change.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.setOnClick(this.iconView, mCallback1);
            BindingAdapters.setOnClick(this.footerText, mCallback2);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // titleText shows the progress string, subtitleText shows title, hintText shows
            // message and stateText shows tip; each view's text and visibility are driven by
            // different bits and change independently.
            TextViewBindingAdapter.setText(this.titleText, viewModelProgressGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.subtitleText.setVisibility(actionsVisibility);
            this.footerText.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.stateText, viewModelStateTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerButtonText);
        }
    }

    /**
     * Source id 1 calls onBackClick and 2 calls onActionClick; any other id, or a click made
     * before a view model is bound, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ReceiverVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;


        switch (sourceId) {

            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onBackClick()

                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {

                    // viewModel.onActionClick()

                    viewModel.onActionClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tip
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.finished
        flag 3 (0x8L): viewModel.success
        flag 4 (0x10L): viewModel.showActions
        flag 5 (0x20L): viewModel.showProgress
        flag 6 (0x40L): viewModel.progress
        flag 7 (0x80L): viewModel.title
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
