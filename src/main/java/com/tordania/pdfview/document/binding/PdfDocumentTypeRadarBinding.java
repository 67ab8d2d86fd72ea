/*
 * Binds a file radar list item made of a RelativeLayout root holding another RelativeLayout, an
 * ImageView, a plain View and two TextViews. The constructor builds a six-slot array with
 * mapBindings and hands the views to FolderHeaderBaseBinding in that base's parameter order. It
 * then marks the binding dirty with invalidateAll. No variables or observable fields are bound, so
 * each pass only clears the flags under the lock.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

/**
 * 文件雷达列表项的DataBinding实现
 * DataBinding implementation for a file radar item
 */
public class PdfDocumentTypeRadarBinding extends FolderHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.linear_radar_icon, 1);
        viewIdMap.put(R.id.iv_item_radar_icon, 2);
        viewIdMap.put(R.id.receive_new_icon, 3);
        viewIdMap.put(R.id.home_radar_item_name, 4);
        viewIdMap.put(R.id.newest_file_from, 5);
    }

    private long dirtyFlags;

    /**
     * There are six slots. Slot 0 is the root RelativeLayout, and slots 1 to 5 are the id-mapped
     * views listed above.
     */
    public PdfDocumentTypeRadarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private PdfDocumentTypeRadarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 4 comes
        // first and the root from slot 0 comes last.
        super(bindingComponent, root, 0, (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (View) bindings[3]
                , (RelativeLayout) bindings[0]);
        // The value -1 marks the binding pending until the invalidateAll call below narrows it to
        // 0x1.
        this.dirtyFlags = -1;
        // rootLayout is inherited from the base class, and clearing its tag drops the marker left
        // there for mapBindings.
        this.rootLayout.setTag(null);
        // setRootTag lets this binding be found again from the root view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int arg0, Object arg1, int arg2) {
        // The local field count is 0, so no observable is registered and no notice can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean result = true;
        return result;
    }

    @Override
    protected void executeBindings() {
        // The flags are only cleared. There are no expressions, so a rebind just empties the
        // pending state.
        long dirtyFlagsTemp;
        synchronized (this) {
            dirtyFlagsTemp = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x0001L;
        }
        requestRebind();
    }

}
