/*
 * Binds a child row of the annotation list: it passes the row's views to the base binding, keeps
 * the current ChildViewHolder, and sends taps on one image to that holder's showReplyEditor.
 * Construction maps the layout's views into a seven-slot array and stores them. It then calls
 * invalidateAll, so the first executeBindings attaches the click listener. The setters,
 * invalidateAll, hasPendingBindings and executeBindings all share the dirty-flag word under the
 * object lock.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class AnnotationChildItemBinding extends AnnotationItemBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener callback;
    private long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // Slot numbers here are indexes into the array that mapBindings fills; slot 0 (the root
        // layout) and slot 1 (the tappable image) are not in this map.
        viewIds.put(R.id.v_divide_line, 2);
        viewIds.put(R.id.iv_annotation_type, 3);
        viewIds.put(R.id.tv_annotation_type, 4);
        viewIds.put(R.id.tv_reply_mark, 5);
        viewIds.put(R.id.tv_reply_content, 6);
    }

    public AnnotationChildItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    @Override
    public void setViewHolder(ChildViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        synchronized (this) {
            // Bit 0x1 marks a new holder, but executeBindings does not act on it; the click
            // listener reads viewHolder only when a tap happens, so no rewiring is needed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.childViewHolder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChildViewHolder viewHolder = this.viewHolder;

        // Only bit 0x2, set by invalidateAll, attaches the listener, so it is wired after
        // construction or a full invalidation rather than on every holder change.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setOnClick(this.imageView2, callback);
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
            // Assigns rather than ORs, so any pending holder bit is dropped; the holder is still
            // read live on each click.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.childViewHolder == variableId) {
            setViewHolder((ChildViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private AnnotationChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[2]
        );
        // Tags on the image and root are cleared after mapping, and setRootTag ties this binding
        // to the root view.
        this.imageView2.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // Must run after callback is created, because the rebind it requests attaches callback to
        // the image.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewHolderJavaLangObjectNull = false;
        ChildViewHolder viewHolder = this.viewHolder;


        // The holder is read at click time, and with no holder set the tap is ignored; sourceId is
        // not checked because this binding creates a single listener with id 1.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {



            viewHolder.showReplyEditor(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
