/*
 * Applies a LabelManagementVM's translation ObservableInt as the vertical offset of the list and
 * content frame, and its alpha ObservableFloat as the header layout's opacity. The dirty bits are
 * 0x1 for a translation change, 0x2 for an alpha change, 0x4 for a replaced model and 0x8 for a
 * full invalidation. setViewModel, the field-change callbacks and invalidateAll set these bits and
 * request a rebind, and executeBindings consumes them. The two properties are tracked separately,
 * so a change to one never re-reads or reapplies the other.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.label.labelManagement.LabelManagementVM;

public class LabelHeaderBindingImpl extends LabelHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The RelativeLayout at slot 0 of the bindings array, kept privately because no public view
   * field covers it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x8.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the arrow has an id entry, at slot 4. Slots 0 to 3 are the root, header, frame and
    // list, found by their tags, for five views in all.
    sViewsWithIds.put(R.id.arrow, 4);
  }

  public LabelHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LabelHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed fields: local field 0 is translation and local field 1 is alpha, matching the
    // cases in onFieldChange and the updateRegistration calls.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[4]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.recyclerView.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentFrame.setTag(null);
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 falls inside both 0xd and 0xe, so one invalidation re-reads and reapplies both
        // translation and alpha.
        mDirtyFlags = 8L;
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
        // 0x4 is in both masks, so a new or null model refreshes both properties. With a null
        // model, translation becomes 0 and alpha becomes 0f, which makes the header fully
        // transparent.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number, not the object's type, selects the handler. The casts therefore rely on
    // slot 0 always holding an ObservableInt and slot 1 an ObservableFloat.
    switch (localFieldId) {
      case 0 :
        return onTranslationChanged((ObservableInt) object, fieldId);
      case 1 :
        return onAlphaChanged((ObservableFloat) object, fieldId);
    }
    return false;
  }
  private boolean onTranslationChanged(ObservableInt Translation, int fieldId) {
    // Reacts only to BindingVariables.all; other field ids are ignored.
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onAlphaChanged(ObservableFloat Alpha, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so bits set during this pass survive to the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableInt tranVal = null;
    android.databinding.ObservableFloat alphaVal = null;
    int viewModelTranslationGet = 0;
    float viewModelAlphaGet = 0f;
    LabelManagementVM viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1 | 0x4 | 0x8. Example: a translation change alone gives 0x1, which passes this
        // test but fails the alpha test against 0xe, so alpha is neither re-read nor reapplied.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.translation
                    tranVal = viewModel.translation;
                }
                // Re-registers slot 0 on the current observable and drops the previous one;
                // passing null stops watching.
                updateRegistration(0, tranVal);


                if (tranVal != null) {
                    // read viewModel.translation.get()
                    viewModelTranslationGet = tranVal.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.alpha
                    alphaVal = viewModel.alpha;
                }
                updateRegistration(1, alphaVal);


                if (alphaVal != null) {
                    // read viewModel.alpha.get()
                    viewModelAlphaGet = alphaVal.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // setTranslationY and setAlpha exist only from API level 11, so older platforms skip these
      // updates.
      if(getBuildSdkInt() >= 11) {

        // The int is widened to a float pixel offset, and the list and content frame always move
        // by the same amount.
        this.recyclerView.setTranslationY(viewModelTranslationGet);
      this.contentFrame.setTranslationY(viewModelTranslationGet);
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      if(getBuildSdkInt() >= 11) {

        this.headerLayout.setAlpha(viewModelAlphaGet);
      }
    }
  }
}
