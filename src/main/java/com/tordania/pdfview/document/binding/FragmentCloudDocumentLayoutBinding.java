/*
 * Binds the cloud document screen: a folder path bar, a refreshable recycler area and an empty
 * layout that includes a second binding. A ToolCloudDocumentModel supplies an observable
 * refreshing flag and a swipe listener, and executeBindings pushes both into the
 * SwipeRefreshLayout. Dirty bits mark what changed: 1 is the refreshing observable, 2 the included
 * binding, 4 a new view model and 8 a full invalidation. Invalidation, pending checks, the
 * lifecycle owner and every binding pass also reach the included binding.
 */
package com.tordania.pdfview.document.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel;

public class FragmentCloudDocumentLayoutBinding extends ToolCloudBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // There are nine slots in all; the view in slot 1 includes
        // fragment_tool_cloud_unsign_layout, whose binding lands in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1, new String[]{"fragment_tool_cloud_unsign_layout"}, new int[]{3}, new int[]{R.layout.fragment_tool_cloud_unsign_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.folder_path, 4);
        viewIdMap.put(R.id.first_path_text, 5);
        viewIdMap.put(R.id.path_scroll_view, 6);
        viewIdMap.put(R.id.scroll_container, 7);
        viewIdMap.put(R.id.recycler_content, 8);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public FragmentCloudDocumentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private FragmentCloudDocumentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[5], (LinearLayout) bindings[4], (CloudDocumentItemBinding) bindings[3], (LinearLayout) bindings[1], (BouncyHorizontalScrollView) bindings[6], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[2], (LinearLayout) bindings[7]);
        // invalidateAll below overwrites this value with bit 8 alone.
        dirtyFlags = -1;
        emptyLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // Invalidates the included binding too, so its views refresh in the same pass.
        toolCloudContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolCloudContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean res = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ToolCloudDocumentModel) variable);
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void setViewModel(ToolCloudDocumentModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass read both the refreshing flag and the swipe listener
            // again.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle.
        toolCloudContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's refreshing observable, which executeBindings
        // registers; local field 1 is the included binding.
        switch (localFieldId) {
            case 0:
                return onSelectedChange((ObservableBoolean) object, fieldId);
            case 1:
                return onRefreshChange((CloudDocumentItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChange(ObservableBoolean object, int fieldId) {
        // Only a change reported under _all sets bit 1; other ids return false, so no rebind is
        // requested.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshChange(CloudDocumentItemBinding object, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = null;
        boolean refreshing = false;
        // Flags are copied and cleared under the lock, so changes that arrive during the pass set
        // new bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolCloudDocumentModel viewModel = this.viewModel;
        // Mask 13 covers bits 1, 4 and 8. For example, a refreshing toggle gives flags 1, so 1 &
        // 13 is nonzero and setRefreshing runs, while 1 & 12 is zero and the listener is left
        // alone. A new view model gives 4, which passes both masks.
        if ((dirtyFlags & 13) != 0) {
            ObservableBoolean viewModelRefreshing = null;
            if (viewModel != null) {
                viewModelRefreshing = viewModel.refreshing;
            }
            // Moves the listener to the current observable, or drops it when there is no view
            // model, so later toggles reach onFieldChange as local field 0.
            updateRegistration(0, viewModelRefreshing);
            // Without a view model the layout shows as not refreshing.
            refreshing = viewModelRefreshing != null ? viewModelRefreshing.get() : false;
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    swipeRefreshListener = viewModel.swipeRefreshListener;
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {
            refreshLayout.setOnRefreshListener(swipeRefreshListener);
        }
        if ((dirtyFlags & 13) != 0) {
            refreshLayout.setRefreshing(refreshing);
        }
        // Runs the included binding's pending work synchronously within this pass.
        executeBindingsOn(toolCloudContent);
    }

}
