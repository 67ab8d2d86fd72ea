/*
 * Binds the phone document screen, which includes the fragment_home layout as a child
 * DocumentListBinding. The binding itself writes no view properties: executeBindings only clears
 * its flags and runs pending bindings on the child. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the child as well, so both bindings are refreshed and observed
 * together. The view model set through setViewModel is only stored in the field.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneViewModel;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class PhoneDocumentBindingImpl extends PhoneDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layout lives inside index 2, the content FrameLayout, and its binding takes
        // index 3 of a 10-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2
            , new String[]{"fragment_home"}
            , new int[]{3}
            , new int[]{R.layout.fragment_home});
        // Ids for views reached only by id, at indices 4 to 9. Indices 0 to 2 are the root, home
        // and content layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.first_path_text, 5);
        sViewsWithIds.put(R.id.directory_scroll, 6);
        sViewsWithIds.put(R.id.directory_name, 7);
        sViewsWithIds.put(R.id.img_add_folder, 8);
        sViewsWithIds.put(R.id.ok, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout homeLayout;
    @NonNull
    private final FrameLayout contentLayout;

    private long dirtyFlags = -1L;

    public PhoneDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 10 matches the IncludedLayouts capacity above: indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PhoneDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The child binding at index 3 is passed as fragmentHome, which the superclass constructor
        // registers as a contained binding.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[7]
                , (BouncyHorizontalScrollView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (DocumentListBinding) bindings[3]
                , (TextView) bindings[9]
                , (KSToolbar) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.homeLayout = (FrameLayout) bindings[1];
        this.homeLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the child, so a full refresh redraws the included list too.
            dirtyFlags = 4;
        }
        fragmentHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Counts the child's pending work, so a caller waiting for a settled layout also waits for
        // the included list.
        if (fragmentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled. Other ids return false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads this field, so
        // the value is only kept for other code that reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 stands for the included fragmentHome binding. Other slots return false.
        switch (localFieldId) {
            case 0:
                return onFragmentHomeChanged((DocumentListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFragmentHomeChanged(DocumentListBinding fragmentHome, int fieldId) {
        // Only an _all notification marks bit 0x1. Other field ids are ignored.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset, but none of the bits selects any work. The only step that follows
        // is the child pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, so both bindings finish in one
        // frame.
        executeBindingsOn(fragmentHome);
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the child, so the included layout's observed values follow
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        fragmentHome.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): fragmentHome
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
