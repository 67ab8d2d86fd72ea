/*
 * Keeps the send screen's views in step with a SenderVM and passes four clicks back to it. Setting
 * the model, or a change to any of its eight observables, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, reads and re-registers only the
 * observables whose bits are set, and updates the matching views. invalidateAll, run at the end of
 * the constructor, forces the first full pass, which is the only one that attaches the click
 * listeners. Several observables drive more than one view; for example, completed switches
 * sendTimeText against resultText and progressLayout.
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
import com.tordania.pdfview.wifi.transfer.ui.send.SenderVM;

public class WifiSendBinding extends SenderBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Extra layout ids for mapBindings, with their bindings array index: rl_tittle_bar at 11,
     * ll_title at 12, rv_content at 13; together with the root at 0 this needs 14 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rl_tittle_bar, 11);
        viewIdMap.put(R.id.ll_title, 12);
        viewIdMap.put(R.id.rv_content, 13);
    }

    private final View.OnClickListener forwardClick;
    private final View.OnClickListener cancelClick;
    private final View.OnClickListener resendClick;
    private final View.OnClickListener retryClick;
    /**
     * Pending-update bits: 0x1 finished, 0x2 progress, 0x4 showProgress, 0x8 completed, 0x10
     * title, 0x20 message, 0x40 hasFailed, 0x80 tip, 0x100 the view model, 0x200 full
     * invalidation. It starts at -1, becomes 0x200 when the constructor calls invalidateAll, and
     * is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;
    private final TextView titleView;
    private final LinearLayout layoutRoot;
    private final TextView footerText;
    private final TextView detailText;
    private final LinearLayout progressLayout;
    private final TextView retryText;
    private final TextView sendTimeText;
    private final ImageView statusIcon;
    private final TextView actionText;

    private final TextView resultText;

    public WifiSendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private WifiSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the icon (index 1), ll_title (12), rl_tittle_bar (11) and rv_content (13) to the
        // parent, along with 8 observable slots, 0 to 7, which match onFieldChange. The fields
        // below take indexes 0 and 2 to 10, so the layout must place its views at exactly these
        // indexes for the casts to hold.
        super(bindingComponent, root, 8, (ImageView) bindings[1], (LinearLayout) bindings[12],
                (LinearLayout) bindings[11], (RecyclerView) bindings[13]);
        iconView.setTag(null);
        layoutRoot = (LinearLayout) bindings[0];
        layoutRoot.setTag(null);
        titleView = (TextView) bindings[10];
        titleView.setTag(null);
        statusIcon = (ImageView) bindings[2];
        statusIcon.setTag(null);
        sendTimeText = (TextView) bindings[3];
        sendTimeText.setTag(null);
        resultText = (TextView) bindings[4];
        resultText.setTag(null);
        detailText = (TextView) bindings[5];
        detailText.setTag(null);
        actionText = (TextView) bindings[6];
        actionText.setTag(null);
        footerText = (TextView) bindings[7];
        footerText.setTag(null);
        progressLayout = (LinearLayout) bindings[8];
        progressLayout.setTag(null);
        retryText = (TextView) bindings[9];
        retryText.setTag(null);
        setRootTag(root);
        // listeners
        resendClick = new PositionClickListener(this, 4);
        forwardClick = new PositionClickListener(this, 1);
        cancelClick = new PositionClickListener(this, 3);
        retryClick = new PositionClickListener(this, 2);
        // Sets only 0x200, which every mask in executeBindings includes, so the first pass reads
        // all eight observables and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the pending bits loses nothing, because 0x200 is part of each mask from
            // 0x301 to 0x380 and of 0x3ff.
            dirtyFlags = 0x200L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SenderVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SenderVM ViewModel) {
        // Bit 0x100 is in every observable's mask, so a new model re-runs all eight reads and
        // moves each registration to the new model's fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 finished, 1 progress, 2
        // showProgress, 3 completed, 4 title, 5 message, 6 hasFailed, 7 tip. An unknown slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onSendingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onSuccessChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onResendChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onStatusChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onActiveChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onFooterChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSendingChanged(ObservableBoolean sending, int fieldId) {
        // A handler marks its bit and returns true only for BR._all; other property ids return
        // false and cause no rebind. Every handler below follows the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSuccessChanged(ObservableBoolean success, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onResendChanged(ObservableBoolean resend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(ObservableField<String> status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onActiveChanged(ObservableBoolean active, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChanged(ObservableField<String> footer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change made during the update is
        // not lost but triggers a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SenderVM viewModel = this.mViewModel;
        // Each view is written only under the mask that also computes its value, so these start
        // values (null, or 0 for View.VISIBLE) never reach a view.
        String viewModelFooter = null;
        String retryButtonText = null;
        Drawable statusDrawable = null;
        String viewModelTips = null;
        String viewModelStatus = null;
        String viewModelHint = null;
        int titleViewVisibility = 0;
        int statusIconVisibility = 0;
        int sendTimeVisibility = 0;
        int resultVisibility = 0;
        int footerVisibility = 0;

        // 0x3ff is the union of all bits set from outside. For example, a change to completed
        // gives 0x8, which passes here and then only the two 0x308 blocks.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Reads finished. True gives titleView VISIBLE, the forward label on retryText and the
            // success drawable on statusIcon. False, or no model, gives GONE, the resend label and
            // the fail drawable.
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.sending
                ObservableBoolean viewModelSending = viewModel != null ? viewModel.finished : null;
                updateRegistration(0, viewModelSending);
                boolean sending = viewModelSending != null ? viewModelSending.get() : false;
                if (sending) {
                    dirtyFlags |= 0x800L | 0x80000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x400L | 0x40000L | 0x100000L;
                }
                titleViewVisibility = sending ? View.VISIBLE : View.GONE;
                // The label is loaded from retryText's resources and the drawable through
                // getDrawableFromResource on statusIcon, so both come from the views' own context.
                retryButtonText = sending
                        ? retryText.getResources().getString(R.string.pdf_wifi_send_btn_forward)
                        : retryText.getResources().getString(R.string.pdf_wifi_send_btn_resend);
                statusDrawable = sending
                        ? ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.pdf_wifi_send_success)
                        : ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.pdf_wifi_send_fail);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.tips
                ObservableField<String> viewModelTipsField = viewModel != null ? viewModel.progress : null;
                updateRegistration(1, viewModelTipsField);
                viewModelTips = viewModelTipsField != null ? viewModelTipsField.get() : null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.success
                ObservableBoolean viewModelSuccess = viewModel != null ? viewModel.showProgress : null;
                updateRegistration(2, viewModelSuccess);
                boolean success = viewModelSuccess != null ? viewModelSuccess.get() : false;
                dirtyFlags |= success ? 0x20000L : 0x10000L;
                statusIconVisibility = success ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.resend
                ObservableBoolean viewModelResend = viewModel != null ? viewModel.completed : null;
                updateRegistration(3, viewModelResend);
                boolean resend = viewModelResend != null ? viewModelResend.get() : false;
                if (resend) {
                    dirtyFlags |= 0x2000L | 0x8000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x4000L;
                }
                sendTimeVisibility = resend ? View.GONE : View.VISIBLE;
                resultVisibility = resend ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.status
                ObservableField<String> viewModelStatusField = viewModel != null ? viewModel.title : null;
                updateRegistration(4, viewModelStatusField);
                viewModelStatus = viewModelStatusField != null ? viewModelStatusField.get() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.hint
                ObservableField<String> viewModelHintField = viewModel != null ? viewModel.message : null;
                updateRegistration(5, viewModelHintField);
                viewModelHint = viewModelHintField != null ? viewModelHintField.get() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.active
                ObservableBoolean viewModelActive = viewModel != null ? viewModel.hasFailed : null;
                updateRegistration(6, viewModelActive);
                boolean active = viewModelActive != null ? viewModelActive.get() : false;
                dirtyFlags |= active ? 0x800000L : 0x400000L;
                footerVisibility = active ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.footer
                ObservableField<String> viewModelFooterField = viewModel != null ? viewModel.tip : null;
                updateRegistration(7, viewModelFooterField);
                if (viewModelFooterField != null) {
                    viewModelFooter = viewModelFooterField.get();
                }
            }
        }

        // The listeners never change, so they are attached only in the full pass: iconView gets id
        // 1, titleView id 4, footerText id 2 and retryText id 3.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.setOnClick(this.iconView, forwardClick);
            BindingAdapters.setOnClick(this.titleView, resendClick);
            BindingAdapters.setOnClick(this.footerText, retryClick);
            BindingAdapters.setOnClick(this.retryText, cancelClick);
        }
        // The three views driven by finished are updated together under 0x301, so the label, the
        // drawable and titleView's visibility never disagree.
        if ((dirtyFlags & 0x301L) != 0) {
            this.titleView.setVisibility(titleViewVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
            TextViewBindingAdapter.setText(this.retryText, retryButtonText);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.sendTimeText, viewModelTips);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.sendTimeText.setVisibility(sendTimeVisibility);
            this.resultText.setVisibility(resultVisibility);
            // progressLayout follows resultVisibility, so it is shown and hidden together with
            // resultText.
            this.progressLayout.setVisibility(resultVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.resultText, viewModelStatus);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelHint);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, viewModelFooter);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.footerText.setVisibility(footerVisibility);
        }
    }

    /**
     * Each case reads mViewModel once; when no model is set, the click is dropped.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Source ids come from the PositionClickListener instances made in the constructor: 1
        // back, 2 send failed, 3 continue (forward or resend), 4 choose file.
        switch (sourceId) {
            case 3: {
                // viewModel
                SenderVM viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContinueClick();
                }
                break;
            }
            case 1: {
                // viewModel
                SenderVM viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClick();
                }
                break;
            }
            case 4: {
                // viewModel
                SenderVM viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChooseFileClick();
                }
                break;
            }
            case 2: {
                // viewModel
                SenderVM viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSendFailedClick();
                }
                break;
            }
        }
    }
}
