/*
 * Connects a settings-panel layout to a SettingVM. It finds the panel's views once, copies
 * view-model state into them, and sends their user events back to the view model. State moves one
 * way through mDirtyFlags: an observable change, a new view model or a full invalidation sets
 * bits, and executeBindings takes and clears those bits, then refreshes only the views whose
 * inputs changed. Events move the other way through small listener objects, each carrying a
 * numeric source id, and onItemClick, onItemChecked, onItemProgressChanged and
 * onItemTrackingStopped use that id to pick the SettingVM method. Listeners are attached in the
 * pass that follows invalidateAll, so the constructor must build them before calling it.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.CheckedChangeListener;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.binding2.ProgressChangeListener;
import com.tordania.pdfview.reader.binding2.StopTrackingListener;
import com.tordania.pdfview.reader.shell.toolbar.bottombar.settings.SettingVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

/**
 * Implements four handler interfaces so that this one object receives the callbacks of every
 * listener it creates; the id each listener carries tells the handler which view fired.
 */
public class SettingPanelBinding extends SettingBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler, ProgressChangeListener.ProgressChangeHandler, StopTrackingListener.StopTrackingHandler {

    // Binding indices of views that have an id but no bound expression.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots 23 to 29 of the 30-slot bindings array; the private
     * constructor reads those slots to hand the content layout, divider lines and light icons to
     * SettingBinding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 23);
        sViewsWithIds.put(R.id.content_text_line, 24);
        sViewsWithIds.put(R.id.lightDown, 25);
        sViewsWithIds.put(R.id.lightUp, 26);
        sViewsWithIds.put(R.id.content_top_line, 27);
        sViewsWithIds.put(R.id.content_mid_line, 28);
        sViewsWithIds.put(R.id.more_divide, 29);
    }

    /**
     * Bits 0 to 13 mark a changed view-model observable, bit 14 (0x4000) a new view model, and bit
     * 15 (0x8000) a full invalidation. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows the value to 0x8000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Built once in the constructor. Its numeric id, not its field name, decides which SettingVM
     * method runs: this one carries id 1 and reaches onFirstTintClick.
     */
    private final View.OnClickListener mOnFirstClick;


    @NonNull
    private final ScrollView mScrollView;

    /**
     * Slot 1; its visibility follows contentShown, as VISIBLE or GONE.
     */
    @NonNull
    private final LinearLayout mContentLayout;

    /**
     * Slot 11; shown only while radioFifthChecked is true.
     */
    @NonNull
    private final ImageView mLightUpView;

    /**
     * Slot 13; shown only while radioEighthChecked is true.
     */
    @NonNull
    private final ImageView mAutoStyleView;

    /**
     * Slot 15; shown only while radioSecondChecked is true.
     */
    @NonNull
    private final ImageView mSecondaryView;

    /**
     * Slot 17; shown only while radioSeventhChecked is true.
     */
    @NonNull
    private final ImageView mVisibilityToggleView;

    /**
     * Slot 2; a click goes through id 1 to onFirstTintClick, and firstTintEnabled is passed to
     * setEnabledAlpha for it.
     */
    @NonNull
    private final ImageView mFirstTintView;

    /**
     * Slot 3; a click goes through id 2 (mOnFifthClick) to onSecondTintClick, and
     * secondTintEnabled is passed to setEnabledAlpha for it.
     */
    @NonNull
    private final ImageView mSecondTintView;

    /**
     * Slot 9; shown only while radioSixthChecked is true.
     */
    @NonNull
    private final ImageView mThirdVisibilityView;

    @NonNull
    private final View.OnClickListener mOnSecondClick;

    @NonNull
    private final View.OnClickListener mOnThirdClick;

    @NonNull
    private final View.OnClickListener mOnFourthClick;

    @NonNull
    private final View.OnClickListener mOnFifthClick;

    @NonNull
    private final View.OnClickListener mOnSixthClick;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnSeventhCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnEighthCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnNinthCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnFirstCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnSecondCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnThirdCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnFourthCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnFifthCheckedChange;

    @NonNull
    private final CompoundButton.OnCheckedChangeListener mOnSixthCheckedChange;

    /**
     * Carries id 6, but onItemProgressChanged ignores the id and always forwards to the view
     * model.
     */
    @NonNull
    private final SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;

    /**
     * Carries id 7; onItemTrackingStopped ignores the id as well.
     */
    @NonNull
    private final SeekBarBindingAdapter.OnStopTrackingTouch mOnStopTrackingTouch;

    /**
     * mapBindings walks the view tree under root and fills a 30-element array. Tagged views land
     * at their tag indices, and the ids in sViewsWithIds land at 23 to 29.
     */
    public SettingPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SettingPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 tells the base binding how many observable fields it may register, matching
        // localFieldId 0 to 13 in onFieldChange. The casts that follow pass view slots in the
        // order SettingBinding's constructor expects.
        super(bindingComponent, root, 14
            , (RadioButton) bindings[16]
            , (LinearLayout) bindings[23]
            , (View) bindings[28]
            , (View) bindings[24]
            , (View) bindings[27]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[14]
            , (ImageView) bindings[25]
            , (SeekBar) bindings[7]
            , (ImageView) bindings[26]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[29]
            , (RadioButton) bindings[20]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[18]
            , (TextView) bindings[22]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[12]
            );
        // setTag(null) removes the lookup tag each bound view carried once mapBindings has placed
        // that view in the array.
        this.radioSeventh.setTag(null);
        this.radioThird.setTag(null);
        this.radioFifth.setTag(null);
        this.radioSecond.setTag(null);
        this.widthSeekBar.setTag(null);
        this.imageSixth.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        // Views that only this class drives are kept in private fields instead of being passed up
        // to SettingBinding.
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mLightUpView = (ImageView) bindings[11];
        this.mLightUpView.setTag(null);
        this.mAutoStyleView = (ImageView) bindings[13];
        this.mAutoStyleView.setTag(null);
        this.mSecondaryView = (ImageView) bindings[15];
        this.mSecondaryView.setTag(null);
        this.mVisibilityToggleView = (ImageView) bindings[17];
        this.mVisibilityToggleView.setTag(null);
        this.mFirstTintView = (ImageView) bindings[2];
        this.mFirstTintView.setTag(null);
        this.mSecondTintView = (ImageView) bindings[3];
        this.mSecondTintView.setTag(null);
        this.mThirdVisibilityView = (ImageView) bindings[9];
        this.mThirdVisibilityView.setTag(null);
        this.radioFourth.setTag(null);
        this.radioFirst.setTag(null);
        this.radioNinth.setTag(null);
        this.textFourth.setTag(null);
        this.radioSixth.setTag(null);
        this.radioEighth.setTag(null);
        // Associates this binding with the root view so that the binding can be looked up from
        // that view later.
        setRootTag(root);
        // listeners
        mOnFirstClick = new ClickListener(this, 1);
        mOnFirstCheckedChange = new CheckedChangeListener(this, 16);
        mOnSecondClick = new ClickListener(this, 4);
        mOnThirdClick = new ClickListener(this, 5);
        mOnFourthClick = new ClickListener(this, 17);
        mOnSecondCheckedChange = new CheckedChangeListener(this, 11);
        mOnThirdCheckedChange = new CheckedChangeListener(this, 14);
        mOnFifthClick = new ClickListener(this, 2);
        mOnSixthClick = new ClickListener(this, 3);
        mOnFourthCheckedChange = new CheckedChangeListener(this, 15);
        mOnFifthCheckedChange = new CheckedChangeListener(this, 9);
        mOnSixthCheckedChange = new CheckedChangeListener(this, 8);
        mOnSeventhCheckedChange = new CheckedChangeListener(this, 12);
        mOnEighthCheckedChange = new CheckedChangeListener(this, 10);
        mOnNinthCheckedChange = new CheckedChangeListener(this, 13);
        mOnProgressChanged = new ProgressChangeListener(this, 6);
        mOnStopTrackingTouch = new StopTrackingListener(this, 7);
        // Must stay last: it schedules the pass with bit 0x8000, which is the pass that attaches
        // the listeners built above, so they must already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them. 0x8000 alone is enough because
                // every mask in executeBindings includes it, so every view is refreshed and the
                // listeners are attached.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x8000 left by invalidateAll, so a fresh binding
            // reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id leaves state untouched and returns
        // false, which tells the caller the variable does not belong to this layout.
        if (BindingIds.viewModel == variableId) {
            setViewModel((SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingVM ViewModel) {
        // Written outside the lock; executeBindings copies it into a local once per pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 14 is in every refresh mask (the 0xc000 prefix). A new view model therefore
            // causes all fourteen observables to be re-read and re-registered, which replaces the
            // subscriptions held on the previous model.
            mDirtyFlags |= 0x4000L;
        }
        // Lets observers of this binding see the view-model swap; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: for example, 0
        // is radioFifthChecked, 3 is brightness (the only ObservableInt), 8 is contentShown and 13
        // is imageThirdSelected.
        switch (localFieldId) {
            case 0 :
                return onBit0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onBit1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onBit2Changed((ObservableBoolean) object, fieldId);
            case 3 :
                return onBit3Changed((ObservableInt) object, fieldId);
            case 4 :
                return onBit4Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onBit5Changed((ObservableBoolean) object, fieldId);
            case 6 :
                return onBit6Changed((ObservableBoolean) object, fieldId);
            case 7 :
                return onBit7Changed((ObservableBoolean) object, fieldId);
            case 8 :
                return onBit8Changed((ObservableBoolean) object, fieldId);
            case 9 :
                return onBit9Changed((ObservableBoolean) object, fieldId);
            case 10 :
                return onBit10Changed((ObservableBoolean) object, fieldId);
            case 11 :
                return onBit11Changed((ObservableBoolean) object, fieldId);
            case 12 :
                return onBit12Changed((ObservableBoolean) object, fieldId);
            case 13 :
                return onBit13Changed((ObservableBoolean) object, fieldId);
        }
        // An unknown slot returns false, which means no rebind is needed.
        return false;
    }
    /**
     * Each onBitN handler sets dirty bit N only when fieldId is BindingIds._all, the id under
     * which an ObservableBoolean or ObservableInt reports a value change. Any other fieldId is
     * ignored and returns false, so no rebind is scheduled.
     */
    private boolean onBit0Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit1Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit2Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds brightness, so this handler takes an ObservableInt; its dirty bit is 0x8.
     */
    private boolean onBit3Changed(ObservableInt object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit4Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit5Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit6Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit7Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit8Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit9Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit10Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit11Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit12Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBit13Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take-and-clear under the lock: a change that arrives during this pass sets new bits in
        // mDirtyFlags and triggers another pass, instead of being wiped when this pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass sees the same view model even if setViewModel runs
        // at the same time.
        SettingVM viewModel = mViewModel;
        // Each local is written to a view only under the same mask that computes it, so the 0
        // defaults, which equal View.VISIBLE, never reach a view without being recomputed first.
        boolean viewModelRadioFifthChecked = false;
        int viewModelRadioFifthCheckedVisibility = 0;
        boolean viewModelRadioSecondChecked = false;
        int viewModelRadioSecondCheckedVisibility = 0;
        boolean viewModelRadioFourthEnabled = false;
        int viewModelBrightness = 0;
        boolean viewModelRadioFirstEnabled = false;
        boolean viewModelImageSixthSelected = false;
        boolean viewModelRadioSixthChecked = false;
        int viewModelRadioSixthCheckedVisibility = 0;
        boolean viewModelRadioEighthChecked = false;
        int viewModelRadioEighthCheckedVisibility = 0;
        boolean viewModelContentHidden = false;
        int viewModelContentShownVisibility = 0;
        boolean viewModelSecondTintEnabled = false;
        boolean viewModelImageSecondSelected = false;
        boolean viewModelRadioSeventhChecked = false;
        int viewModelRadioSeventhCheckedVisibility = 0;
        boolean viewModelFirstTintEnabled = false;
        boolean viewModelImageThirdSelected = false;

        // 0xffff covers bits 0 to 15; bits 16 and above are set only later in this method.
        if ((dirtyFlags & 0xffffL) != 0) {


                // 0xc001 is bit 15, bit 14 and bit 0. radioFifthChecked is therefore re-read after
                // invalidateAll, after setViewModel, or when that observable alone changes; a
                // brightness change (0x8) skips this block.
                if ((dirtyFlags & 0xc001L) != 0) {
                        ObservableBoolean viewModelRadioFifthCheckedField = null;

                        if (viewModel != null) {
                            viewModelRadioFifthCheckedField = viewModel.radioFifthChecked;
                        }
                        // Subscribes slot 0 to the current field so later changes reach
                        // onFieldChange with localFieldId 0. When the view model is null, passing
                        // null drops any earlier subscription.
                        updateRegistration(0, viewModelRadioFifthCheckedField);

                        if (viewModelRadioFifthCheckedField != null) {
                            viewModelRadioFifthChecked = viewModelRadioFifthCheckedField.get();
                        }

                        // Records in the local copy of the flags which outcome the boolean took:
                        // 0x800000 for true, 0x400000 for false.
                        if ((dirtyFlags & 0xc001L) != 0) {
                            if(viewModelRadioFifthChecked) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                        // Example: radioFifthChecked true gives View.VISIBLE for mLightUpView.
                        // False, or a null view model, gives View.GONE, which removes the view
                        // from the layout.
                        viewModelRadioFifthCheckedVisibility = ((viewModelRadioFifthChecked) ? (View.VISIBLE) : (View.GONE));
            }
                if ((dirtyFlags & 0xc002L) != 0) {
                        ObservableBoolean viewModelRadioSecondCheckedField = null;

                        if (viewModel != null) {
                            viewModelRadioSecondCheckedField = viewModel.radioSecondChecked;
                        }
                        updateRegistration(1, viewModelRadioSecondCheckedField);

                        if (viewModelRadioSecondCheckedField != null) {
                            viewModelRadioSecondChecked = viewModelRadioSecondCheckedField.get();
                        }

                        if ((dirtyFlags & 0xc002L) != 0) {
                            if(viewModelRadioSecondChecked) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        viewModelRadioSecondCheckedVisibility = ((viewModelRadioSecondChecked) ? (View.VISIBLE) : (View.GONE));
            }
                if ((dirtyFlags & 0xc004L) != 0) {
                        ObservableBoolean viewModelRadioFourthEnabledField = null;

                        if (viewModel != null) {
                            viewModelRadioFourthEnabledField = viewModel.radioFourthEnabled;
                        }
                        updateRegistration(2, viewModelRadioFourthEnabledField);

                        if (viewModelRadioFourthEnabledField != null) {
                            viewModelRadioFourthEnabled = viewModelRadioFourthEnabledField.get();
                        }
            }
                // brightness is read as a plain int with no range check here; the seek bar's
                // maximum is set to 255 in the listener block.
                if ((dirtyFlags & 0xc008L) != 0) {
                        ObservableInt viewModelBrightnessField = null;

                        if (viewModel != null) {
                            viewModelBrightnessField = viewModel.brightness;
                        }
                        updateRegistration(3, viewModelBrightnessField);

                        if (viewModelBrightnessField != null) {
                            viewModelBrightness = viewModelBrightnessField.get();
                        }
            }
                if ((dirtyFlags & 0xc010L) != 0) {
                        ObservableBoolean viewModelRadioFirstEnabledField = null;

                        if (viewModel != null) {
                            viewModelRadioFirstEnabledField = viewModel.radioFirstEnabled;
                        }
                        updateRegistration(4, viewModelRadioFirstEnabledField);

                        if (viewModelRadioFirstEnabledField != null) {
                            viewModelRadioFirstEnabled = viewModelRadioFirstEnabledField.get();
                        }
            }
                if ((dirtyFlags & 0xc020L) != 0) {
                        ObservableBoolean viewModelImageSixthSelectedField = null;

                        if (viewModel != null) {
                            viewModelImageSixthSelectedField = viewModel.imageSixthSelected;
                        }
                        updateRegistration(5, viewModelImageSixthSelectedField);

                        if (viewModelImageSixthSelectedField != null) {
                            viewModelImageSixthSelected = viewModelImageSixthSelectedField.get();
                        }
            }
                if ((dirtyFlags & 0xc040L) != 0) {
                        ObservableBoolean viewModelRadioSixthCheckedField = null;

                        if (viewModel != null) {
                            viewModelRadioSixthCheckedField = viewModel.radioSixthChecked;
                        }
                        updateRegistration(6, viewModelRadioSixthCheckedField);

                        if (viewModelRadioSixthCheckedField != null) {
                            viewModelRadioSixthChecked = viewModelRadioSixthCheckedField.get();
                        }

                        if ((dirtyFlags & 0xc040L) != 0) {
                            if(viewModelRadioSixthChecked) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        viewModelRadioSixthCheckedVisibility = ((viewModelRadioSixthChecked) ? (View.VISIBLE) : (View.GONE));
            }
                if ((dirtyFlags & 0xc080L) != 0) {
                        ObservableBoolean viewModelRadioEighthCheckedField = null;

                        if (viewModel != null) {
                            viewModelRadioEighthCheckedField = viewModel.radioEighthChecked;
                        }
                        updateRegistration(7, viewModelRadioEighthCheckedField);

                        if (viewModelRadioEighthCheckedField != null) {
                            viewModelRadioEighthChecked = viewModelRadioEighthCheckedField.get();
                        }

                        if ((dirtyFlags & 0xc080L) != 0) {
                            if(viewModelRadioEighthChecked) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        viewModelRadioEighthCheckedVisibility = ((viewModelRadioEighthChecked) ? (View.VISIBLE) : (View.GONE));
            }
                // One observable drives two outputs: mContentLayout's visibility and its inverse,
                // viewModelContentHidden, which goes to setEnabledAlpha for radioThird and
                // radioNinth. For example, contentShown true gives VISIBLE and passes false to
                // both buttons.
                if ((dirtyFlags & 0xc100L) != 0) {
                        ObservableBoolean viewModelContentShownField = null;
                        boolean viewModelContentShown = false;

                        if (viewModel != null) {
                            viewModelContentShownField = viewModel.contentShown;
                        }
                        updateRegistration(8, viewModelContentShownField);

                        if (viewModelContentShownField != null) {
                            viewModelContentShown = viewModelContentShownField.get();
                        }

                        if ((dirtyFlags & 0xc100L) != 0) {
                            if(viewModelContentShown) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        viewModelContentHidden = !viewModelContentShown;
                        viewModelContentShownVisibility = ((viewModelContentShown) ? (View.VISIBLE) : (View.GONE));
            }
                if ((dirtyFlags & 0xc200L) != 0) {
                        ObservableBoolean viewModelSecondTintEnabledField = null;

                        if (viewModel != null) {
                            viewModelSecondTintEnabledField = viewModel.secondTintEnabled;
                        }
                        updateRegistration(9, viewModelSecondTintEnabledField);

                        if (viewModelSecondTintEnabledField != null) {
                            viewModelSecondTintEnabled = viewModelSecondTintEnabledField.get();
                        }
            }
                if ((dirtyFlags & 0xc400L) != 0) {
                        ObservableBoolean viewModelImageSecondSelectedField = null;

                        if (viewModel != null) {
                            viewModelImageSecondSelectedField = viewModel.imageSecondSelected;
                        }
                        updateRegistration(10, viewModelImageSecondSelectedField);

                        if (viewModelImageSecondSelectedField != null) {
                            viewModelImageSecondSelected = viewModelImageSecondSelectedField.get();
                        }
            }
                if ((dirtyFlags & 0xc800L) != 0) {
                        ObservableBoolean viewModelRadioSeventhCheckedField = null;

                        if (viewModel != null) {
                            viewModelRadioSeventhCheckedField = viewModel.radioSeventhChecked;
                        }
                        updateRegistration(11, viewModelRadioSeventhCheckedField);

                        if (viewModelRadioSeventhCheckedField != null) {
                            viewModelRadioSeventhChecked = viewModelRadioSeventhCheckedField.get();
                        }

                        if ((dirtyFlags & 0xc800L) != 0) {
                            if(viewModelRadioSeventhChecked) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                        viewModelRadioSeventhCheckedVisibility = ((viewModelRadioSeventhChecked) ? (View.VISIBLE) : (View.GONE));
            }
                // 0xd000 is 0xc000 plus 0x1000, that is slot 12, not a new kind of bit.
                if ((dirtyFlags & 0xd000L) != 0) {
                        ObservableBoolean viewModelFirstTintEnabledField = null;

                        if (viewModel != null) {
                            viewModelFirstTintEnabledField = viewModel.firstTintEnabled;
                        }
                        updateRegistration(12, viewModelFirstTintEnabledField);

                        if (viewModelFirstTintEnabledField != null) {
                            viewModelFirstTintEnabled = viewModelFirstTintEnabledField.get();
                        }
            }
                // 0xe000 is 0xc000 plus 0x2000, slot 13.
                if ((dirtyFlags & 0xe000L) != 0) {
                        ObservableBoolean viewModelImageThirdSelectedField = null;

                        if (viewModel != null) {
                            viewModelImageThirdSelectedField = viewModel.imageThirdSelected;
                        }
                        updateRegistration(13, viewModelImageThirdSelectedField);

                        if (viewModelImageThirdSelectedField != null) {
                            viewModelImageThirdSelected = viewModelImageThirdSelectedField.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc800L) != 0) {

                // In the invalidateAll pass this runs before the listener block below, so the
                // initial checked state is applied before mOnSeventhCheckedChange is attached and
                // does not reach the view model.
                CompoundButtonBindingAdapter.setChecked(this.radioSeventh, viewModelRadioSeventhChecked);
                this.mVisibilityToggleView.setVisibility(viewModelRadioSeventhCheckedVisibility);
        }
        // Only bit 15 selects listener setup, so setViewModel (bit 14) never re-attaches
        // listeners. The handlers read mViewModel when an event arrives, so a swapped view model
        // is still reached.
        if ((dirtyFlags & 0x8000L) != 0) {

                CompoundButtonBindingAdapter.setListeners(this.radioSeventh, mOnSeventhCheckedChange, (android.databinding.InverseBindingListener)null);
                CompoundButtonBindingAdapter.setListeners(this.radioThird, mOnThirdCheckedChange, (android.databinding.InverseBindingListener)null);
                CompoundButtonBindingAdapter.setListeners(this.radioFifth, mOnFifthCheckedChange, (android.databinding.InverseBindingListener)null);
                CompoundButtonBindingAdapter.setListeners(this.radioSecond, mOnSecondCheckedChange, (android.databinding.InverseBindingListener)null);
                // Runs in the same pass before setProgress further down, so a brightness up to 255
                // is not clamped to the SeekBar's default maximum of 100.
                this.widthSeekBar.setMax(255);
                // No start-tracking handler is set, and the null InverseBindingListener means
                // progress is not written back to brightness automatically; it reaches the view
                // model only through onItemProgressChanged.
                SeekBarBindingAdapter.setOnSeekBarChangeListener(this.widthSeekBar, (SeekBarBindingAdapter.OnStartTrackingTouch)null, mOnStopTrackingTouch, mOnProgressChanged, (android.databinding.InverseBindingListener)null);
                BindingAdapters.setOnClick(this.imageSixth, this.mOnSixthClick);
                BindingAdapters.setOnClick(this.imageSecond, this.mOnSecondClick);
                BindingAdapters.setOnClick(this.imageThird, this.mOnThirdClick);
                BindingAdapters.setOnClick(this.mFirstTintView, this.mOnFirstClick);
                BindingAdapters.setOnClick(this.mSecondTintView, this.mOnFifthClick);
                CompoundButtonBindingAdapter.setListeners(this.radioFourth, mOnFourthCheckedChange, (android.databinding.InverseBindingListener)null);
                CompoundButtonBindingAdapter.setListeners(this.radioFirst, mOnFirstCheckedChange, (android.databinding.InverseBindingListener)null);
                CompoundButtonBindingAdapter.setListeners(this.radioNinth, mOnNinthCheckedChange, (android.databinding.InverseBindingListener)null);
                BindingAdapters.setOnClick(this.textFourth, this.mOnFourthClick);
                CompoundButtonBindingAdapter.setListeners(this.radioSixth, mOnSixthCheckedChange, (android.databinding.InverseBindingListener)null);
                CompoundButtonBindingAdapter.setListeners(this.radioEighth, mOnEighthCheckedChange, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

                // Receives the inverse of contentShown, not the value itself.
                BindingAdapters.setEnabledAlpha(this.radioThird, viewModelContentHidden);
                this.mContentLayout.setVisibility(viewModelContentShownVisibility);
                BindingAdapters.setEnabledAlpha(this.radioNinth, viewModelContentHidden);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

                // This runs after the listener block, so in the invalidateAll pass a checked state
                // that differs from the button's current one reaches the attached listener and
                // onOptionCheckedChanged.
                CompoundButtonBindingAdapter.setChecked(this.radioFifth, viewModelRadioFifthChecked);
                this.mLightUpView.setVisibility(viewModelRadioFifthCheckedVisibility);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.radioSecond, viewModelRadioSecondChecked);
                this.mSecondaryView.setVisibility(viewModelRadioSecondCheckedVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

                // A progress change made here also reaches onItemProgressChanged, with the
                // from-user flag false.
                SeekBarBindingAdapter.setProgress(this.widthSeekBar, viewModelBrightness);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

                // Passes the selection state plus two colors resolved from resources on every
                // refresh; BindingAdapters decides which color applies.
                BindingAdapters.setSelectedColors(this.imageSixth, viewModelImageSixthSelected, getColorFromResource(this.imageSixth, R.color.public_theme_blue_select), getColorFromResource(this.imageSixth, R.color.pdf_reader_setting_line_spacing_color));
        }
        if ((dirtyFlags & 0xc400L) != 0) {

                BindingAdapters.setSelectedColors(this.imageSecond, viewModelImageSecondSelected, getColorFromResource(this.imageSecond, R.color.public_theme_blue_select), getColorFromResource(this.imageSecond, R.color.pdf_reader_setting_line_spacing_color));
        }
        // Mask 0xe000 ties imageThird to slot 13 (imageThirdSelected).
        if ((dirtyFlags & 0xe000L) != 0) {

                BindingAdapters.setSelectedColors(this.imageThird, viewModelImageThirdSelected, getColorFromResource(this.imageThird, R.color.public_theme_blue_select), getColorFromResource(this.imageThird, R.color.pdf_reader_setting_line_spacing_color));
        }
        if ((dirtyFlags & 0xc080L) != 0) {

                this.mAutoStyleView.setVisibility(viewModelRadioEighthCheckedVisibility);
                CompoundButtonBindingAdapter.setChecked(this.radioEighth, viewModelRadioEighthChecked);
        }
        // Mask 0xd000 ties mFirstTintView to slot 12 (firstTintEnabled).
        if ((dirtyFlags & 0xd000L) != 0) {

                BindingAdapters.setEnabledAlpha(this.mFirstTintView, viewModelFirstTintEnabled);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

                BindingAdapters.setEnabledAlpha(this.mSecondTintView, viewModelSecondTintEnabled);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

                this.mThirdVisibilityView.setVisibility(viewModelRadioSixthCheckedVisibility);
                CompoundButtonBindingAdapter.setChecked(this.radioSixth, viewModelRadioSixthChecked);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

                // A null view model leaves the local false, so radioFourth is disabled until a
                // model supplies true.
                this.radioFourth.setEnabled(viewModelRadioFourthEnabled);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

                this.radioFirst.setEnabled(viewModelRadioFirstEnabled);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // Ids 3, 4 and 5 come from imageSixth, imageSecond and imageThird, and all three call
        // onLineSpacingClick with the clicked view as the only input that tells them apart. Id 17
        // comes from textFourth. An unknown id does nothing.
        switch(sourceId) {
            case 1: {

                // The current view model is read at event time; when it is null the click is
                // dropped.
                SettingVM viewModel = mViewModel;


                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {



                    viewModel.onFirstTintClick();
                }
                break;
            }
            // Id 2 belongs to mOnFifthClick, which is attached to mSecondTintView.
            case 2: {

                SettingVM viewModel = mViewModel;


                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {



                    viewModel.onSecondTintClick();
                }
                break;
            }
            case 3: {

                SettingVM viewModel = mViewModel;


                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {



                    viewModel.onLineSpacingClick(callbackArg_0);
                }
                break;
            }
            case 4: {

                SettingVM viewModel = mViewModel;


                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {



                    viewModel.onLineSpacingClick(callbackArg_0);
                }
                break;
            }
            case 5: {

                SettingVM viewModel = mViewModel;


                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {



                    viewModel.onLineSpacingClick(callbackArg_0);
                }
                break;
            }
            // Id 17 is the last click id; it is separate from ids 1 to 5 because ids 6 to 16
            // belong to the seek-bar and checked-change listeners.
            case 17: {

                SettingVM viewModel = mViewModel;


                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {



                    viewModel.onTextFourthClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemChecked(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {

        // Ids 8 to 12 (radioSixth, radioFifth, radioEighth, radioSecond, radioSeventh) share
        // onOptionCheckedChanged, which receives the button and its new state. Ids 13 to 16 call
        // dedicated methods that receive only the state.
        switch(sourceId) {
            case 8: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {




                        viewModel.onOptionCheckedChanged(callbackArg_0, callbackArg_1);
                    }break;
            }
            case 9: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {




                        viewModel.onOptionCheckedChanged(callbackArg_0, callbackArg_1);
                    }break;
            }
            case 10: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {




                        viewModel.onOptionCheckedChanged(callbackArg_0, callbackArg_1);
                    }break;
            }
            case 11: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {




                        viewModel.onOptionCheckedChanged(callbackArg_0, callbackArg_1);
                    }break;
            }
            case 12: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {




                        viewModel.onOptionCheckedChanged(callbackArg_0, callbackArg_1);
                    }break;
            }
            // Id 13 comes from radioNinth; the button is not forwarded, only the checked state.
            case 13: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {



                        viewModel.onRadioNinthCheckedChanged(callbackArg_1);
                    }break;
            }
            case 14: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {



                        viewModel.onRadioThirdCheckedChanged(callbackArg_1);
                    }break;
            }
            case 15: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {



                        viewModel.onRadioFourthCheckedChanged(callbackArg_1);
                    }break;
            }
            // Id 16 comes from radioFirst, whose enabled state follows radioFirstEnabled.
            case 16: {

                    SettingVM viewModel = mViewModel;


                    boolean viewModelNonNull = (viewModel != null);
                    if (viewModelNonNull) {



                        viewModel.onRadioFirstCheckedChanged(callbackArg_1);
                    }break;
            }
        }
    }
    /**
     * sourceId is not consulted. The new progress and the from-user flag are forwarded, so
     * code-driven changes such as setProgress in executeBindings arrive with the flag false.
     */
    @Override
    public final void onItemProgressChanged(int sourceId, SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {

        SettingVM viewModel = mViewModel;


        boolean viewModelNonNull = (viewModel != null);
        if (viewModelNonNull) {


            viewModel.onProgressChanged(callbackArg_1, callbackArg_2);
        }
    }
    /**
     * Forwards the end of a drag on widthSeekBar with no arguments; the final value was already
     * delivered through onItemProgressChanged.
     */
    @Override
    public final void onItemTrackingStopped(int sourceId, SeekBar callbackArg_0) {

        SettingVM viewModel = mViewModel;


        boolean viewModelNonNull = (viewModel != null);
        if (viewModelNonNull) {



            viewModel.onStopTrackingTouch();
        }
    }
}
