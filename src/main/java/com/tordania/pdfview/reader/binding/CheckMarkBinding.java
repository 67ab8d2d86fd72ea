/*
 * Binds a LinearLayout-rooted check-mark layout that declares no binding variables. The
 * constructor maps the views into slots and passes the CheckMarkView up to BaseCheckMarkBinding.
 * After that, the dirty-flag methods only track whether a rebind is pending, with nothing to copy
 * into the views.
 */
package com.tordania.pdfview.reader.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.reader.R;

public class CheckMarkBinding extends BaseCheckMarkBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static
    {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Slot 1 holds the CheckMarkView; slot 0 is left to the root view, which the constructor
        // below casts to LinearLayout.
        viewIdMap.put(R.id.checkMark, 1);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags;

    public CheckMarkBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // The 2 is the slot count, root plus checkMark; adding an id to viewIdMap needs this
        // raised to cover the new slot index.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private CheckMarkBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and reports true, since the layout declares no variables to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
