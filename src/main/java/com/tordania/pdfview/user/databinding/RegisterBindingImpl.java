/*
 * Keeps the toolbar title in step with a RegisterModel's title observable. setViewModel, changes
 * to title and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, re-registers slot 0 on the current title field and hands its value to
 * toolbar.setTitle. The web view is only exposed, never bound.
 */
package com.tordania.pdfview.user.databinding;

import android.view.View;

import com.tordania.pdfview.user.BR;
import com.tordania.pdfview.user.R;

public class RegisterBindingImpl extends RegisterBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id register_email lands in slot 3 and becomes webView. Slots 0 to 2 come
        // from tagged views, with the toolbar in slot 1 and the frame in slot 2.
        sViewsWithIds.put(R.id.register_email, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0 for viewModel.title.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[3]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 title changed, 0x2 model replaced, 0x4 everything.
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.user.modelview.RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.user.modelview.RegisterModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds viewModel.title, as registered in executeBindings.
                return onEmailChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEmailChanged(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only BR._all, which ObservableField.set sends, marks bit 0x1; other field ids are
            // ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String viewModelTitleGet = null;
        com.tordania.pdfview.user.modelview.RegisterModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // 0x7 covers all three bits, so any pending change re-reads the title. For example,
        // title.set leaves flags at 0x1, 0x1 & 0x7 is nonzero, and setTitle runs; a null model or
        // title passes null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves the slot 0 listener to the current title field and drops the one on any
                // earlier model's field.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                this.toolbar.setTitle(viewModelTitleGet);
        }
    }
}
