/*
 * Binds a SendFailedVM to a layout with a back icon, an action text, a status text and a list. The
 * view model's hasSelection flag is passed with statusText to setEnabledAlpha. Three click
 * listeners route to onBackClick, toggleSelectAll and onRetryClick. Bit 0x1 marks a hasSelection
 * change, 0x2 a new view model and 0x4 a full invalidation; executeBindings consumes these bits
 * under the lock. Any of the three bits rereads hasSelection, but only 0x4 attaches the listeners.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener;
import com.tordania.pdfview.wifi.transfer.ui.send.SendFailedVM;

public class SendFailedBindingImpl extends SendFailedBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * recycler_content has no binding expression, so it is found by id into slot 5, which the
     * constructor passes to the base class as contentList.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_content, 5);
    }

    /**
     * Source ids 3, 1 and 2; executeBindings attaches them to statusText, iconView and actionText
     * respectively.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final LinearLayout mboundView0;
    // views
    private final ImageView iconView;
    private final TextView actionText;
    private final RelativeLayout actionContainer;
    private long mDirtyFlags = -1L;

    public SendFailedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SendFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for hasSelection. statusText (slot 4) is a base-class field, so its
        // tag can only be cleared after this call.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.actionContainer = (RelativeLayout) bindings[3];
        this.actionContainer.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x7 and the 0x4 tests, so a full invalidation rereads
            // hasSelection and reattaches all three listeners.
            mDirtyFlags = 4;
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
        if (BR.sendFailedVM == variableId) {
            setViewModel((SendFailedVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SendFailedVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 passes only the 0x7 test, so the new view model's flag is read and registered
            // while the listeners stay as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sendFailedVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onVisibilityChanged(ObservableBoolean Visibility, int fieldId) {
        // Only BR._all, the id an ObservableBoolean reports on a value change, marks work;
        // returning true lets the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        SendFailedVM currentViewModel = mViewModel;
        ObservableBoolean viewModelVisibility = null;
        boolean viewModelVisibilityGet = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.hasSelection
                viewModelVisibility = currentViewModel != null ? currentViewModel.hasSelection : null;

            // Slot 0 follows the current view model's hasSelection and holds null when none is
            // bound.
            updateRegistration(0, viewModelVisibility);

                // read viewModel.hasSelection.get()
                viewModelVisibilityGet = ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.get() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.iconView, mCallback1);
            BindingAdapters.setOnClick(this.actionText, mCallback2);
            BindingAdapters.setOnClick(this.statusText, mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setEnabledAlpha(this.statusText, viewModelVisibilityGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SendFailedVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;



        // Id 1 calls onBackClick, 2 calls toggleSelectAll and 3 calls onRetryClick; any other id,
        // or a click while no view model is bound, does nothing.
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

                    // viewModel.toggleSelectAll()

                    viewModel.toggleSelectAll();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {

                    // viewModel.onRetryClick()

                    viewModel.onRetryClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hasSelection
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
