/*
 * Binds the label-editing screen to a LabelModifyVM. The constructor creates three listener
 * objects that call back into this binding, and the callbacks pass the click on to the view
 * model's onSaveClick, deleteTag or confirmExit only while a model is bound. During
 * executeBindings the model's canSave ObservableBoolean is registered in local slot 0, so a change
 * to it sets a dirty bit and applies the save button's enabled state again. The length limit and
 * click wiring are applied only on invalidateAll. Dirty bits: 0x1 canSave, 0x2 view model, 0x4
 * invalidateAll.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.tordania.pdfview.document.BR;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.listeners.ClickListener;

public class LabelModifyFragmentBinding extends LabelModifyBinding implements ClickListener.ClickCallback, com.tordania.pdfview.document.listeners.SavePathClickListener.LeftClickHandler, com.tordania.pdfview.document.generated.callback.RightClickListener.RightClickHandler  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expressions get fixed slots: the list at 5 and the empty
        // stub at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.document_list, 5);
        sViewsWithIds.put(R.id.empty_stub, 6);
    }
    // listeners
    private final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar.ToolbarLeftClickListener mboundView1;
    private final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar.ToolbarRightClickListener mboundView2;
    private final android.view.View.OnClickListener mboundView3;
    /**
     * Root LinearLayout comes from slot 0 and the FrameLayout from slot 2; both only have their
     * tags cleared.
     */
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.FrameLayout frameContainer;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LabelModifyFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, cover the tagged views plus the two id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LabelModifyFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot holds the observed canSave flag. Slot map: 1 toolbar, 3 save
        // button, 4 title field, 5 list, 6 empty stub.
        super(bindingComponent, root, 1
            , (com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView) bindings[5]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[1]
            );
        // Gives the stub proxy this binding as its parent, so a binding inflated from the stub is
        // tied to this one and can be run from executeBindings.
        this.emptyStub.setContainingBinding(this);
        this.titleEdit.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.saveButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1 = new com.tordania.pdfview.document.listeners.SavePathClickListener(this, 1);
        mboundView2 = new com.tordania.pdfview.document.generated.callback.RightClickListener(this, 2);
        mboundView3 = new ClickListener(this, 3);
        // Called after the listeners exist, so the first pass, with bit 0x4 set, attaches them.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The accepted id is BR.labelModifyVM, not BR.viewModel; any other id returns false.
            if (BR.labelModifyVM == variableId) {
                setViewModel((com.tordania.pdfview.document.label.labelModify.LabelModifyVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.document.label.labelModify.LabelModifyVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelModifyVM);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onObservableChanged(ObservableBoolean Observable, int fieldId) {
        // Sets bit 0x1 only for BR.observable, the id under which the watched ObservableBoolean
        // reports a change.
        if (fieldId == BR.observable) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so with no model or no canSave the save button gets the disabled
        // state.
        boolean canSave = false;
        android.databinding.ObservableBoolean canSave1 = null;
        com.tordania.pdfview.document.label.labelModify.LabelModifyVM viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canSave
                    canSave1 = viewModel.getCanSave();
                }
                // Called even when canSave1 is null: it moves the slot 0 observer to the current
                // observable and drops the one on any previous model's flag.
                updateRegistration(0, canSave1);


                if (canSave1 != null) {
                    // read viewModel.canSave.get()
                    canSave = canSave1.get();
                }
        }




        // The length cap and the listeners never change, so they are applied only on a full
        // invalidation and not on each model or canSave change.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.titleEdit, 32);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.saveButton, mboundView3);
            this.toolbar.setOnLeftButtonClickListener(mboundView1);
            this.toolbar.setOnRightButtonOneClickListener(mboundView2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied again on any dirty bit, using the canSave value read above.
            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.saveButton, canSave);
        }
        // The stub's binding is null until the stub is inflated; once it exists, its bindings run
        // in the same pass.
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public  final void onIndexedClick(int object, android.view.View view) {
        // Reads the field once, so the null check and the call use the same model even if
        // setViewModel runs in between.
        com.tordania.pdfview.document.label.labelModify.LabelModifyVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a bound model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSaveClick(view);
        }
    }
    @Override
    public  final void onToolbarItemClick(int object, android.view.View view) {
        com.tordania.pdfview.document.label.labelModify.LabelModifyVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.deleteTag();
        }
    }
    @Override
    public  final void onRightClick(int object, android.view.View view) {
        com.tordania.pdfview.document.label.labelModify.LabelModifyVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.confirmExit();
        }
    }
    /* flag mapping
        flag 0 (0x1L): canSave
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
