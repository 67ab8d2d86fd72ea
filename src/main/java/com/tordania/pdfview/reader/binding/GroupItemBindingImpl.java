/*
 * Binds an annotation group item to a GroupViewHolder along two click paths. actionIcon gets a
 * ClickListener only on a full rebind, and its clicks call showTextEditor on the holder set at
 * click time. itemLayout gets a GroupClickListener on each holder change or full rebind. That
 * listener keeps the holder seen at bind time and calls openEditDialog on it. setViewHolder marks
 * mDirtyFlags and requests the rebind that refreshes it.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.BR;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.list.holder.GroupViewHolder;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class GroupItemBindingImpl extends GroupItemBindingBase implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 are found by id; slots 0 and 1 have no entry and are found by tag, and the
     * constructor clears the tags on itemLayout and actionIcon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_page_index, 2);
        sViewsWithIds.put(R.id.tv_pdf_annotation_item_divide, 3);
        sViewsWithIds.put(R.id.iv_annotation_type, 4);
        sViewsWithIds.put(R.id.tv_annotation_type, 5);
        sViewsWithIds.put(R.id.tv_annotation_mark, 6);
        sViewsWithIds.put(R.id.tv_annotation_content, 7);
    }

    // 0x1: view holder changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * Created on the first pass that has a holder and then reused; later passes only swap the
     * holder it points to.
     */
    private GroupClickListener mGroupClickListener;
    private final View.OnClickListener mCallback;

    public GroupItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewHolder(GroupViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupViewHolder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupClickListener groupClickListener = null;
        GroupViewHolder viewHolder = this.viewHolder;
        // 0x3 matches either a holder change (0x1) or a full rebind (0x2). For example,
        // setViewHolder(h) gives 0x1: the listener is pointed at h and handed to itemLayout, while
        // actionIcon is skipped since 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewHolder != null) {
                if (mGroupClickListener == null) {
                    groupClickListener = new GroupClickListener();
                    this.mGroupClickListener = groupClickListener;
                }
                // A non-null holder makes setViewHolder return the listener itself, so the local
                // ends up holding the shared listener.
                groupClickListener = mGroupClickListener.setViewHolder(viewHolder);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(actionIcon, mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null holder the local stays null, so itemLayout is handed null rather than a
            // listener with no holder.
            BindingAdapters.setOnClick(itemLayout, groupClickListener);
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id but BR.groupViewHolder.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.groupViewHolder == variableId) {
            setViewHolder((GroupViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private GroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        this.actionIcon.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only one ClickListener exists, id 1 on actionIcon, so the id needs no check.
     */
    @Override
    public final void onItemClick(int viewId, View v) {
        GroupViewHolder viewHolder = this.viewHolder;
        boolean viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {
            viewHolder.showTextEditor(v);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * setViewHolder returns null for a null holder so the caller can pass the result straight to
     * the view. onClick assumes viewHolder is non-null, which holds while the listener is only
     * handed out for a non-null holder.
     */
    public static class GroupClickListener implements android.view.View.OnClickListener {
        private GroupViewHolder viewHolder;
        public GroupClickListener setViewHolder(GroupViewHolder value) {
            this.viewHolder = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.viewHolder.openEditDialog(view);
        }
    }
}
