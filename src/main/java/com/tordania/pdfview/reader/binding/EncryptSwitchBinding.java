/*
 * Binds a LinearLayout-rooted layout holding an encryption switch and two containers, with no
 * binding variables. Views found by id are placed in slots, cast and handed to
 * BaseSwitchEncryptBinding. After that, dirtyFlags only records whether a rebind is still pending.
 */
package com.tordania.pdfview.reader.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.reader.R;

public class EncryptSwitchBinding extends BaseSwitchEncryptBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static
    {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Slots 1 to 3 come from these ids; slot 0 is the root LinearLayout.
        viewIdMap.put(R.id.rl_switch_encrypt, 1);
        viewIdMap.put(R.id.label_switch, 2);
        viewIdMap.put(R.id.rl_open_encrypt_view, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags;

    public EncryptSwitchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Array size 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private EncryptSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.SwitchCompat) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // Nonzero from the start; invalidateAll just below sets it to 1 and requests the first
        // rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to dirtyFlags takes this lock, so a rebind request and executeBindings see
        // a consistent value.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false; there are no variables or
            // observed fields, so no view is updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields (the constructor passes 0 as the
        // local field count), so no change triggers a rebind.
        return false;
    }

}
