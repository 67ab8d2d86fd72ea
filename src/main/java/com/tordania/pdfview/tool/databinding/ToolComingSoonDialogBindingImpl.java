/*
 * Binds a ComingSoonItem onto the dialog layout. The constructor looks up the views once into a
 * six-slot array and keeps them in fields. executeBindings fills them whenever a dirty bit is set:
 * bit 0x1 comes from setComingSoonItem and bit 0x2 from invalidateAll. Reads and writes of the
 * dirty bits are synchronized, so a setter on one thread and a rebind on another cannot lose a
 * bit.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.pdffiles.ads.AdImageBinder;
import com.tordania.pdfview.share.ui.widgets.view.CustomRoundAngleImageView;
import com.tordania.pdfview.tool.BindingVariables;
import com.tordania.pdfview.tool.R;
import com.tordania.pdfview.tool.model.ComingSoonItem;

public class ToolComingSoonDialogBindingImpl extends ToolComingSoonDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is filled from the view with id cancel and passed to the parent as iconImage; the
        // other slots come from tagged views.
        sViewsWithIds.put(R.id.cancel, 5);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public ToolComingSoonDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The six slots, indexes 0 to 5, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolComingSoonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (CustomRoundAngleImageView) bindings[1]
            );
        // Each view's binding tag is cleared once the view is held in a field.
        this.roundedIconImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass fills the views, with null values if
        // no item is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them; 0x2 alone still
                // passes the 0x3 mask in executeBindings.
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
        // Returns false for any id other than comingSoonItemId, which tells the caller the
        // variable does not belong to this layout.
        if (BindingVariables.comingSoonItemId == variableId) {
            setComingSoonItem((ComingSoonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComingSoonItem(ComingSoonItem ComingSoonItem) {
        this.mComingSoonItem = ComingSoonItem;
        synchronized(this) {
            // Sets bit 0x1. If an invalidateAll is still pending, the flags read 0x3, and either
            // bit triggers the same full update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.comingSoonItemId);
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
            // The flags are read and reset in one locked step, so a setter that arrives during the
            // update marks a new rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        Drawable comingSoonItemIconDrawable = null;
        ComingSoonItem comingSoonItem = mComingSoonItem;
        String comingSoonItemTitle = null;
        String comingSoonItemContentTwo = null;
        String comingSoonItemContentOne = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all four values stay null and are still pushed into the views
                // below.
                if (comingSoonItem != null) {
                    comingSoonItemIconDrawable = comingSoonItem.getIcon();
                    comingSoonItemTitle = comingSoonItem.getTitle();
                    comingSoonItemContentTwo = comingSoonItem.getLabel();
                    comingSoonItemContentOne = comingSoonItem.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AdImageBinder.setImageResourceDrawable(this.roundedIconImage, comingSoonItemIconDrawable);
            // The description goes to the first text view, the label to the second and the title
            // to the third.
            TextViewBindingAdapter.setText(this.mboundView2, comingSoonItemContentOne);
            TextViewBindingAdapter.setText(this.mboundView3, comingSoonItemContentTwo);
            TextViewBindingAdapter.setText(this.mboundView4, comingSoonItemTitle);
        }
    }
    /**
     * This field starts as all ones. Java runs the initializer after the superclass constructor
     * and before the rest of this constructor, whose invalidateAll then overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
