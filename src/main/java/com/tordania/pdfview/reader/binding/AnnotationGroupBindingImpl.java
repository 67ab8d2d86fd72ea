/*
 * Links an annotation group row to its GroupViewHolder by turning taps on three text views into
 * holder calls. Each view gets a ClickListener carrying a source id, and onItemClick switches on
 * that id to call onDelete, onEdit or onAddReply on whichever holder is set at tap time. Listeners
 * are attached in executeBindings after invalidateAll sets bit 0x2. setViewHolder only stores the
 * holder and sets bit 0x1.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.list.holder.GroupViewHolder;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class AnnotationGroupBindingImpl extends AnnotationGroupBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts includes = null;
    /**
     * No id map is passed to mapBindings; the constructor reads slot 0 as the root, 1 as
     * secondView, 2 as thirdView and 3 as firstView.
     */
    private static final SparseIntArray viewIds = null;
    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener expandListener;
    private final android.view.View.OnClickListener actionListener;
    private final android.view.View.OnClickListener editListener;
    private long dirtyFlags = -1;

    public AnnotationGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    public void setViewHolder(GroupViewHolder viewHolder) {
        this.groupHolder = viewHolder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.groupViewHolder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupViewHolder groupHolder = this.groupHolder;

        // Listeners are attached only under bit 0x2; a later setViewHolder does not rewire them,
        // which works because the handlers read groupHolder on each tap.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setOnClick(this.firstView, expandListener);

            BindingAdapters.setOnClick(this.secondView, actionListener);

            BindingAdapters.setOnClick(this.thirdView, editListener);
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
            // Assigns 0x2 outright, clearing any pending 0x1 bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.groupViewHolder == variableId) {
            setViewHolder((GroupViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private AnnotationGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags on all four mapped views are cleared after mapping.
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        setRootTag(root);
        // listeners
        expandListener = new ClickListener(this, 3);
        // Source ids tie each view to a case in onItemClick: firstView uses 3, secondView 1 and
        // thirdView 2, so a tap on firstView reaches case 3 and calls onDelete.
        actionListener = new ClickListener(this, 1);
        editListener = new ClickListener(this, 2);
        // Runs last, so the rebind it requests finds all three listeners already built.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The source id selects the holder call: 1 edits, 2 adds a reply, 3 deletes, and any other
        // id does nothing. Each case skips the call when no holder is set.
        switch(sourceId) {
            case 1: {
                boolean viewHolderJavaLangObjectNull = false;
                GroupViewHolder viewHolder = this.groupHolder;


                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.onEdit();
                }
                break;
            }
            case 2: {
                boolean viewHolderJavaLangObjectNull = false;
                GroupViewHolder viewHolder = this.groupHolder;


                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.onAddReply();
                }
                break;
            }
            case 3: {
                boolean viewHolderJavaLangObjectNull = false;
                GroupViewHolder viewHolder = this.groupHolder;


                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.onDelete();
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
