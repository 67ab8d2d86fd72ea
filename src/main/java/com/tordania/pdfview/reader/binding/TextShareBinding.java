/*
 * Binds a share card to a text-share view model with five observable fields: share content, month
 * name, QR drawable, user name and slash date. Each field has its own dirty bit, 0x1 through 0x10,
 * with 0x20 for a new model from setVm and 0x40 for invalidateAll. executeBindings snapshots and
 * clears the flags, then rereads and re-registers only the fields whose mask hits and writes the
 * matching views. When an observed field changes, onFieldChange routes by registration slot to a
 * handler that sets that field's bit, which leads to the next rebind.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.share.children.TSViewModel;

public class TextShareBinding extends DefaultShareBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expressions take slots 7 to 10, after the tagged slots
        // 0 to 6, giving the eleven-slot array passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_share_default_content, 7);
        sViewsWithIds.put(R.id.text_share_default_layout, 8);
        sViewsWithIds.put(R.id.text_share_mark, 9);
        sViewsWithIds.put(R.id.text_share_top, 10);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final LinearLayout mHintLayout;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 0x40. Bits 0x80 and 0x100
     * never land here, because executeBindings sets them only on its local copy.
     */
    private long mDirtyFlags = -1L;

    public TextShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TextShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches registration slots 0 to 4 used by updateRegistration;
        // the view arguments follow the base constructor's parameter order, mixing tagged and
        // id-only slots.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[2]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Clearing tags on the root, the hint layout and the bound views removes the markers
        // mapBindings used to find them.
        this.mRootLayout.setTag(null);
        this.mHintLayout = (LinearLayout) bindings[4];
        this.mHintLayout.setTag(null);
        this.dateText.setTag(null);
        this.qrImage.setTag(null);
        this.monthText.setTag(null);
        this.contentText.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0x20, which is in every field mask, so the next rebind rereads all five fields
     * from the new model and moves registrations onto them.
     */
    @Override
    public void setVm(@Nullable TSViewModel vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.textShareVm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once, so every field read in this pass comes from the same model.
        TSViewModel vm = this.vm;

        // vm.shareContent
        android.databinding.ObservableField<java.lang.String> shareContentVm = null;
        // vm.shareContent.get()
        java.lang.String vmShareContent = null;

        java.lang.String monthNameVmGet = null;
        // vm.monthName
        android.databinding.ObservableField<java.lang.String> monthNameVm = null;
        // vm.qrDrawable
        android.databinding.ObservableField<android.graphics.drawable.Drawable> qrDrawableVm = null;
        java.lang.String userNameVmGet = null;
        android.graphics.drawable.Drawable qrDrawableVmGet = null;
        boolean vmUserNameJavaLangObjectNull = false;
        int vmUserNameVmUserNameEmpty1 = 0;
        // vm.userName
        android.databinding.ObservableField<java.lang.String> userNameVm = null;
        // vm.dateSlash
        android.databinding.ObservableField<java.lang.String> dateSlashVm = null;

        java.lang.String dateSlashVmGet = null;


        // 0x7f is the union of bits 0x1 to 0x40. If none is set, there is nothing to reread, and
        // the view writes below are skipped too because their masks are subsets of it.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is one field bit plus 0x20 and 0x40. For example, a monthName change sets
            // only 0x2, so only the 0x62 block runs and only monthText is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {
                // get vm.shareContent
                if (vm != null) {
                    shareContentVm = vm.shareContent;
                } else {
                    shareContentVm = null;
                }

                // Registering under slot 0 ties later changes of this field to onFieldChange case
                // 0; passing null when vm is null drops the listener left on the previous model's
                // field.
                updateRegistration(0, shareContentVm);

                if (shareContentVm != null) {
                    // read vm.shareContent.get()
                    vmShareContent = shareContentVm.get();
                } else {
                    vmShareContent = null;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // get vm.monthName
                if (vm != null) {
                    monthNameVm = vm.monthName;
                } else {
                    monthNameVm = null;
                }

                updateRegistration(1, monthNameVm);

                if (monthNameVm != null) {
                    // read vm.monthName.get()
                    monthNameVmGet = monthNameVm.get();
                } else {
                    monthNameVmGet = null;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // get vm.qrDrawable
                if (vm != null) {
                    qrDrawableVm = vm.qrDrawable;
                } else {
                    qrDrawableVm = null;
                }

                updateRegistration(2, qrDrawableVm);

                if (qrDrawableVm != null) {
                    // read vm.qrDrawable.get()
                    qrDrawableVmGet = qrDrawableVm.get();
                } else {
                    qrDrawableVmGet = null;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // get vm.userName
                if (vm != null) {
                    userNameVm = vm.userName;
                } else {
                    userNameVm = null;
                }

                updateRegistration(3, userNameVm);

                if (userNameVm != null) {
                    // read vm.userName.get()
                    userNameVmGet = userNameVm.get();
                } else {
                    userNameVmGet = null;
                }
                // read TextUtils.isEmpty(vm.userName.get())
                vmUserNameJavaLangObjectNull = android.text.TextUtils.isEmpty(userNameVmGet);
                // For a null or empty name isEmpty is true, so 0x100 is set and the hint layout
                // becomes GONE; a name such as "abc" sets 0x80 and leaves it VISIBLE. Both bits go
                // only to the local copy.
                if ((dirtyFlags & 0x68L) != 0) {
                    if (vmUserNameJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read TextUtils.isEmpty(vm.userName.get()) ? View.GONE : View.VISIBLE
                vmUserNameVmUserNameEmpty1 = ((vmUserNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // get vm.dateSlash
                if (vm != null) {
                    dateSlashVm = vm.dateSlash;
                } else {
                    dateSlashVm = null;
                }

                updateRegistration(4, dateSlashVm);

                if (dateSlashVm != null) {
                    // read vm.dateSlash.get()
                    dateSlashVmGet = dateSlashVm.get();
                } else {
                    dateSlashVmGet = null;
                }
            }
        }
        // The writes use the same masks as the reads, so each view is set only from a value
        // computed in this pass. With vm null, every text is set to null, the QR background is
        // cleared and the hint layout is hidden.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mHintLayout.setVisibility(vmUserNameVmUserNameEmpty1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userNameVmGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateSlashVmGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The QR drawable is applied as the view's background, not as its image source.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.qrImage, qrDrawableVmGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, monthNameVmGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, vmShareContent);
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
            // Assigning 0x40, which is in every mask, forces all five fields to be reread and all
            // views rewritten; replacing rather than OR-ing drops only bits that this one already
            // covers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the registration slots from executeBindings: 0 share content, 1 month
        // name, 2 QR drawable, 3 user name and 4 slash date. Each handler sets the bit of the
        // field registered in its slot.
        switch (localFieldId) {
            case 0:
                return onKeyChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onBodyChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onIconChanged((android.databinding.ObservableField<Drawable>) object, fieldId);
            case 3:
                return onHintChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onKeyChanged(android.databinding.ObservableField<java.lang.String> TSViewModelShareContent, int fieldId) {
        // Only a notification under BindingIds.all marks bit 0x1 and returns true, which tells the
        // base class to schedule a rebind; any other field id is ignored.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBodyChanged(android.databinding.ObservableField<java.lang.String> TSViewModelMonthName, int fieldId) {
        // Same rule for slot 1, setting the month name bit 0x2.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> TSViewModelQrDrawable, int fieldId) {
        // Slot 2 sets the QR drawable bit 0x4.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(android.databinding.ObservableField<java.lang.String> TSViewModelUserName, int fieldId) {
        // Slot 3 sets the user name bit 0x8, which also drives the hint layout's visibility.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> TSViewModelDateSlash, int fieldId) {
        // Slot 4 sets the slash date bit 0x10.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the text-share model id is accepted; any other id returns false and leaves the
        // model unchanged.
        boolean variableSet = false;
        if (BindingIds.textShareVm == variableId) {
            setVm((TSViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

}
