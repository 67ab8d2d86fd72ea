/*
 * Binds the OneDrive browse screen to a OneDriveViewModel. setViewModel or invalidateAll sets
 * dirty bits and schedules executeBindings. That method reads the view model's refresh listener, a
 * root-click callback and the ObservableField loading. It wires the callback to emptyText, the
 * listener to refreshLayout, and the loading value to the refreshing state. loading is registered
 * in observable slot 0, so a later change sets only bit 0x1 through onRefreshingChanged. The next
 * pass then updates just the refreshing state and leaves the listeners alone.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class OneDriveBrowseBindingImpl extends OneDriveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids for views reached only by id, at indices 4 to 8. Indices 0 to 3 are the root, the
        // upload frame, emptyText and refreshLayout, which the constructor touches directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.directory_scroll, 5);
        sViewsWithIds.put(R.id.directory_name, 6);
        sViewsWithIds.put(R.id.recycler_content, 7);
        sViewsWithIds.put(R.id.upload_file_to_one_drive, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout2;
    @NonNull
    private final FrameLayout uploadLayout;
    /**
     * Created on first use and kept for the life of the binding. Each rebind only swaps the view
     * model it forwards to.
     */
    private UploadClickListener clickListener;

    /**
     * Bit 0x1 means loading changed, 0x2 means the view model changed, and 0x4 means a full
     * rebind. The constructor replaces the initial all-ones value with 0x4.
     */
    private long dirtyFlags = -1L;

    public OneDriveBrowseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers indices 0 to 8: the tagged views plus the five id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OneDriveBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the loading observable registered in executeBindings.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[6]
                , (BouncyHorizontalScrollView) bindings[5]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[7]
                , (SwipeRefreshLayout) bindings[3]
                , (KSToolbar) bindings[4]
                , (TextView) bindings[8]
        );
        // Clears the tags mapBindings used on the views it bound by expression, before setRootTag
        // marks the root.
        this.emptyText.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.uploadLayout = (FrameLayout) bindings[1];
        this.uploadLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough to force a full pass, because both masks tested in
            // executeBindings (7 and 6) include it.
            dirtyFlags = 4;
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
        // Only the oneDriveViewModel id is handled. Any other id returns false so the caller knows
        // this layout has no such variable.
        if (BindingVariables.oneDriveViewModel == variableId) {
            setViewModel((com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel ViewModel) {
        // The field is assigned before the bit is set and the rebind requested, so the next
        // executeBindings pass reads the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.oneDriveViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onRefreshingChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onRefreshingChanged(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        // ObservableField reports its value changes with the _all id, so only those mark bit 0x1.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. Bits set during the rest
        // of this pass remain for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel viewModel = this.viewModel;
        SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelRefreshing = null;
        com.tordania.pdfview.document.binding.OneDriveBrowseBindingImpl.UploadClickListener androidViewViewOnClickViewModelOnRootClickViewModelJavaLangObject = null;
        boolean viewModelRefreshingAndroidDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = false;

        // Mask 7 matches any of the three bits, so every pass that has work reads the loading
        // field.
        if ((dirtyFlags & 7) != 0) {


            // Mask 6 matches a view-model change or a full rebind. The refresh listener and click
            // callback depend only on the model itself, so a loading-only change (flags 0x1) skips
            // them.
            if ((dirtyFlags & 6) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshListener
                        viewModelOnRefreshListener = viewModel.refreshListener;
                    }


                    // Reuses the single cached listener and points it at the current model. Inside
                    // this branch the model is non-null, so setViewModel returns the listener
                    // itself rather than null.
                    if (viewModel != null) {
                        // read (viewModel)::onRootClick
                        androidViewViewOnClickViewModelOnRootClickViewModelJavaLangObject = (((clickListener == null) ? (clickListener = new com.tordania.pdfview.document.binding.OneDriveBrowseBindingImpl.UploadClickListener()) : clickListener).setViewModel(viewModel));
                    }
            }
                // Re-read on every pass, including a loading-only one, because the field object
                // may have been replaced on the model.
                viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.loading;
                }
                // Moves slot 0 to the current observable and drops any previous one. Passing null
                // leaves the slot with nothing observed.
                updateRegistration(0, viewModelRefreshing);


                // safeUnbox turns a null Boolean into false. With no model or no field, the
                // refreshing state also stays false.
                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingAndroidDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing.get());
                }
        }
        // With a null model both values remain null, so the click callback and refresh listener
        // are cleared from the views.
        if ((dirtyFlags & 6) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.emptyText, (android.view.View.OnClickListener) androidViewViewOnClickViewModelOnRootClickViewModelJavaLangObject);
            this.refreshLayout.setOnRefreshListener(viewModelOnRefreshListener);
        }
        // For example, after loading.set(true) the flags are 0x1: 1 & 6 is 0, so the listeners are
        // not touched, while 1 & 7 is 1, so setRefreshing(true) runs.
        if ((dirtyFlags & 7) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingAndroidDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet);
        }
    }

    /**
     * Adapts a View.OnClickListener to the view model's onRootClick. setViewModel returns null for
     * a null model, so no click handler is installed in that case.
     */
    public static class UploadClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel value;
        public UploadClickListener setViewModel(com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRootClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
