/*
 * Binds a ToolItem to a tool list row. setToolItem stores the item and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings copies the item's icon and
 * document text into the row. The new-label view is found by id only and is never written here.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.pdffiles.ads.AdImageBinder;
import com.tordania.pdfview.tool.BindingVariables;
import com.tordania.pdfview.tool.R;
import com.tordania.pdfview.tool.model.ToolItem;

public class ToolItemBindingImpl extends ToolItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id tv_new fills slot 3, which the parent keeps as newLabel.
        sViewsWithIds.put(R.id.tv_new, 3);
    }
    private final LinearLayout mboundView0;

    public ToolItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only toolItemId is accepted; any other id returns false.
        if (BindingVariables.toolItemId == variableId) {
            setToolItem((ToolItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolItem(ToolItem ToolItem) {
        this.mToolItem = ToolItem;
        // A new item ORs in 0x1. Example: 0x2 from invalidateAll plus 0x1 gives 0x3, and one
        // executeBindings pass handles both.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.toolItemId);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable toolItemIconDrawable = null;
        ToolItem toolItem = mToolItem;
        String toolItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both values stay null and are still pushed into the views
                // below.
                if (toolItem != null) {
                    // The name text shows getDocument(), while ToolFragment.onItemClick matches
                    // taps on getName(), so the two fields serve different roles.
                    toolItemName = toolItem.getDocument();
                    toolItemIconDrawable = toolItem.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AdImageBinder.setImageResourceDrawable(this.iconImage, toolItemIconDrawable);
            TextViewBindingAdapter.setText(this.nameText, toolItemName);
        }
    }
    /**
     * invalidateAll in the constructor overwrites this with 0x2, so the first executeBindings pass
     * binds whatever item is current.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
