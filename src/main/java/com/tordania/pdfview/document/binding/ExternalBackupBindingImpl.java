/*
 * Binds an ExternalBackupModel's observable progress value to the layout's progress bar and keeps
 * the title, progress text and cancel views for direct use. A long mask records what changed.
 * setViewModel, a notice from the watched ObservableInt and invalidateAll each set a bit and
 * request a rebind. executeBindings then takes and clears the mask under the object's lock,
 * rereads the progress and writes it to the bar.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;

public class ExternalBackupBindingImpl extends ExternalBackupBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to their slots in the array built by mapBindings; slot 0 (root) and slot 1
     * (progress bar) have no entry and are found by their layout tags.
     */
    private static final SparseIntArray sparseIndices = new SparseIntArray();

    static {
        sparseIndices.put(R.id.title, 2);
        sparseIndices.put(R.id.tv_progress, 3);
        sparseIndices.put(R.id.cancel, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long dirtyFlags = -1;
    public ExternalBackupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sparseIndices));
    }
    private ExternalBackupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables watched: only viewModel.progress, under local id 0.
        super(bindingComponent, root, 1
                // bindings
                , (android.widget.TextView) bindings[4] , (android.widget.ProgressBar) bindings[1] , (android.widget.TextView) bindings[2] , (android.widget.TextView) bindings[3] );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tags used to find the root and the progress bar are cleared once the references are
        // held.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x4 still falls inside the 0x7
                // test in executeBindings, so the next pass runs in full.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell this binding ignored it.
        if (BindingVariables.externalBackupModel == variableId) {
            setViewModel((com.tordania.pdfview.document.fileBrowse.externalDocument.backup.ExternalBackupModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.document.fileBrowse.externalDocument.backup.ExternalBackupModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a replaced model, so the progress is reread from the new model on the
            // next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.externalBackupModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot given to updateRegistration for viewModel.progress, so
                // notices about that value arrive here.
                return onProgressChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(android.databinding.ObservableInt ViewModelProgress, int fieldId) {
        // Only an _all notice marks the value dirty; returning true tells the caller a rebind is
        // needed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a change made during the view
            // writes sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tordania.pdfview.document.fileBrowse.externalDocument.backup.ExternalBackupModel viewModel = this.viewModel;
        android.databinding.ObservableInt viewModelProgress = null;
        int viewModelProgressInt0 = 0;

        // 0x7 covers all three bits, so any change rereads progress; a model swap alone leaves
        // 0x2, and 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                }
                // Re-registering on each pass follows the current model's ObservableInt; with no
                // model, null is registered and nothing stays watched.
                updateRegistration(0, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.progress.get()
                    viewModelProgressInt0 = viewModelProgress.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no progress object, the bar is set to 0.
            this.progressBar.setProgress(viewModelProgressInt0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
