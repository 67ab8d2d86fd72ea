/*
 * Connects the annotation list layout to an AnnotationListVM. mapBindings gathers eight views into
 * an array, and the private constructor casts them into the parent's fields, creates two
 * ClickListener objects and schedules the first pass with invalidateAll. That pass attaches the
 * listeners to imageView1 and imageView2. Later clicks come back through onItemClick with ids 1
 * and 2 and go to whichever view model is set at that moment. The dirty flags, guarded by
 * synchronizing on the binding, are the only state that the setter, the invalidation and the
 * binding pass share.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.BR;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

/**
 * Data-binding class for the annotation list layout. The back and action icons forward clicks to
 * the view model, and only after the first full rebind.
 */
public class PdfAnnotationListFragmentBinding extends AnnotationListBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 3 are
     * the tagged views, which have no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the array indices read in the private constructor, or the casts
        // there pick the wrong view.
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.tv_empty_tips, 7);
    }

    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array, which is not passed to the parent, so this class keeps the
     * root LinearLayout itself.
     */
    private final LinearLayout rootLayout;
    /**
     * Created with id 1 and attached to imageView1; its clicks reach onItemClick as case 1, which
     * calls onBackClick.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Created with id 2 and attached to imageView2; its clicks reach case 2, which passes the
     * clicked view to onActionClick.
     */
    private final View.OnClickListener mCallback2;

    public PdfAnnotationListFragmentBinding(
            DataBindingComponent bindingComponent, View root) {
        // The 8 is the size of the bindings array, slots 0 to 7. It must cover the highest index
        // used below.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(AnnotationListVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only the view-model bit is set. executeBindings does nothing for bit 0x1, so
            // changing the model does not rebind the click listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notify before requesting the rebind so that observers of the annotationListVM property
        // see the new value first.
        notifyPropertyChanged(BR.annotationListVM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear the flags under the lock, so a flag set during binding triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnnotationListVM viewModel = this.viewModel;
        // Listeners are attached only on a full rebind (0x2). They read the view model at click
        // time, so they never need rebinding.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(imageView1, mCallback1);
            BindingAdapters.setOnClick(imageView2, mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, so a freshly built binding reports pending work until its
            // first executeBindings clears the 0x2 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flag instead of OR-ing it, so a pending 0x1 is dropped. That is
            // harmless, because 0x2 already covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell the variable does not
        // belong to this layout.
        if (BR.annotationListVM == variableId) {
            setViewModel((AnnotationListVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The casts follow the parent constructor's parameter order, not slot order; for example slot
     * 7 (tv_empty_tips) is passed before slot 5 (tv_title), so each index must stay paired with
     * its parameter when either list changes.
     */
    private PdfAnnotationListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.support.constraint.ConstraintLayout) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        // Clearing the tags lets these views not be mistaken for unmapped binding tags later.
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        // Slot 0 is not handed to the parent constructor, so the root layout is cast and kept here
        // instead.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // The ids 1 and 2 given to these listeners must match the cases in onItemClick, or a click
        // calls the wrong view model method.
        mCallback1 = new ClickListener(this, 1);
        // Forces the first full rebind, so the click listeners get attached.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int viewId, View v) {
        // Each case copies the view model into a local before the null check, so the check and the
        // call use the same reference; with no model set the click is ignored, and ids other than
        // 1 and 2 match no case and do nothing.
        switch (viewId) {
            case 2: {
                AnnotationListVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionClick(v);
                }
                break;
            }
            case 1: {
                AnnotationListVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
