/*
 * Keeps the gesture layout in step with a GestureVM. The page title comes from pageText, the left
 * and right icons' enabled look from canGoPrevious and canGoNext, and taps on the icons go to
 * previousPage and nextPage. The three observables are registered as local fields 0, 1 and 2 with
 * updateRegistration. When one of them fires, onFieldChange sets that field's dirty bit, and the
 * next executeBindings refreshes only the views that depend on it. Bit 0x8 marks a replaced view
 * model and 0x10 a full invalidation, and both refresh every dependent view.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.gesture.DrawableLayout;
import com.tordania.pdfview.reader.shell.gesture.GestureVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class GestureLayoutBindingImpl extends GestureLayoutBinding implements ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  /**
   * Bindings slot 2, kept private because the base class exposes no title field.
   */
  private final TextView titleText;

  /**
   * Id 2, attached to leftIcon and routed to previousPage.
   */
  private final View.OnClickListener secondClickListener;

  /**
   * Id 1, attached to rightIcon and routed to nextPage.
   */
  private final View.OnClickListener firstClickListener;

  /**
   * Bits: 0x1 pageText, 0x2 canGoPrevious, 0x4 canGoNext, 0x8 new view model, 0x10 full rebind.
   * The constructor's invalidateAll replaces the starting value of -1.
   */
  private long mDirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Only the bottom bar is found by id, at slot 4. Slots 0 to 3 come from the layout's binding
    // tags.
    viewIdMap.put( R.id.ll_gesture_bottom , 4 );
  }

  public GestureLayoutBindingImpl(DataBindingComponent bindingComponent , View root) {
    this( bindingComponent , root , mapBindings  ( bindingComponent , root , 5 , includedLayouts , viewIdMap ) );
  }

  /**
   * Sets 0x8, which falls inside the 0x19, 0x1a and 0x1c masks, so all three observables are
   * re-read and re-registered against the new model.
   */
  @Override
  public void setGestureVM(GestureVM gestureVM) {
    this.mGestureVM = gestureVM;
    synchronized ( this ) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged( BindingIds.gestureVM );
    super.requestRebind();
  }

  /**
   * Each mask is one observable's bit plus 0x18. For example, dirty 0x2 from canGoPrevious: 0x2 &
   * 0x19 is 0 and 0x2 & 0x1c is 0, so only the 0x1a branch runs and only leftIcon's alpha is
   * updated.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized ( this ) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    GestureVM gestureVM = this.mGestureVM;
    String gestureVMTitle = null;
    boolean gestureVMRedoEnabled = false;
    boolean gestureVMUndoEnabled = false;

    if ( ( dirtyFlags & 0x1fL ) != 0 ) {


      if ( ( dirtyFlags & 0x19L ) != 0 ) {

        ObservableField<String> gestureVMTitleObject = null;
        if ( gestureVM != null ) {
          gestureVMTitleObject = gestureVM.pageText;
        }
        // Re-registering slot 0 moves the listener to the current model's pageText, or drops it
        // when the model or the field is null, so changes on a replaced model no longer mark this
        // binding dirty.
        updateRegistration(0 , gestureVMTitleObject);


        if ( gestureVMTitleObject != null ) {
          gestureVMTitle = gestureVMTitleObject.get();
        }
      }
      if ( ( dirtyFlags & 0x1aL ) != 0 ) {

        ObservableBoolean gestureVMUndoEnabledObject = null;
        if ( gestureVM != null ) {
          gestureVMUndoEnabledObject = gestureVM.canGoPrevious;
        }
        updateRegistration(1 , gestureVMUndoEnabledObject);


        if ( gestureVMUndoEnabledObject != null ) {
          gestureVMUndoEnabled = gestureVMUndoEnabledObject.get();
        }
      }
      if ( ( dirtyFlags & 0x1cL ) != 0 ) {

        ObservableBoolean gestureVMRedoEnabledObject = null;
        if ( gestureVM != null ) {
          gestureVMRedoEnabledObject = gestureVM.canGoNext;
        }
        updateRegistration(2 , gestureVMRedoEnabledObject);


        if ( gestureVMRedoEnabledObject != null ) {
          gestureVMRedoEnabled = gestureVMRedoEnabledObject.get();
        }
      }
    }
    if ( ( dirtyFlags & 0x19L ) != 0 ) {
      TextViewBindingAdapter.setText(this.titleText, gestureVMTitle);
    }
    // The listeners never change, so they are attached only on a full rebind (0x10) and not when
    // the view model is swapped.
    if ( ( dirtyFlags & 0x10L ) != 0 ) {

      BindingAdapters.setOnClick(this.leftIcon, this.secondClickListener);
      BindingAdapters.setOnClick(this.rightIcon , this.firstClickListener);
    }
    if ( ( dirtyFlags & 0x1aL ) != 0 ) {

      BindingAdapters.setEnabledAlpha(this.leftIcon, gestureVMUndoEnabled);
    }
    if ( ( dirtyFlags & 0x1cL ) != 0 ) {

      BindingAdapters.setEnabledAlpha(this.rightIcon , gestureVMRedoEnabled);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized ( this ) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized ( this ) {
      // Setting 0x10 alone is enough, because every mask includes it.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * The cases match the indices passed to updateRegistration: 0 pageText, 1 canGoPrevious, 2
   * canGoNext. Returning true makes the data binding library schedule a rebind.
   */
  @Override
  protected boolean onFieldChange( int localFieldId , Object object , int fieldId ) {
    switch( localFieldId ) {
      case 0:
        return onTextChanged( (ObservableField<String>) object , fieldId );
      case 1:
        return onCheckedChanged( (ObservableBoolean) object , fieldId );
      case 2:
        return onLockChanged( (ObservableBoolean) object , fieldId );
    }
    return false;
  }

  @Override
  public boolean setVariable( int variableId , Object variable ) {
    boolean variableSet = true;
    if ( BindingIds.gestureVM == variableId ) {
      setGestureVM( (GestureVM) variable );
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private GestureLayoutBindingImpl(DataBindingComponent bindingComponent , View root , Object[] bindings) {
    // localFieldCount is 3, for the three registered observables. Slot mapping: 0 is the root
    // DrawableLayout, 1 rightIcon, 2 titleText, 3 leftIcon, 4 the bottom bar.
    super(bindingComponent, root, 3 , (DrawableLayout) bindings[0],
        (LinearLayout) bindings[4],
        (ImageView) bindings[3],
        (ImageView) bindings[1]);
    this.drawableLayout.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    setRootTag(root);
    // listeners
    this.secondClickListener = new ClickListener(this, 2);
    this.firstClickListener = new ClickListener(this, 1);
    // The listeners are assigned before invalidateAll, so they exist when the first
    // executeBindings attaches them.
    invalidateAll();
  }

  /**
   * Only a change to the observable's value property marks pageText dirty; any other property id
   * returns false and schedules nothing.
   */
  private boolean onTextChanged( ObservableField<String> gestureVMTitle , int fieldId ) {
    if ( fieldId == BindingIds.value ) {
      synchronized ( this ) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles canGoPrevious, local field 1, by setting bit 0x2.
   */
  private boolean onCheckedChanged( ObservableBoolean gestureVMUndoEnabled , int fieldId ) {
    if ( fieldId == BindingIds.value ) {
      synchronized ( this ) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles canGoNext, local field 2, by setting bit 0x4.
   */
  private boolean onLockChanged( ObservableBoolean gestureVMRedoEnabled , int fieldId ) {
    if ( fieldId == BindingIds.value ) {
      synchronized ( this ) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * The view model is read at tap time, so a tap made before setGestureVM, or after it is set to
   * null, is ignored.
   */
  @Override
  public final void onItemClick(int viewId , View target) {
    GestureVM gestureVM;
    boolean hasGestureVM = false;
    switch(viewId) {
      case 1: {
        gestureVM = this.mGestureVM;
        hasGestureVM = (gestureVM != null);
        if (hasGestureVM) {
          gestureVM.nextPage();
        }
        break;
      }
      case 2: {
        gestureVM = this.mGestureVM;
        hasGestureVM = (gestureVM != null);
        if (hasGestureVM) {
          gestureVM.previousPage();
        }
        break;
      }
    }
  }
}
