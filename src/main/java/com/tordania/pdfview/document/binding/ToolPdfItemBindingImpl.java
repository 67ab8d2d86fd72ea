/*
 * Binds a PDF list item to a ToolPdfDocumentViewModel. setViewModel sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings then reads the model's styled name,
 * subtitle and click listener, and applies them to the name text, the date text and the root
 * layout. No field of the model is observed, so later changes inside the model appear only after
 * setViewModel or invalidateAll is called again.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.BindingVariables;

public class ToolPdfItemBindingImpl extends PdfDocumentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The icon goes to index 3 and the divider to index 4. Indices 1 and 2 are the name and
        // date texts, which are bound by expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_icon, 3);
        sViewsWithIds.put(R.id.fileradar_layout_divide, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ToolPdfItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root and indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolPdfItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4 is passed as the divider, 3 as the icon, 1 as nameText and 2 as dateText.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the mapping tags of the two texts bound by expression, as for the root above.
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means a full rebind. It is one of the bits in mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the itemViewModel id is handled. Other ids return false.
        if (BindingVariables.itemViewModel == variableId) {
            setViewModel((com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel.ToolPdfDocumentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel.ToolPdfDocumentViewModel ViewModel) {
        // Assigned before bit 0x1 is set and the rebind requested, so the next pass sees the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change of the model reaches this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock shared with setViewModel and invalidateAll.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel.ToolPdfDocumentViewModel viewModel = this.viewModel;
        android.text.Spanned viewModelStyledName = null;
        java.lang.String viewModelSubtitle = null;
        com.tordania.pdfview.share.helper.SafeClickListener viewModelClickListener = null;

        // Mask 3 matches either a model change (0x1) or a full rebind (0x2). Both lead to the same
        // reads.
        if ((dirtyFlags & 3) != 0) {



                // With a null model the name, subtitle and listener all stay null.
                if (viewModel != null) {
                    // read viewModel.styledName
                    viewModelStyledName = viewModel.getStyledName();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.clickListener;
                }
        }
        if ((dirtyFlags & 3) != 0) {

            // A null model therefore clears the click handler and both texts. Otherwise the styled
            // name and subtitle are written exactly as the model returns them.
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.rootLayout, viewModelClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelStyledName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelSubtitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
