/*
 * Finds the five swatch views of the color picker layout and hands them to
 * AnnotationColorPickerBinding. The public constructor collects a six-slot array with mapBindings.
 * The private one casts slots 1 to 5 into the base fields, clears the root's tag and calls
 * invalidateAll. Every pass of executeBindings only clears the dirty flags under the lock, since
 * nothing is bound.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;

/**
 * Caches the five swatch views; no variables and no observable fields.
 */
public class AnnotationColorPickerBindingImpl extends AnnotationColorPickerBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 1 to 5 follow colorView0 to colorView4 in order, and slot 0 is the LinearLayout
        // root.
        viewIds.put(R.id.color_0, 1);
        viewIds.put(R.id.color_1, 2);
        viewIds.put(R.id.color_2, 3);
        viewIds.put(R.id.color_3, 4);
        viewIds.put(R.id.color_4, 5);
    }
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding counts as pending before the constructor finishes, and
     * invalidateAll then replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    public AnnotationColorPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 6 covers the root in slot 0 and the five ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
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
            // The only bit in use. executeBindings tests nothing, so this only makes
            // hasPendingBindings report true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no notice marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Claims success for every id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    private AnnotationColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[1]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[2]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[3]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[4]
                , (com.tordania.pdfview.share.ui.widgets.view.CircleColorView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
}
