/*
 * Binds the search screen to a SearchViewModel. The view model's title ObservableField drives the
 * title text, and the model itself is registered as the toolbar's search-input listener. Three
 * dirty bits record what changed: 0x1 for a title change, 0x2 for a new view model and 0x4 for a
 * full invalidation. executeBindings reads these bits to decide which views to update. It also
 * registers an observer on the title field in local slot 0, so that later title changes mark the
 * binding dirty again.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.fileBrowse.searchDocument.SearchViewModel;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class SearchBindingImpl extends SearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 3 (root, toolbar, content layout, title) have no entries here.
    sViewsWithIds.put(R.id.ok, 4);
    sViewsWithIds.put(R.id.list_item, 5);
    sViewsWithIds.put(R.id.empty_stub, 6);
  }
  // views
  private final LinearLayout rootLayout;
  private final RelativeLayout contentLayout;
  private long dirtyFlags = -1L;

  public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: slots 0 to 3 plus the ok, list and empty-stub views in slots 4 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed: the view model's title, in slot 0.
    super(bindingComponent, root, 1,
        new ViewStubProxy((ViewStub) bindings[6]),
        (EmptyRecyclerView) bindings[5],
        (TextView) bindings[4],
        (TextView) bindings[3],
        (KSToolbar) bindings[1]);
    // Lets the proxy build the inflated stub layout's binding with this binding's component.
    this.emptyStub.setContainingBinding(this);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.title.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 forces the full 0x7 mask, so both the title and the toolbar listener are rebound.
      dirtyFlags = 0x4L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    // The cast holds because slot 0 is only ever registered with viewModel.title.
    return onTextChanged((ObservableField<Spanned>) object, fieldId);
  }

  private boolean onTextChanged(ObservableField<Spanned> viewModelTitle, int fieldId) {
    // ObservableField changes arrive with the _all property id. Any other id is not treated as a
    // change.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BindingVariables.viewModel == variableId) {
      setViewModel((SearchViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(SearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x2 falls within both the 0x7 and 0x6 masks, so the title and the toolbar listener are
      // both refreshed.
      dirtyFlags |= 0x2L;
    }
    // Tells observers of this binding's viewModel property, then schedules the rebind.
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchViewModel viewModel = this.viewModel;
    // current value of viewModel.title
    android.text.Spanned viewModelTextText = null;
    ObservableField<Spanned> viewModelText = null;
    // Any of the three bits rereads the title. A null view model yields a null field, and then a
    // null text.
    if ((dirtyFlags & 0x7L) != 0) {

        // read viewModel.title
        viewModelText = viewModel != null? viewModel.title : null;
        // Moves the slot-0 observer to the current title field; with a null field, nothing is
        // observed.
        updateRegistration(0, viewModelText);


        viewModelTextText = viewModelText != null? viewModelText.get() : null;
    }
    if ((dirtyFlags & 0x7L) != 0) {

        TextViewBindingAdapter.setText(this.title, viewModelTextText);
    }
    // A title-only change sets just 0x1, and 0x1 & 0x6 is 0, so the listener is left as it is.
    if ((dirtyFlags & 0x6L) != 0) {

        this.toolbar.setOnSearchInputEventListener(viewModel);
    }
    // The empty-state binding exists only after the stub has inflated, and then it is bound in the
    // same pass.
    if (emptyStub.getBinding() != null) {
      executeBindingsOn(emptyStub.getBinding());
    }
  }
}
