/*
 * Shows or hides the outline list container based on the view model's empty flag, and keeps it in
 * step with later changes. setViewModel marks bit 0x2, invalidateAll marks 0x4, and a change to
 * the observed ObservableBoolean marks 0x1 through onFieldChange. Any of these makes
 * executeBindings read the flag, re-register the observer and set the container's visibility. Once
 * the empty-state stub is inflated, its own binding is run on each pass.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.outline.recyclerView.OBListViewModel;

public class OutlineListBindingImpl extends OutlineListBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mainList, 1);
        viewIds.put(R.id.emptyLayout, 2);
    }
    private final FrameLayout listContainer;
    private long dirtyFlags = -1;

    public OutlineListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    public void setViewModel(OBListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int listVISIBLEViewSELECTEDVisibleGONE = 0;
        OBListViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean empty = null;

        // Mask 0x7 covers all three trigger bits, so a new model, a full invalidation or a flag
        // change each recompute visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    empty = viewModel.empty;
                }
                // Registers local field 0 on the current flag, replacing the previous observer, so
                // a later flip of empty reaches onFieldChange with id 0; passing null when there
                // is no model drops the observer.
                updateRegistration(0, empty);


                // A missing model or flag counts as not empty. For example, with viewModel null
                // the container becomes GONE, and with empty.get() true it becomes VISIBLE.
                boolean booleanEmpty = false;
                if (empty != null) {
                    booleanEmpty = empty.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(booleanEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read empty ? View.VISIBLE : View.GONE
                    listVISIBLEViewSELECTEDVisibleGONE = ((booleanEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.listContainer.setVisibility(listVISIBLEViewSELECTEDVisibleGONE);
        }
        // getBinding is null until the stub is inflated, so the stub's bindings run only after
        // that.
        if (this.emptyLayout.getBinding() != null) {
            executeBindingsOn(emptyLayout.getBinding());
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean Visibility, int fieldId) {
        // Only a whole-object change (BindingIds.all) is acted on; returning true lets the base
        // class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((OBListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private OutlineListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable local field, slot 0, which holds the empty flag.
        super(bindingComponent, root, 1
                , new ViewStubProxy((ViewStub) bindings[2])
                , (com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView) bindings[1]
        );
        // Links the stub proxy to this binding so the inflated layout's binding is tied to this
        // one.
        this.emptyLayout.setContainingBinding(this);
        this.listContainer = (FrameLayout) bindings[0];
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
