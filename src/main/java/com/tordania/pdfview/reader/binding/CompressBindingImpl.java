/*
 * Binds a compression screen's layout to a CompressVM: it captures the layout's views once,
 * watches eleven observable fields of the view model and copies their values into texts, check
 * states, visibilities, an image and a text size. A field change, a new view model or
 * invalidateAll sets bits in mDirtyFlags under this object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits, re-registers and reads only the dirty fields,
 * and runs only the setters whose masks match. Clicks on six views pass through ClickListener
 * objects into onItemClick, which forwards them to the view model if one is set.
 */
package com.tordania.pdfview.reader.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.compress.CompressVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

/**
 * Implements ClickHandler so that each ClickListener built in the constructor calls back into
 * onItemClick with its own id.
 */
public class CompressBindingImpl extends CompressBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts exist, so mapBindings fills slots only from binding tags and the id
     * table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; these views are found by id rather than by
     * a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 19 to 24 reach the parent constructor in the order 20, 24, 23, 21, 19, 22, so the
        // casts there must match the view types behind these ids.
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.back, 20);
        sViewsWithIds.put(R.id.standard_title, 21);
        sViewsWithIds.put(R.id.zoom_title, 22);
        sViewsWithIds.put(R.id.quality_title, 23);
        sViewsWithIds.put(R.id.compress_bottom_layout, 24);
    }

    // views
    private final RelativeLayout mBottomLayout;
    /**
     * Each bound view is final: it is taken once from a fixed bindings slot in the constructor and
     * afterwards changed only by executeBindings.
     */
    private final RelativeLayout mLargeContainer;
    private final FrameLayout mFrameLayout;
    private final LinearLayout mLayoutRoot;
    /**
     * Checked only when mode is 0; mCheckBoxLarge needs mode 1 and mCheckBoxOriginal needs mode 2.
     */
    private final CheckBox mCheckBoxSmall;
    private final RelativeLayout mSmallContainer;
    private final CheckBox mCheckBoxLarge;
    private final CheckBox mCheckBoxOriginal;
    /**
     * Gets three updates under separate masks: enabled from compressEnabled, visibility from
     * finishVisible, and a click listener that reaches onSaveClick.
     */
    private final TextView mSmallTitle;
    private final LinearLayout mSmallDetailLayout;
    private final TextView mLargeTitle;
    private final TextView mOriginalTitle;
    /**
     * Shows iconRes as its image and is visible only while finishVisible is true, the reverse of
     * mProgressLayout.
     */
    private final ImageView mStatusImage;
    private final LinearLayout mProgressLayout;
    private final TextView mSizeBefore;
    private final TextView mSizeAfter;
    /**
     * Visible exactly when mPercentText is gone; both follow finishVisible.
     */
    private final View mDivider;
    private final TextView mPercentText;
    /**
     * Takes its text from sizeNumber and its text size from enabled, each under its own mask.
     */
    private final TextView mSizeText;
    // one bit per observable field that needs rebinding, 0x800 for the view model, 0x1000 for all
    private long mDirtyFlags = -1L;

    // click listeners
    private final View.OnClickListener mOnClickSmall;
    /**
     * Each listener is built once with a fixed id and is attached to its view only when bit 0x1000
     * is set.
     */
    private final View.OnClickListener mOnClickTitle;
    private final View.OnClickListener mOnClickBottom;
    private final View.OnClickListener mOnClickLarge;
    private final View.OnClickListener mOnClickOriginal;
    private final View.OnClickListener mOnClickSecond;

    /**
     * Maps the 25 views of the layout; ids in sViewsWithIds take slots 19 to 24, the tagged bound
     * views take 0 to 18.
     */
    public CompressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings must finish before the parent constructor can receive the id-mapped views,
        // so the public constructor builds the 25-slot array and hands it to the private one
        // through this().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The six views from sViewsWithIds go to the parent; every tagged view is kept here.
     * mDirtyFlags starts at -1, but the invalidateAll call at the end replaces it with 0x1000
     * before the first pass.
     */
    private CompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 11 is the number of observable field slots, matching cases 0 to 10 in
        // onFieldChange.
        super(bindingComponent, root, 11, (android.widget.ImageView) bindings[20],
                (android.widget.FrameLayout) bindings[24], (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[21],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.TextView) bindings[22]);
        this.mLayoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker once the view has been captured, so the view
        // is not mapped again.
        this.mLayoutRoot.setTag(null);
        this.mFrameLayout = (android.widget.FrameLayout) bindings[1];
        this.mFrameLayout.setTag(null);
        this.mCheckBoxSmall = (android.widget.CheckBox) bindings[10];
        this.mCheckBoxSmall.setTag(null);
        this.mSmallContainer = (android.widget.RelativeLayout) bindings[11];
        this.mSmallContainer.setTag(null);
        this.mCheckBoxLarge = (android.widget.CheckBox) bindings[12];
        this.mCheckBoxLarge.setTag(null);
        this.mLargeContainer = (android.widget.RelativeLayout) bindings[13];
        this.mLargeContainer.setTag(null);
        this.mCheckBoxOriginal = (android.widget.CheckBox) bindings[14];
        this.mCheckBoxOriginal.setTag(null);
        this.mSmallTitle = (android.widget.TextView) bindings[15];
        this.mSmallTitle.setTag(null);
        this.mSmallDetailLayout = (android.widget.LinearLayout) bindings[16];
        this.mSmallDetailLayout.setTag(null);
        this.mLargeTitle = (android.widget.TextView) bindings[17];
        this.mLargeTitle.setTag(null);
        this.mOriginalTitle = (android.widget.TextView) bindings[18];
        this.mOriginalTitle.setTag(null);
        this.mStatusImage = (android.widget.ImageView) bindings[2];
        this.mStatusImage.setTag(null);
        this.mProgressLayout = (android.widget.LinearLayout) bindings[3];
        this.mProgressLayout.setTag(null);
        this.mSizeBefore = (android.widget.TextView) bindings[4];
        this.mSizeBefore.setTag(null);
        this.mSizeAfter = (android.widget.TextView) bindings[5];
        this.mSizeAfter.setTag(null);
        this.mDivider = (android.view.View) bindings[6];
        this.mDivider.setTag(null);
        this.mPercentText = (android.widget.TextView) bindings[7];
        this.mPercentText.setTag(null);
        this.mSizeText = (android.widget.TextView) bindings[8];
        this.mSizeText.setTag(null);
        this.mBottomLayout = (android.widget.RelativeLayout) bindings[9];
        this.mBottomLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mOnClickSmall = new ClickListener(this, 3);
        mOnClickTitle = new ClickListener(this, 4);
        mOnClickBottom = new ClickListener(this, 1);
        mOnClickLarge = new ClickListener(this, 5);
        mOnClickOriginal = new ClickListener(this, 2);
        mOnClickSecond = new ClickListener(this, 6);
        // Schedules the first binding so every view is populated and every field registered before
        // display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs because 0x1000 alone already selects every setter, since each
        // mask includes it.
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        // requestRebind only schedules executeBindings, so several invalidations before the next
        // pass are merged into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock since field callbacks may set bits from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only after executeBindings has cleared the flags and no field change, view model
        // change or invalidation has come in since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused with false so the caller can try other bindings.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.reader.shell.compress.CompressVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.reader.shell.compress.CompressVM viewModel) {
        // The reference is written outside the lock; executeBindings copies it into a local, so
        // one pass always works with a single view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 makes every field re-read from the new view model and re-registered on the
            // next rebind.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that the viewModel property changed, then asks for a
        // rebind so bit 0x800 gets applied.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case index equals the registration slot used in executeBindings; unknown slots
        // report no change.
        switch (localFieldId) {
            // Each cast must match the type registered in the same slot in executeBindings; slot 0
            // holds sizeNumber, an ObservableField of String, whatever the handler is named.
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onEnabledFlagChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onVisibleFlagChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onLevelChanged((ObservableInt) object, fieldId);
            case 6:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onPathChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onModeChanged((ObservableInt) object, fieldId);
            case 9:
                return onCompressFlagChanged((ObservableBoolean) object, fieldId);
            case 10:
                return onProgressTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> viewModelCompressTitle, int fieldId) {
        // Only a whole-object change is handled; other property ids return false and cause no
        // rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x1 is tested by mask 0x1801, which re-reads sizeNumber and sets the text of
                // mSizeText.
                mDirtyFlags |= 0x1L;
            }
            // A true result makes the base binding schedule a rebind; false leaves the views as
            // they are.
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> viewModelCompressSubtitle, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x2 selects mask 0x1802, which copies resultText into mSizeAfter.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledFlagChanged(ObservableBoolean viewModelCompressEnabledFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x4 selects mask 0x1804, which sets the divider and percent text visibility
                // from finishVisible.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleFlagChanged(ObservableBoolean viewModelCompressVisibleFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x8 selects mask 0x1808, which sets mSmallTitle's enabled state from
                // compressEnabled.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedChanged(ObservableBoolean viewModelSelectedCompressChecked, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x10 selects mask 0x1810, which sets the status image and progress layout
                // visibility.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onLevelChanged(ObservableInt viewModelSelectedCompressLevel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x20 selects mask 0x1820, which sets all three check boxes from mode.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean viewModelSelectedCompressSelected, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x40 selects mask 0x1840, which sets the visibility of mSmallTitle and
                // mSmallDetailLayout.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onPathChanged(ObservableField<String> viewModelSelectedCompressPath, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x80 selects mask 0x1880, which copies statusText into mSizeBefore.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onModeChanged(ObservableInt viewModelSelectedCompressMode, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x100 selects mask 0x1900, which passes iconRes to mStatusImage.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onCompressFlagChanged(ObservableBoolean viewModelCompressFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x200 selects mask 0x1a00, which picks the text size of mSizeText from
                // enabled.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressTextChanged(ObservableField<String> viewModelProgressText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x400 selects mask 0x1c00, which copies sizeUnit into mPercentText.
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every value first and applies the setters afterwards, each setter guarded by the
     * same mask that computed its value; a value whose mask is not dirty is never read by any
     * setter.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock so a change arriving during binding sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so that every read and registration in this pass uses one view model, even if
        // setViewModel runs meanwhile.
        CompressVM viewModel = this.viewModel;
        String percentText = null;
        boolean modeIsOne;
        int dividerVisibility;
        boolean compressEnabled;
        int statusImageVisibility;
        int progressLayoutVisibility;
        boolean modeIsTwo;
        boolean modeIsZero;
        int smallTitleVisibility;
        float sizeTextSize;
        String sizeText;
        int smallDetailVisibility;
        int statusIcon;
        String sizeAfterText;
        String sizeBeforeText;
        int percentVisibility;
        // Bits 0x1 to 0x400 are the eleven observed fields and 0x800 and 0x1000 are the view model
        // and full rebind, so 0x1fff covers every input bit; higher bits set later are only branch
        // markers.
        if ((0x1fffL & dirtyFlags) != 0L) {
            // Each mask adds 0x1800 so a new view model or a full invalidate also refreshes this
            // field; for example 0x1801 is the sizeText bit 0x1 plus 0x800 plus 0x1000.
            if ((dirtyFlags & 0x1801L) != 0L) {
                // Slot 0 is sizeNumber, shown in mSizeText; a null view model gives a null field
                // and so null text.
                ObservableField<String> viewModelSizeText;
                if (viewModel != null) {
                    viewModelSizeText = viewModel.sizeNumber;
                } else {
                    viewModelSizeText = null;
                }
                // Registration slot 0 must match case 0 in onFieldChange, so a change to sizeText
                // marks bit 0x1; passing null here drops the old listener when the view model goes
                // away.
                updateRegistration(0, viewModelSizeText);
                if (viewModelSizeText != null) {
                    sizeText = viewModelSizeText.get();
                } else {
                    sizeText = null;
                }
            } else {
                // Never applied, since the mSizeText text setter uses the same mask 0x1801 that
                // failed here.
                sizeText = null;
            }
            // Starts true and is cleared below unless mode is exactly 1, so with a null view model
            // mode reads as 0 and only the first check box ends up checked.
            modeIsOne = true;
            // Slot 1 is resultText, shown in mSizeAfter; the mask and setter pair is 0x1802.
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<String> viewModelSizeAfterText;
                if (viewModel != null) {
                    viewModelSizeAfterText = viewModel.resultText;
                } else {
                    viewModelSizeAfterText = null;
                }
                updateRegistration(1, viewModelSizeAfterText);
                if (viewModelSizeAfterText != null) {
                    sizeAfterText = viewModelSizeAfterText.get();
                } else {
                    sizeAfterText = null;
                }
            } else {
                sizeAfterText = null;
            }
            // Slot 2 watches finishVisible for the divider and percent text; slots 4 and 6 read
            // the same field for other views.
            long showPercentDirty = dirtyFlags & 0x1804L;
            if (showPercentDirty != 0L) {
                ObservableBoolean viewModelShowPercent;
                if (viewModel != null) {
                    viewModelShowPercent = viewModel.finishVisible;
                } else {
                    viewModelShowPercent = null;
                }
                // Registering in slot 2 means a change reported from here arrives as case 2 in
                // onFieldChange and sets bit 0x4.
                updateRegistration(2, viewModelShowPercent);
                boolean showPercent;
                if (viewModelShowPercent != null) {
                    showPercent = viewModelShowPercent.get();
                } else {
                    showPercent = false;
                }
                // Always true here since it repeats the outer test; the branch bits it sets lie
                // above 0x1fff and are not read by any setter below.
                if (showPercentDirty != 0L) {
                    long updatedFlags;
                    long branchFlag;
                    if (showPercent) {
                        updatedFlags = dirtyFlags | 0x400000L;
                        branchFlag = 16777216L;
                    } else {
                        updatedFlags = dirtyFlags | 0x200000L;
                        branchFlag = 8388608L;
                    }
                    dirtyFlags = updatedFlags | branchFlag;
                }
                // Percent text and divider are shown exclusively: showPercent true gives VISIBLE
                // and GONE, false gives GONE and VISIBLE.
                percentVisibility = showPercent ? View.VISIBLE : View.GONE;
                dividerVisibility = showPercent ? View.GONE : View.VISIBLE;
            } else {
                // These zeros equal View.VISIBLE but are never applied, because the matching
                // setter only runs when the same mask is dirty.
                dividerVisibility = 0;
                percentVisibility = 0;
            }
            // Slot 3 is compressEnabled, which enables or disables mSmallTitle; it reads false
            // when the view model or field is null.
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableBoolean viewModelCompressEnabled;
                if (viewModel != null) {
                    viewModelCompressEnabled = viewModel.compressEnabled;
                } else {
                    viewModelCompressEnabled = null;
                }
                updateRegistration(3, viewModelCompressEnabled);
                if (viewModelCompressEnabled != null) {
                    compressEnabled = viewModelCompressEnabled.get();
                } else {
                    compressEnabled = false;
                }
            } else {
                compressEnabled = false;
            }
            long finishedDirty = dirtyFlags & 0x1810L;
            if (finishedDirty != 0L) {
                ObservableBoolean viewModelFinished;
                if (viewModel != null) {
                    viewModelFinished = viewModel.finishVisible;
                } else {
                    viewModelFinished = null;
                }
                // Slot 4 registers finishVisible again, so its changes arrive as case 4 and set
                // bit 0x10.
                updateRegistration(4, viewModelFinished);
                boolean finished;
                if (viewModelFinished != null) {
                    finished = viewModelFinished.get();
                } else {
                    finished = false;
                }
                if (finishedDirty != 0L) {
                    long updatedFlags;
                    long branchFlag;
                    if (finished) {
                        updatedFlags = dirtyFlags | 0x10000L;
                        branchFlag = 67108864L;
                    } else {
                        updatedFlags = dirtyFlags | 0x8000L;
                        branchFlag = 33554432L;
                    }
                    dirtyFlags = updatedFlags | branchFlag;
                }
                // Status image and progress layout swap: finished shows the image and hides the
                // progress row, otherwise the reverse.
                statusImageVisibility = finished ? View.VISIBLE : View.GONE;
                progressLayoutVisibility = finished ? View.GONE : View.VISIBLE;
            } else {
                progressLayoutVisibility = 0;
                statusImageVisibility = 0;
            }
            // Slot 5 is mode. Example: mode 1 leaves modeIsOne true and the other two false; mode
            // 2 gives only modeIsTwo; mode 7 gives none.
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableInt viewModelMode;
                if (viewModel != null) {
                    viewModelMode = viewModel.mode;
                } else {
                    viewModelMode = null;
                }
                updateRegistration(5, viewModelMode);
                int mode;
                if (viewModelMode != null) {
                    mode = viewModelMode.get();
                } else {
                    mode = 0;
                }
                // A mode outside 0 to 2 leaves all three check boxes unchecked.
                modeIsTwo = mode == 2;
                modeIsZero = mode == 0;
                if (mode != 1) {
                    modeIsOne = false;
                }
            } else {
                // Never applied, because the check box setters share mask 0x1820, which failed
                // here.
                modeIsTwo = false;
                modeIsOne = false;
                modeIsZero = false;
            }
            long showDetailDirty = dirtyFlags & 0x1840L;
            if (showDetailDirty != 0L) {
                ObservableBoolean viewModelShowDetail;
                if (viewModel != null) {
                    viewModelShowDetail = viewModel.finishVisible;
                } else {
                    viewModelShowDetail = null;
                }
                // Slot 6 registers finishVisible a third time for the small title and detail swap;
                // true gives the title GONE and the detail VISIBLE.
                updateRegistration(6, viewModelShowDetail);
                boolean showDetail;
                if (viewModelShowDetail != null) {
                    showDetail = viewModelShowDetail.get();
                } else {
                    showDetail = false;
                }
                if (showDetailDirty != 0L) {
                    long updatedFlags;
                    long branchFlag;
                    if (showDetail) {
                        updatedFlags = dirtyFlags | 0x4000L;
                        branchFlag = 1048576L;
                    } else {
                        updatedFlags = dirtyFlags | 0x2000L;
                        branchFlag = 524288L;
                    }
                    dirtyFlags = updatedFlags | branchFlag;
                }
                smallTitleVisibility = showDetail ? View.GONE : View.VISIBLE;
                if (showDetail) {
                    smallDetailVisibility = View.VISIBLE;
                } else {
                    smallDetailVisibility = View.GONE;
                }
            } else {
                smallDetailVisibility = 0;
                smallTitleVisibility = 0;
            }
            // Slot 7 is statusText, shown in mSizeBefore; null text when the view model is
            // missing.
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<String> viewModelSizeBeforeText;
                if (viewModel != null) {
                    viewModelSizeBeforeText = viewModel.statusText;
                } else {
                    viewModelSizeBeforeText = null;
                }
                updateRegistration(7, viewModelSizeBeforeText);
                if (viewModelSizeBeforeText != null) {
                    sizeBeforeText = viewModelSizeBeforeText.get();
                } else {
                    sizeBeforeText = null;
                }
            } else {
                sizeBeforeText = null;
            }
            // Slot 8 is iconRes, passed as the image resource of mStatusImage; it is 0 when the
            // view model or field is null.
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableInt viewModelStatusIcon;
                if (viewModel != null) {
                    viewModelStatusIcon = viewModel.iconRes;
                } else {
                    viewModelStatusIcon = null;
                }
                updateRegistration(8, viewModelStatusIcon);
                if (viewModelStatusIcon != null) {
                    statusIcon = viewModelStatusIcon.get();
                } else {
                    statusIcon = 0;
                }
            } else {
                statusIcon = 0;
            }
            // Slot 9 is enabled. True picks the small compress dimension and false the other one,
            // so a null view model gives the non-small size.
            long smallTextDirty = dirtyFlags & 0x1a00L;
            if (smallTextDirty != 0L) {
                ObservableBoolean viewModelSmallText;
                if (viewModel != null) {
                    viewModelSmallText = viewModel.enabled;
                } else {
                    viewModelSmallText = null;
                }
                updateRegistration(9, viewModelSmallText);
                boolean smallText;
                if (viewModelSmallText != null) {
                    smallText = viewModelSmallText.get();
                } else {
                    smallText = false;
                }
                if (smallTextDirty != 0L) {
                    // Marks which dimension branch was taken; these bits are not read by any
                    // setter below.
                    dirtyFlags |= smallText ? 262144L : 131072L;
                }
                // Both branches use mSizeText's resources; only the dimension id differs.
                Resources resources;
                int sizeDimen;
                if (smallText) {
                    resources = mSizeText.getResources();
                    sizeDimen = R.dimen.pdf_compress_finish_compress_small;
                } else {
                    resources = mSizeText.getResources();
                    sizeDimen = R.dimen.pdf_compress_finish_compress_lager;
                }
                // Resolved through the size text view's own resources, so the result is in pixels
                // for that view's display.
                sizeTextSize = resources.getDimension(sizeDimen);
            } else {
                sizeTextSize = 0.0F;
            }
            // Slot 10 is sizeUnit, shown as the text of mPercentText.
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField<String> viewModelPercentText;
                if (viewModel != null) {
                    viewModelPercentText = viewModel.sizeUnit;
                } else {
                    viewModelPercentText = null;
                }
                updateRegistration(10, viewModelPercentText);
                if (viewModelPercentText != null) {
                    // percentText keeps its initial null when the field or view model is missing,
                    // which clears the text.
                    percentText = viewModelPercentText.get();
                }
            }
        } else {
            // No input bit within 0x1fff is set, so every setter mask below fails and these values
            // only satisfy definite assignment.
            sizeBeforeText = null;
            sizeAfterText = null;
            percentText = null;
            sizeText = null;
            smallDetailVisibility = 0;
            statusIcon = 0;
            modeIsTwo = false;
            modeIsOne = false;
            compressEnabled = false;
            progressLayoutVisibility = 0;
            statusImageVisibility = 0;
            modeIsZero = false;
            smallTitleVisibility = 0;
            dividerVisibility = 0;
            percentVisibility = 0;
            sizeTextSize = 0.0F;
        }
        // All three check boxes are set together from one mode value so exactly one can be checked
        // at a time for modes 0, 1 and 2.
        if ((dirtyFlags & 0x1820L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mCheckBoxSmall, modeIsZero);
            CompoundButtonBindingAdapter.setChecked(this.mCheckBoxLarge, modeIsOne);
            CompoundButtonBindingAdapter.setChecked(this.mCheckBoxOriginal, modeIsTwo);
        }
        // Click listeners never change, so they are attached only on a full invalidate, which the
        // constructor always triggers.
        if ((dirtyFlags & 0x1000L) != 0L) {
            // Views map to ids as follows: mSmallContainer 2, mLargeContainer 3, mSmallTitle 4,
            // mLargeTitle 5, mOriginalTitle 6, mBottomLayout 1; for example a tap on
            // mLargeContainer reaches onModeHighClick.
            BindingAdapters.setOnClick(this.mSmallContainer, mOnClickOriginal);
            BindingAdapters.setOnClick(this.mLargeContainer, mOnClickSmall);
            BindingAdapters.setOnClick(this.mSmallTitle, mOnClickTitle);
            BindingAdapters.setOnClick(this.mLargeTitle, mOnClickLarge);
            BindingAdapters.setOnClick(this.mOriginalTitle, mOnClickSecond);
            BindingAdapters.setOnClick(this.mBottomLayout, mOnClickBottom);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // compressEnabled reads false when the view model is null, which disables mSmallTitle.
            this.mSmallTitle.setEnabled(compressEnabled);
        }
        // Both visibilities come from one finishVisible read, so one is always GONE while the
        // other is VISIBLE.
        if ((dirtyFlags & 0x1840L) != 0L) {
            this.mSmallTitle.setVisibility(smallTitleVisibility);
            this.mSmallDetailLayout.setVisibility(smallDetailVisibility);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // statusIcon comes from slot 8; the adapter receives 0 when no icon field is
            // available.
            BindingAdapters.setImageResource(this.mStatusImage, statusIcon);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // Set together from one read, so exactly one of the status image and the progress
            // layout is visible.
            this.mStatusImage.setVisibility(statusImageVisibility);
            this.mProgressLayout.setVisibility(progressLayoutVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            // statusText fills mSizeBefore, with null text when the view model is absent.
            TextViewBindingAdapter.setText(this.mSizeBefore, sizeBeforeText);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            // resultText fills mSizeAfter, with null text when the view model is absent.
            TextViewBindingAdapter.setText(this.mSizeAfter, sizeAfterText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // Set as a pair from slot 2, so the divider shows only while the percent text is gone.
            this.mDivider.setVisibility(dividerVisibility);
            this.mPercentText.setVisibility(percentVisibility);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            // Runs after the visibility update above, so hidden percent text still receives its
            // newest string.
            TextViewBindingAdapter.setText(this.mPercentText, percentText);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            // sizeNumber fills mSizeText; its size is set separately under mask 0x1a00.
            TextViewBindingAdapter.setText(this.mSizeText, sizeText);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            // The dimension is already in pixels; a caller changing the dimen resources must keep
            // that unit.
            TextViewBindingAdapter.setTextSize(this.mSizeText, sizeTextSize);
        }
    }

    /**
     * The ids match the numbers given to each ClickListener in the constructor; clicks arriving
     * before a view model is set are ignored.
     */
    @Override
    public final void onItemClick(int _id, View view) {
        // Each case copies viewModel into a local before the null check, so the check and the call
        // use the same reference. Example: a tap on mSmallContainer carries id 2 and reaches
        // onOpenClick with that view.
        switch (_id) {
            case 1: {
                CompressVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onModeNormalClick(view);
                }
                break;
            }
            case 2: {
                CompressVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOpenClick(view);
                }
                break;
            }
            case 3: {
                CompressVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onModeHighClick(view);
                }
                break;
            }
            case 4: {
                CompressVM viewModel = this.viewModel;
                if (viewModel != null) {
                    // onSaveClick takes no view argument, unlike the other five handlers.
                    viewModel.onSaveClick();
                }
                break;
            }
            case 5: {
                CompressVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onModeLowClick(view);
                }
                break;
            }
            case 6: {
                CompressVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onShareClick(view);
                }
                break;
            }
            // Ids outside 1 to 6 do nothing.
            default:
                break;
        }
    }
}
