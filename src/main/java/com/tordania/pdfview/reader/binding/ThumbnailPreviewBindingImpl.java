/*
 * Connects the thumbnail preview layout to a ThumbnailPreviewVM. mapBindings collects six views,
 * and the private constructor casts them, clears their tags, creates two ClickListener objects and
 * calls invalidateAll. The pass that follows attaches the listeners to ivFirst and ivSecond. After
 * that, setThumbnailVM only replaces the field and marks a flag that executeBindings ignores,
 * because onItemClick looks up the current view model on every click. The setters and the binding
 * pass share mDirtyFlags under the binding's own lock.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview.ThumbnailPreviewVM;
import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView;

/**
 * Binding for the thumbnail preview layout: ivFirst and ivSecond get click listeners, and their
 * clicks go to the bound ThumbnailPreviewVM.
 */
public class ThumbnailPreviewBindingImpl extends ThumbnailPreviewBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2, which the constructor casts for the LinearLayout and the two ImageViews, have
     * no entry in this map.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array that mapBindings fills; the private constructor reads
        // the same slots, so the two must agree.
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.recycler_content, 5);
    }

    /**
     * Id 2, attached to ivSecond; onItemClick sends its clicks to onColumnClick.
     */
    private final View.OnClickListener mClickListener2;
    /**
     * Id 1, attached to ivFirst; onItemClick sends its clicks to onBackClicked.
     */
    private final View.OnClickListener mClickListener1;
    /**
     * Starts with every bit set so the first executeBindings run applies everything, before
     * invalidateAll narrows the flags.
     */
    private long mDirtyFlags = -1L;

    public ThumbnailPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array: slots 0 to 5, the largest slot used being 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setThumbnailVM(ThumbnailPreviewVM thumbnailVM) {
        this.thumbnailVM = thumbnailVM;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed. executeBindings only checks 0x2, so a new
            // model changes no views; clicks read the current field when they happen.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.thumbnailVM);
        // The pass this schedules sees only bit 0x1, unless an invalidateAll is still pending, and
        // so attaches nothing.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take the flags and clear them under the lock, so a change that arrives during the
            // bind marks a new pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThumbnailPreviewVM thumbnailVM = this.thumbnailVM;

        // Bit 0x2 is only set by invalidateAll, so the listeners are attached on a full rebind
        // only.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.ivFirst, mClickListener1);
            BindingAdapters.setOnClick(this.ivSecond, mClickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, since both the initial -1 and the
            // 0x2 from invalidateAll are nonzero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of adding to them; only the listener bit matters in
            // this binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.thumbnailVM == variableId) {
            setThumbnailVM((ThumbnailPreviewVM) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing ever reaches this
        // method.
        return false;
    }

    /**
     * The arguments follow the parent constructor's parameter order, not slot order: slot 0 is
     * passed third and slot 5 fourth, so each index must stay paired with its parameter.
     */
    private ThumbnailPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (KRecyclerView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings read, so a later scan
        // does not find them again.
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.llContainer.setTag(null);
        // setRootTag marks the root view with this binding, so the library can find the binding
        // again from that view.
        setRootTag(root);
        // listeners
        mClickListener2 = new ClickListener(this, 2);
        mClickListener1 = new ClickListener(this, 1);
        // The listeners are created before invalidateAll, so the first bind never attaches a null
        // listener.
        invalidateAll();
    }

    // dispatches the clicks of the listeners created above by their source id
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source 1 is the back action and 2 is the column action. A null view model makes the
        // click do nothing.
        if (sourceId != 1) {
            // Any id other than 1 or 2 ends here without a call.
            if (sourceId == 2) {
                // The field is read into a local once, so the null check and the call use the same
                // reference even if setThumbnailVM runs in between.
                ThumbnailPreviewVM thumbnailVM = this.thumbnailVM;
                if (thumbnailVM != null) {
                    thumbnailVM.onColumnClick();
                }
            }
        } else {
            ThumbnailPreviewVM thumbnailVM = this.thumbnailVM;
            if (thumbnailVM != null) {
                thumbnailVM.onBackClicked();
            }
        }
    }
}
