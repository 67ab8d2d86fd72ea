/*
 * Binds a share card to a TSViewModel: titleText shows shareContent, shareText shows dateDash
 * followed by dayText, imageView takes qrDrawable as its background, and detailText shows userName
 * and is hidden when that is empty. Each observable, and the view model variable itself, owns one
 * bit of mDirtyFlags. Change callbacks and setViewModel set bits under the object's lock.
 * executeBindings takes a snapshot, re-reads and re-registers only the observables whose bits are
 * set, and then writes only the affected views.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.shell.share.children.TSViewModel;

public class ShareTextBinding extends YellowShareBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get fixed slots here, 5 and 6, which the
        // private constructor reads back as bindings[5] and bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_share_yellow_content, 5);
        sViewsWithIds.put(R.id.text_share_yellow_layout, 6);
    }

    private final FrameLayout contentLayout;

    /**
     * Bits are 0x1 shareContent, 0x2 dayText, 0x4 dateDash, 0x8 qrDrawable, 0x10 userName, 0x20
     * the view model variable and 0x40 invalidateAll; the initial all-ones value keeps bindings
     * pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public ShareTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only a notification whose field id equals BindingIds.all marks a bit; any other id is
     * reported as not handled and changes nothing. The other four handlers follow the same rule
     * for their own bit.
     */
    private boolean onIconChanged(ObservableField<Drawable> i, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handler reacts to local field 1, which executeBindings registers as dayText, and marks
     * 0x2; onCountChanged does the same for field 2, dateDash, with 0x4.
     */
    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting the view model marks 0x20, which every read mask includes, so the next pass re-reads
     * all five observables from the new model and moves their registrations to it.
     */
    @Override
    public void setViewModel(TSViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TSViewModel viewModel = this.viewModel;

        ObservableField<String> title = null;
        String titleValue = null;
        ObservableField<android.graphics.drawable.Drawable> icon = null;
        android.graphics.drawable.Drawable iconValue = null;
        String subtitleValue = null;
        ObservableField<String> userName = null;
        String userNameValue = null;

        int userNameVisibility = 0;

        // 0x7f covers every bit that the handlers, setViewModel and invalidateAll can set; if none
        // of them is set, all reads are skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is 0x40 | 0x20 | 0x1, meaning a full invalidation, a new view model or a
            // shareContent change; a dayText change alone (0x2) skips this block.
            if ((dirtyFlags & 0x61L) != 0) {
                // Read viewmodel.shareContent
                if (viewModel != null) {
                    title = viewModel.shareContent;
                }
                // Ties local field 0 to this observable, so its later changes reach onFieldChange
                // with id 0; with no view model the argument is null.
                updateRegistration(0, title);

                if (title != null) {
                    // Read viewmodel.shareContent.get()
                    titleValue = title.get();
                }
            }
            // 0x66 takes both date bits, because the single string shown depends on dayText and
            // dateDash together.
            if ((dirtyFlags & 0x66L) != 0) {
                // Read viewmodel.dayText
                ObservableField<String> dayText = null;
                // Read viewmodel.dateDash
                ObservableField<String> dateDash = null;
                if (viewModel != null) {
                    dayText = viewModel.dayText;
                    dateDash = viewModel.dateDash;
                }
                updateRegistration(1, dayText);
                updateRegistration(2, dateDash);

                // Both values stay null when the field or the view model is missing. Java
                // concatenation then writes the text null, so dateDash "A" with no dayText gives
                // "Anull".
                String dateDashValue = null;
                String dayTextValue = null;
                if (dayText != null) {
                    // Read viewmodel.dayText.get()
                    dayTextValue = dayText.get();
                }
                if (dateDash != null) {
                    // Read viewmodel.dateDash.get()
                    dateDashValue = dateDash.get();
                }

                // Read dateDash + dayText
                subtitleValue = (dateDashValue) + (dayTextValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // Read viewmodel.qrDrawable
                if (viewModel != null) {
                    icon = viewModel.qrDrawable;
                }
                updateRegistration(3, icon);

                if (icon != null) {
                    // Read viewmodel.qrDrawable.get()
                    iconValue = icon.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // Read viewmodel.userName
                    userName = viewModel.userName;
                }
                updateRegistration(4, userName);

                // TextUtils.isEmpty is true for both null and "", so a missing model, a null
                // userName or an empty one all give View.GONE.
                if (userName != null) {
                    // Read viewmodel.userName.get()
                    userNameValue = userName.get();
                }

                // Read TextUtils.isEmpty(userName)
                boolean userNameIsEmpty = TextUtils.isEmpty(userNameValue);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (userNameIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // Read TextUtils.isEmpty(userName) ? View.GONE : View.VISIBLE
                userNameVisibility = userNameIsEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // Views are written only after every read, each under the same mask as its read, so a view
        // is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x68L) != 0) {

            ViewBindingAdapter.setBackground(imageView, iconValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(titleText, titleValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(detailText, userNameValue);

            // Setting visibility together with the text means an empty name hides detailText and a
            // non-empty one shows it again.
            this.detailText.setVisibility(userNameVisibility);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            TextViewBindingAdapter.setText(shareText, subtitleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x40 alone is in every mask, so the next pass
            // refreshes all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Each registration slot from executeBindings maps to a handler: 0 shareContent, 1 dayText, 2
     * dateDash, 3 qrDrawable and 4 userName. Any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onCountChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onIconChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4:
                return onDetailChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onDetailChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BindingIds.viewModel is accepted; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((TSViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ShareTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, one for each observable slot registered in executeBindings.
        super(bindingComponent, root, 5
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (android.widget.ScrollView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
        );
        this.contentLayout = (FrameLayout) bindings[0];
        // The tags used to locate views during mapping are cleared, then the root is tagged with
        // this binding, and invalidateAll schedules the first full pass.
        this.contentLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.shareText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
