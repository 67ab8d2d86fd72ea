/*
 * Concrete binding for the list-and-toolbar layout; it resolves its views but binds no data to
 * them. setViewModel and setVariable only store the model, and executeBindings merely clears the
 * dirty flags set by invalidateAll, so the views never change when the model does.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.label.labelChoose.LabelChooseVM;

public class LabelChooseBindingImpl extends LabelChooseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are found by id. Slots 0 and 1, the root and frame containers, are the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.document_list, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout frameContainer;
    private long mDirtyFlags = -1L;

    public LabelChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LabelChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since no observable field is registered.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        setRootTag(root);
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
        // Matches the shared viewModel id; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LabelChooseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LabelChooseVM ViewModel) {
        // No dirty bit is set and no rebind is requested here, so a new model causes no
        // executeBindings pass.
        this.viewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // After this pass mDirtyFlags is 0, so hasPendingBindings reports false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
