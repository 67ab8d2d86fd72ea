/*
 * Concrete binding for a convert view with a container and two text views, wiring each view to a
 * view-model action through numbered click listeners. The constructor finds the views and creates
 * three listeners that route back into onItemClick with their source id. It then calls
 * invalidateAll, and the resulting rebind attaches the listeners. The view model is read only when
 * a click arrives, so setVm needs no listener rewiring, and a click with no model set does
 * nothing.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class Convert2PicBindingImpl extends ConvertBaseBinding implements com.tordania.pdfview.reader.binding2.ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mOptionsLayout;
    @NonNull
    private final LinearLayout mFooterLayout;
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    /**
     * Bit 0x1 marks a new model from setVm and bit 0x2 a full invalidation; the field holds -1
     * until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public Convert2PicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Convert2PicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots fill from the layout: slots 4, 2 and 3 go to the base constructor, while
        // slots 0 and 1 are the options and footer layouts kept here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.container.setTag(null);
        this.mOptionsLayout = (LinearLayout) bindings[0];
        this.mOptionsLayout.setTag(null);
        this.mFooterLayout = (LinearLayout) bindings[1];
        this.mFooterLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Listeners
        this.mClickListener2 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 2);
        // Each listener carries the source id that onItemClick switches on: 1 for the primary
        // text, 2 for the secondary text and 3 for the container, matching how executeBindings
        // attaches them.
        this.mClickListener3 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 3);
        this.mClickListener1 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and requests a rebind, though executeBindings acts only on 0x2; the listeners
     * read vm at click time, so no view needs refreshing for a new model.
     */
    @Override
    public void setVm(@Nullable Convert2PicPreviewVM vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.convert2PicVm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Convert2PicPreviewVM vm = this.vm;

        // Listeners are attached only after a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.container, mClickListener3);
            BindingAdapters.setOnClick(this.primaryText, mClickListener1);
            BindingAdapters.setOnClick(this.secondaryText, mClickListener2);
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
     * No observable fields are registered here, so no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view-model id is accepted; a value of another type under that id fails the cast
        // with a ClassCastException.
        boolean variableSet = false;
        if (BindingIds.convert2PicVm == variableId) {
            setVm((Convert2PicPreviewVM) variable);
            variableSet = true;
        }
        return variableSet;
    }


    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        Convert2PicPreviewVM vm = this.vm;
        // vm != null
        boolean viewFileJavaLangObjectNull = false;

        // For example, a tap on the secondary text arrives with id 2 and calls onSelectAllClicked;
        // when vm is null, every case returns without action.
        switch (sourceId) {
            case 2: {
                // prepare variables
                // vm != null
                viewFileJavaLangObjectNull = (vm) != (null);
                if (viewFileJavaLangObjectNull) {
                    // vm.onSelectAllClicked()
                    vm.onSelectAllClicked();
                }
                break;
            }
            case 3: {
                // prepare variables
                // vm != null
                viewFileJavaLangObjectNull = (vm) != (null);
                if (viewFileJavaLangObjectNull) {
                    // vm.onCardClicked()
                    vm.onCardClicked();
                }
                break;
            }
            case 1: {
                // prepare variables
                // vm != null
                viewFileJavaLangObjectNull = (vm) != (null);
                if (viewFileJavaLangObjectNull) {
                    // vm.onSelectClicked()
                    vm.onSelectClicked();
                }
                break;
            }
        }
    }
}
