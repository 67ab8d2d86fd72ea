/*
 * Wires two click handlers to a LabelManagementVM: clicks on the private labelName TextView call
 * onAddClicked, and clicks on the title call onRemoveClicked. The listeners are built once in the
 * constructor with source ids 1 and 2 and are attached only during a full invalidation pass.
 * onClick reads mViewModel at the moment of the click, so replacing the model needs no rebinding
 * of the views. The dirty bits are 0x1 for a replaced model and 0x2 for a full invalidation.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.generated.callback.OnClickListener;
import com.tordania.pdfview.document.label.labelManagement.LabelManagementVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class LabelManagementBindingImpl extends LabelManagementBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Left null, so mapBindings locates all three views by their tags: slot 0 is the container, slot
   * 1 is labelName and slot 2 is title.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final TextView labelName;

  /**
   * Built with source id 1, which onClick routes to onAddClicked.
   */
  @NonNull
  private final View.OnClickListener onAddClick;

  /**
   * Built with source id 2, which onClick routes to onRemoveClicked.
   */
  @NonNull
  private final View.OnClickListener onRemoveClick;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public LabelManagementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LabelManagementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.container.setTag(null);
    this.labelName = (android.widget.TextView) bindings[1];
    this.labelName.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    this.onAddClick = new OnClickListener(this, 1);
    this.onRemoveClick = new OnClickListener(this, 2);
    // Must follow the listener assignments, because the pass it schedules attaches those listeners
    // to the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((LabelManagementVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LabelManagementVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x1 sets no listener in executeBindings. The new model takes effect because onClick
        // reads mViewModel whenever a click arrives.
        mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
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
    LabelManagementVM viewModel = mViewModel;
    // Only the 0x2 bit from invalidateAll passes this test. The listeners do not depend on the
    // model, so a model change alone does not re-attach them.
    if ((dirtyFlags & 0x2L) != 0) {

      BindingAdapters.setOnClick(this.labelName, this.onAddClick);
      BindingAdapters.setOnClick(this.title, this.onRemoveClick);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg0) {
        // Any id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                LabelManagementVM viewModel = mViewModel;



                // When no model is set, the click is dropped without any call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAddClicked(callbackArg0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                LabelManagementVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRemoveClicked(callbackArg0);
                }
                break;
            }
        }
  }
}
