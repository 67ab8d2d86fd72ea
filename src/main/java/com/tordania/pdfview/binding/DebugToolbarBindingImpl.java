/*
 * Binds a four-slot toolbar layout (the root, two TextView buttons and a toolbar) to a DebugVM and
 * sends each button click to that view model. The constructor maps the views, creates two
 * ButtonClickListener instances with callback ids 1 and 2, then calls invalidateAll, which sets
 * dirty bit 0x2 and requests a rebind. executeBindings takes and clears mDirtyFlags under the lock
 * and attaches the listeners only when bit 0x2 is set, so they are installed on the first bind.
 * handleClick reads viewModel at click time, so a model set after binding still receives clicks.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class DebugToolbarBindingImpl extends DebugToolbarBinding implements com.tordania.pdfview.pdffiles.ads.ButtonClickListener.OnButtonClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with R.id.toolbar lands in slot 3, which the constructor casts to KSToolbar.
        // Slots 0 to 2 are the root and the two buttons, which are not in this id table.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView leftButton;
    private final TextView rightButton;
    // listeners
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    public DebugToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: the three views outside the id table at indices 0 to 2, plus the
        // toolbar from sViewsWithIds at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DebugToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's mapping tag is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        this.leftButton = (android.widget.TextView) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (android.widget.TextView) bindings[2];
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        this.leftClickListener = new com.tordania.pdfview.pdffiles.ads.ButtonClickListener(this, 1);
        this.rightClickListener = new com.tordania.pdfview.pdffiles.ads.ButtonClickListener(this, 2);
        // This leaves only bit 0x2 pending, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits with 0x2 alone. A pending 0x1 is
                // dropped, and executeBindings tests only 0x2.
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
        // Only variable id 13 is accepted. The cast throws ClassCastException if the object is not
        // a DebugVM, and any other id returns false and changes nothing.
        if (13 == variableId) {
            setViewModel((com.tordania.pdfview.debug.DebugVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.debug.DebugVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the view model change. No binding step depends on it, because the
            // click paths look up viewModel when they run.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with the same id 13 that setVariable matches, and a rebind is
        // then scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter running during the bind
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.debug.DebugVM viewModel = this.viewModel;
        // After construction the flags are 0x2, so both listeners are set. A later setViewModel
        // alone yields 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
                    BindingAdapters.setOnClick(this.leftButton, leftClickListener);
                    BindingAdapters.setOnClick(this.rightButton, rightClickListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int callbackId, View buttonLayout) {
        // The callback id given to each ButtonClickListener picks the branch: 1 is the left button
        // and 2 is the right; any other id does nothing.
        switch(callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordania.pdfview.debug.DebugVM viewModel = this.viewModel;



                // The model is read into a local once, so the null check and the call see the same
                // reference even if the field changes between them.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The clicked view is passed on. A click before any view model is set is
                    // ignored.
                    viewModel.onLeftClick(buttonLayout);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.tordania.pdfview.debug.DebugVM viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // This mirrors case 1 for the right button, with the same null guard.
                    viewModel.onRightClick(buttonLayout);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
