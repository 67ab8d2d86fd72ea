/*
 * Wires the scan sheet's two buttons to a ToolScanSheetVM. Each button gets an OnClickCallback
 * that carries a source id and points back to handleClick, which reads the current view model at
 * click time and calls its matching method. Listeners are attached only when bit 0x2 is dirty, and
 * invalidateAll sets that bit. setScanSheetVM sets 0x1 and needs no reattachment, because the
 * callbacks look up the field on each click.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.tool.BindingVariables;
import com.tordania.pdfview.tool.generated.callback.OnClickCallback;
import com.tordania.pdfview.tool.viewmodel.ToolScanSheetVM;

public class ToolScanSheetBindingImpl extends ToolScanSheetBinding implements OnClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all three slots come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public ToolScanSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolScanSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.cameraScanButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageToPdfButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the branch in handleClick, and these two listeners are built once and
        // reused on every rebind.
        mCallback2 = new OnClickCallback(this, 1);
        mCallback3 = new OnClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only scanSheetVmId is accepted; any other id returns false.
        if (BindingVariables.scanSheetVmId == variableId) {
            setScanSheetVM((ToolScanSheetVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanSheetVM(ToolScanSheetVM scanSheetVM) {
        this.mScanSheetVM = scanSheetVM;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so a new view model takes effect only through
            // the lookup in handleClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.scanSheetVmId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolScanSheetVM scanSheetVm = mScanSheetVM;
        // Example: after setScanSheetVM alone the flags are 0x1, 0x1 & 0x2 is 0, and the listeners
        // stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {
                BindingAdapters.setOnClick(this.cameraScanButton, mCallback2);
                BindingAdapters.setOnClick(this.imageToPdfButton, mCallback3);
        }
    }

    // source 1 is the camera scan button, source 2 the image-to-PDF button
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ToolScanSheetVM scanSheetVm = mScanSheetVM;
                // A click before any view model is set, or after it is set to null, does nothing.
                if (scanSheetVm != null) {
                    scanSheetVm.onScanClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ToolScanSheetVM scanSheetVm = mScanSheetVM;
                if (scanSheetVm != null) {
                    scanSheetVm.onImageToPdfClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2, which attaches
     * both listeners on the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
