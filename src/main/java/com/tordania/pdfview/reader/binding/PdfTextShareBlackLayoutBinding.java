/*
 * Binds a share layout to a TSViewModel. It copies five of the model's observable fields into the
 * views: share content, the QR drawable as a background, the user name, the day text and the month
 * label. Model changes, a new view model or invalidateAll set dirty bits under the object lock.
 * executeBindings then takes and clears those bits, re-registers listeners for the matching
 * fields, reads their current values and writes only the affected views. The user name also
 * decides whether the footer is shown.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.share.children.TSViewModel;

public class PdfTextShareBlackLayoutBinding extends ShareBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 and 7 are found by resource id; slots 1 to 5 hold the other views passed to
        // ShareBinding, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_share_black_content, 6);
        sViewsWithIds.put(R.id.text_share_black_layout, 7);
    }
    private final android.widget.FrameLayout rootLayout;

    public PdfTextShareBlackLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PdfTextShareBlackLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.ScrollView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set and schedules the first pass, so the views are
        // initialized even with no view model; then every value is null, the texts are cleared and
        // the footer is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Only BindingIds.viewModel is accepted; any other id leaves the binding unchanged and returns
     * false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.reader.shell.share.children.TSViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TSViewModel viewModel) {
        // Bit 0x20 is part of every inner mask in executeBindings, so a new model makes all five
        // fields be re-read and re-registered.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of the @Bindable property hear of the new model first; requestRebind only
        // schedules the pass.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot given to updateRegistration: 0 shareContent, 1 qrDrawable, 2
        // userName, 3 dayText, 4 monthLabel. A true result means a bit was set and a rebind is
        // wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        // Only a whole-object change (BindingIds._all, which ObservableField.set reports) sets bit
        // 0x1; any other property id sets nothing and returns false. The four handlers below
        // follow the same rule with bits 0x2 to 0x10.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // the pass leaves fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TSViewModel viewModel = this.mViewModel;
        String contentTextValue = null;
        Drawable backgroundValue = null;
        String extraTextValue = null;
        int extraTextVisibility = 0;
        String blackTitleValue = null;
        String blackSubtitleValue = null;

        // 0x7f covers every defined bit. Each inner mask joins one field bit with 0x20 and 0x40,
        // so a new view model or a full rebind refreshes all fields, while a single change
        // refreshes only its own. For example, flags of 0x8 (dayText changed) match only 0x68, so
        // only titleText is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> contentText = null;
                if (viewModel != null) {
                    contentText = viewModel.shareContent;
                }
                // Points local field 0's listener at the current observable and drops the one from
                // any earlier model; with a null model it passes null, so nothing is observed.
                updateRegistration(0, contentText);
                if (contentText != null) {
                    contentTextValue = contentText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Drawable> background = null;
                if (viewModel != null) {
                    background = viewModel.qrDrawable;
                }
                updateRegistration(1, background);
                if (background != null) {
                    backgroundValue = background.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> extraText = null;
                if (viewModel != null) {
                    extraText = viewModel.userName;
                }
                updateRegistration(2, extraText);
                if (extraText != null) {
                    extraTextValue = extraText.get();
                }
                // TextUtils.isEmpty is true for null or zero length, so a missing model, a missing
                // field or an empty name all hide the footer, while a name such as "abc" shows it.
                boolean extraTextEmpty = TextUtils.isEmpty(extraTextValue);
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= extraTextEmpty ? 0x100L : 0x80L;
                }
                extraTextVisibility = extraTextEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> blackTitle = null;
                if (viewModel != null) {
                    blackTitle = viewModel.dayText;
                }
                updateRegistration(3, blackTitle);
                if (blackTitle != null) {
                    blackTitleValue = blackTitle.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> blackSubtitle = null;
                if (viewModel != null) {
                    blackSubtitle = viewModel.monthLabel;
                }
                updateRegistration(4, blackSubtitle);
                if (blackSubtitle != null) {
                    blackSubtitleValue = blackSubtitle.get();
                }
            }
        }
        // Views are written only when their own mask matches. Values left null because the model
        // or field is null clear the text or remove the background.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, blackTitleValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingAdapter.setBackground(this.iconView, backgroundValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, blackSubtitleValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, contentTextValue);
        }
        // The footer's text and visibility share bit 0x4, so they always change together.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, extraTextValue);
            this.footerText.setVisibility(extraTextVisibility);
        }
    }
    // dirty bits: 0x1-0x10 observed fields, 0x20 view model, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
