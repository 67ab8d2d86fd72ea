/*
 * Binds the blue share layout to a TSViewModel, showing its share content, date-dash text, QR
 * drawable, month-day text and user name. Each of the five observed fields has its own dirty bit,
 * and separate bits mark a new model and a full rebind. Model changes, setViewModel and
 * invalidateAll set bits under the lock. executeBindings then takes the bits, re-registers and
 * reads only the matching fields, and writes only the matching views. An empty user name hides the
 * hint text.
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

public class PdfTextShareBlueLayoutBinding extends BlueShareBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 are found by resource id and become the scroll view, container, top layout
        // and picture fields of BlueShareBinding; slots 1 to 5 are the bound views, and slot 0 is
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_share_blue_content, 6);
        sViewsWithIds.put(R.id.text_share_blue_layout, 7);
        sViewsWithIds.put(R.id.text_share_blue_top, 8);
        sViewsWithIds.put(R.id.text_share_pic, 9);
    }
    private final android.widget.FrameLayout rootLayout;

    public PdfTextShareBlueLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, five bound views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PdfTextShareBlueLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 counts the observed fields. The views follow BlueShareBinding's parameter order,
        // so slot 1 becomes titleText, 5 iconView, 2 subtitleText, 3 nameText and 4 hintText.
        super(bindingComponent, root, 5
                , (android.widget.ScrollView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags on the root and the five bound views once mapBindings has
        // located them.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit and schedules a pass, so the views are initialized
        // even without a view model; then every value is null, so the texts and icon background
        // are cleared and the hint is hidden.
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
     * Any id other than BindingIds.viewModel is rejected with false and nothing changes.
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
        // The model is stored before its bit is set, so the pass scheduled below reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot mapping from updateRegistration: 0 shareContent, 1 dateDash, 2 qrDrawable, 3
        // monthDay, 4 userName; each handler sets the bit equal to 1 shifted left by the slot
        // number.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeHint((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> ObservableField, int fieldId) {
        // A change counts only when reported for the whole observable (BindingIds._all, as
        // ObservableField.set sends); other ids set no bit and return false. The next four
        // handlers follow the same rule.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(ObservableField<String> ObservableField, int fieldId) {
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
            // Zeroing under the same lock that setters use means bits set while views are being
            // written survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TSViewModel viewModel = this.viewModel;
        String contentTextValue = null;
        String blueSubtitleValue = null;
        Drawable backgroundValue = null;
        String blueTitleValue = null;
        String extraTextValue = null;
        int extraTextVisibility = 0;

        // After setViewModel the flags are 0x20, which every inner mask contains, so all five
        // fields are re-read. After only dateDash changes they are 0x2, which matches 0x62 alone,
        // so just subtitleText is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> contentText = null;
                if (viewModel != null) {
                    contentText = viewModel.shareContent;
                }
                // Registers local field 0 on the current model's observable and unregisters any
                // earlier one, so edits to a replaced model no longer trigger rebinds.
                updateRegistration(0, contentText);
                if (contentText != null) {
                    contentTextValue = contentText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> blueSubtitle = null;
                if (viewModel != null) {
                    blueSubtitle = viewModel.dateDash;
                }
                updateRegistration(1, blueSubtitle);
                if (blueSubtitle != null) {
                    blueSubtitleValue = blueSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Drawable> background = null;
                if (viewModel != null) {
                    background = viewModel.qrDrawable;
                }
                updateRegistration(2, background);
                if (background != null) {
                    backgroundValue = background.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> blueTitle = null;
                if (viewModel != null) {
                    blueTitle = viewModel.monthDay;
                }
                updateRegistration(3, blueTitle);
                if (blueTitle != null) {
                    blueTitleValue = blueTitle.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> extraText = null;
                if (viewModel != null) {
                    extraText = viewModel.userName;
                }
                updateRegistration(4, extraText);
                if (extraText != null) {
                    extraTextValue = extraText.get();
                }
                // isEmpty treats null and "" alike, so a missing model or user name hides the
                // hint, while a non-empty name makes it visible.
                boolean extraTextEmpty = TextUtils.isEmpty(extraTextValue);
                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= extraTextEmpty ? 0x100L : 0x80L;
                }
                extraTextVisibility = extraTextEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Each view is written only under its field's mask; a null value clears that text or
        // removes the icon background.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, blueTitleValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapter.setBackground(this.iconView, backgroundValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, blueSubtitleValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, contentTextValue);
        }
        // Text and visibility of the hint share bit 0x10, so the hint is never shown with stale
        // text.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, extraTextValue);
            this.hintText.setVisibility(extraTextVisibility);
        }
    }
    // dirty bits: 0x1-0x10 observed fields, 0x20 view model, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
