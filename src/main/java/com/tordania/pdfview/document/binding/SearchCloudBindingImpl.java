/*
 * Binds the cloud search screen to a SearchCloudViewModel. Setting the model or invalidating marks
 * dirty bits, and executeBindings then reads the model's result ObservableField into the title
 * text and passes the model to the toolbar as its search input listener. result is observed in
 * slot 0, so a value change sets only bit 0x1, which refreshes the title but not the toolbar. Each
 * pass also runs the bindings of the empty-state stub once it has been inflated.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.SearchCloudViewModel;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class SearchCloudBindingImpl extends SearchCloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The list goes to index 4 and the stub to index 5. Indices 0 to 3 are the root, toolbar,
        // empty frame and title, which the constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item, 4);
        sViewsWithIds.put(R.id.empty_stub, 5);
    }

    // views
    @NonNull
    private final LinearLayout listLayout;
    @NonNull
    private final FrameLayout emptyLayout;

    private long dirtyFlags = -1L;

    public SearchCloudBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The raw ViewStub at index 5 is wrapped so the binding of the layout it inflates can be
        // reached later.
        super(bindingComponent, root, 1
                , new ViewStubProxy((ViewStub) bindings[5])
                , (EmptyRecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (KSToolbar) bindings[1]
        );
        // Lets the stub's future binding find this one as its parent when it is inflated.
        this.emptyStub.setContainingBinding(this);
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.emptyLayout = (FrameLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 forces a full pass, since both masks 7 and 6 in executeBindings include it.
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
        // Only the viewModel id is handled. Other ids return false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SearchCloudViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchCloudViewModel ViewModel) {
        // Assigned before bit 0x2 is set and the rebind requested, so the next pass reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the result observable registered in executeBindings. Other slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<android.text.Spanned>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<android.text.Spanned> ViewModelTitle, int fieldId) {
        // ObservableField signals its value changes with _all. Only those mark bit 0x1.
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
        // Snapshot and reset under the lock, so bits set during this pass carry over to the next.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchCloudViewModel viewModel = this.viewModel;
        android.text.Spanned viewModelTitleGet = null;
        android.databinding.ObservableField<android.text.Spanned> viewModelTitle = null;

        // Mask 7 covers a title change, a model change and a full rebind, so the field is re-read
        // in each case.
        if ((dirtyFlags & 7) != 0) {


                viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.result;
                }
                // Points slot 0 at the current field and drops any previous one. With no model,
                // nothing is observed.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // With no model or an empty field the text is set to null. For example, after
        // result.set(x) the flags are 0x1, so 1 & 7 applies x here.
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Mask 6 skips a title-only change (1 & 6 is 0), so the listener is set again only when
        // the model changes or on a full rebind. A null model clears it.
        if ((dirtyFlags & 6) != 0) {

            this.toolbar.setOnSearchInputEventListener(viewModel);
        }
        // getBinding stays null until the stub is inflated, so this step runs only once the empty
        // layout exists.
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
