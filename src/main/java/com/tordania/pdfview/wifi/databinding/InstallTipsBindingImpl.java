/*
 * Binds an InstallTipsVM to a layout with an icon, a QR code image and a text view. It draws the
 * QR code from the view model's playStoreUrl string and forwards icon clicks to the view model's
 * goBack. Three events mark work in mDirtyFlags, each under the object lock, and then request a
 * rebind: a change to the registered playStoreUrl observable sets 0x1, setViewModel sets 0x2, and
 * invalidateAll sets 0x4. executeBindings takes and clears those bits and updates only the views
 * they call for.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.InstallTipsVM;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotFragment;

public class InstallTipsBindingImpl extends InstallTipsBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_scan_tips, 3);
    }

    /**
     * Built with source id 1, which is the only id onItemClick handles here; executeBindings
     * attaches it to iconView only when the 0x4 bit is set.
     */
    private final View.OnClickListener mCallback1;
    // views
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind; the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public InstallTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InstallTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 receives the playStoreUrl field in
        // executeBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.qrCodeView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone passes both the 0x7 and the 0x4 tests, so the QR
            // image is redrawn and the click listener reattached.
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
        if (BR.installTipsVM == variableId) {
            setViewModel((InstallTipsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(InstallTipsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.installTipsVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTipsTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTipsTextChanged(ObservableField<String> TipsText, int fieldId) {
        // An ObservableField reports a changed value with BR._all; returning true makes the base
        // class schedule a rebind, while other field ids are ignored.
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
            // Reading and clearing under the lock means a change that arrives later in this method
            // sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        InstallTipsVM currentViewModel = mViewModel;
        String viewModelTipsTextGet = null;
        // For example, setViewModel leaves 0x2: 0x2 & 0x7 is nonzero, so the URL is reread and the
        // QR image redrawn, but 0x2 & 0x4 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> viewModelTipsText = null;
            if (currentViewModel != null) {
                // read viewModel.playStoreUrl
                viewModelTipsText = currentViewModel.playStoreUrl;
            }
            // Moves the change listener to the current view model's field; with no view model,
            // null is registered and the string stays null.
            updateRegistration(0, viewModelTipsText);
            if (viewModelTipsText != null) {
                // read viewModel.playStoreUrl.get()
                viewModelTipsTextGet = viewModelTipsText.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.iconView, mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            WifiHotspotFragment.setQrCodeImage(this.qrCodeView, viewModelTipsTextGet);
        }
    }

    /**
     * A click made while no view model is bound does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        InstallTipsVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.goBack();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.playStoreUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
