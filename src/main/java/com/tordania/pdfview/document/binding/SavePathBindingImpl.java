/*
 * Binds the save path screen to its SavePathViewModel and routes the toolbar's left button to that
 * model. The constructor maps four views, wraps this binding in a SavePathClickListener and marks
 * the bindings dirty. executeBindings then attaches that listener to the toolbar only on a full
 * invalidation. A click arrives at onToolbarItemClick, which reads whatever view model is current
 * at that moment, so replacing the model through setViewModel or setVariable takes effect without
 * attaching the listener again.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.listeners.SavePathClickListener;
import com.tordania.pdfview.document.save.model.SavePathViewModel;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

/**
 * 保存路径页的DataBinding
 * Save the DataBinding of the path page
 */
public class SavePathBindingImpl extends SavePathBinding implements SavePathClickListener.LeftClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only the list is found by id at slot 3. The root, toolbar and container fill slots 0 to
        // 2 from their tags, which the constructor then clears.
        viewIdMap.put(R.id.recycler, 3);
    }

    private final KSToolbar.ToolbarLeftClickListener leftButtonListener;

    // 保存路径页的根布局
    // The root layout of save path page
    private final LinearLayout rootLayout;

    // 保存路径页的容器布局
    // The container layout of the save path page
    private final FrameLayout fragmentContainer;


    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1;

    public SavePathBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private SavePathBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (KSToolbar) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.fragmentContainer = ((FrameLayout) bindings[2]);
        this.fragmentContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);

        // The id 1 is passed back as clickId. onToolbarItemClick ignores it because only one click source
        // exists.
        leftButtonListener = new SavePathClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int arg0, Object arg1, int arg2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean result = true;
        // Only the view model variable is accepted; any other id returns false so the caller knows
        // it was not handled.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SavePathViewModel) variableValue);
            return result;
        }
        return false;
    }

    @Override
    public void setViewModel(SavePathViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so this schedules a rebind but reattaches
            // nothing; the click path reads the field directly.
            dirtyFlags |= 0x0001L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();

    }

    /**
     * 返回键的点击监听
     * Click listen for back key
     */
    @Override
    public final void onToolbarItemClick(int clickId, View view) {
        SavePathViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;

        // With no view model set, the click is dropped.
        if (viewModelNotNull) {
            viewModel.onConfirmClick(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsTemp;
        synchronized (this) {
            dirtyFlagsTemp = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SavePathViewModel viewModel = this.viewModel;

        // Bit 0x2 comes only from invalidateAll, so the listener is attached once per full
        // invalidation; a rebind started by setViewModel leaves it as it is.
        if ((dirtyFlagsTemp & 0x0002L) != 0) {
            toolbar.setOnLeftButtonClickListener(this.leftButtonListener);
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
            dirtyFlags = 0x0002L;
        }
        requestRebind();
    }


}
