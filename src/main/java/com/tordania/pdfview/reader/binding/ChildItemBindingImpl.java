/*
 * Binds a three-view child item, a LinearLayout holding two TextViews, to a ChildViewHolder
 * through clicks alone. The constructor maps the views and requests a full rebind, and that first
 * executeBindings pass attaches a listener to each TextView. onItemClick then calls onEditReply or
 * onDeleteReply on whichever holder is set at click time. setViewHolder only marks mDirtyFlags and
 * requests a rebind.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BR;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class ChildItemBindingImpl extends ChildItemBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds all three views by their tags, at slots 0 to 2, matching
     * the count 3 passed below.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: view holder changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ChildItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Flag 0x1 triggers no step in executeBindings; the listeners read this.viewHolder when
     * clicked, so the new holder applies from the next click.
     */
    @Override
    public void setViewHolder(ChildViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childViewHolder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a flag raised after the snapshot is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChildViewHolder viewHolder = this.viewHolder;
        // Listeners are attached only on the full-rebind flag 0x2 that invalidateAll sets; 0x1
        // alone leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(titleView, mCallback1);
            BindingAdapters.setOnClick(subtitleView, mCallback2);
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

    @Override
    public void invalidateAll() {
        // Assigning 0x2 replaces any pending flags, including the initial -1 when called from the
        // constructor.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any id other than BR.childViewHolder returns false and leaves the holder unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.childViewHolder == variableId) {
            setViewHolder((ChildViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Id 1 belongs to titleView and calls onEditReply, and id 2 belongs to subtitleView and calls
     * onDeleteReply; with no holder set, clicks are ignored.
     */
    @Override
    public final void onItemClick(int viewId, View v) {
        switch (viewId) {
            case 2: {
                ChildViewHolder viewHolder = this.viewHolder;
                boolean viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    viewHolder.onDeleteReply();
                }
                break;
            }
            case 1: {
                ChildViewHolder viewHolder = this.viewHolder;
                boolean viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    viewHolder.onEditReply();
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
