/*
 * Binds the drawer layout to a DrawerVM by routing clicks, not by copying data into views. The
 * constructor maps eleven views and sets the full-rebind flag, so the first executeBindings
 * attaches four click listeners. From then on, onItemClick forwards each click to whichever view
 * model is set at that moment. setViewModel and setVariable only mark mDirtyFlags and request a
 * rebind, and each pass also runs any inflated stub bindings.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.tordania.pdfview.reader.BR;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.outline.DrawerVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class AnnotationDrawerBindingImpl extends AnnotationDrawerBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots of the array built by mapBindings; slots 0 to 4 have no entry here
     * and are found through their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sideLayout, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.tab_line, 7);
        sViewsWithIds.put(R.id.tab_move_line, 8);
        sViewsWithIds.put(R.id.catalog_stub, 9);
        sViewsWithIds.put(R.id.bookmark_stub, 10);
    }

    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView1;

    private final android.widget.FrameLayout mboundView3;

    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback2;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback4;

    public AnnotationDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 covers slots 0 to 10, each of which the private constructor reads by a
        // fixed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * The listeners read mViewModel when clicked and are attached only on flag 0x2, so a new model
     * is used from the next click on; the 0x1 flag and the rebind request only mark the change.
     */
    @Override
    public void setViewModel(DrawerVM viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawerVM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under one lock, so a flag set by a setter after the snapshot survives
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DrawerVM viewModel = this.mViewModel;
        // For example, flags 0x1 skip this branch and keep the current listeners, while 0x2 from
        // invalidateAll attaches all four.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(closeButton, mCallback4);
            BindingAdapters.setOnClick(mboundView1, mCallback1);
            BindingAdapters.setOnClick(mboundView3, mCallback3);
            BindingAdapters.setOnClick(sideIcon, mCallback2);
        }
        // getBinding stays null until the stub is inflated, so an uninflated stub is skipped and
        // an inflated one is rebound on every pass.
        if (bookmarkStub.getBinding() != null) {
            executeBindingsOn(bookmarkStub.getBinding());
        }
        if (catalogStub.getBinding() != null) {
            executeBindingsOn(catalogStub.getBinding());
        }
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

    /**
     * Assigning instead of OR-ing drops a pending 0x1, which loses nothing since no step in
     * executeBindings depends on 0x1 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id but BR.drawerVM, telling the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.drawerVM == variableId) {
            setViewModel((DrawerVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The local field count passed up is 0, so no observable field is ever registered to change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private AnnotationDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , new android.databinding.ViewStubProxy((ViewStub) bindings[10])
                , new android.databinding.ViewStubProxy((ViewStub) bindings[9])
                , (android.support.v4.widget.DrawerLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.closeButton.setTag(null);
        this.catalogStub.setContainingBinding(this);
        this.bookmarkStub.setContainingBinding(this);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.sideIcon.setTag(null);
        setRootTag(root);
        // Callback ids 1 to 4 must match the case labels in onItemClick.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Callbacks 1 and 3 sit on the two frame layouts and both call onTabClick; 2 is on sideIcon
     * and calls onSideIconClick; 4 is on closeButton and calls onCloseClick. With no view model
     * set, a click does nothing.
     */
    @Override
    public final void onItemClick(int viewId, android.view.View v) {
        switch (viewId) {
            case 4: {
                DrawerVM viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClick(v);
                }
                break;
            }
            case 1: {
                DrawerVM viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabClick(v);
                }
                break;
            }
            case 2: {
                DrawerVM viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSideIconClick(v);
                }
                break;
            }
            case 3: {
                DrawerVM viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabClick(v);
                }
                break;
            }
        }
    }

}
