/*
 * Binds a Convert2PicPreviewVM to a card layout. The integer held in pageTotal becomes the text
 * colour of both text views, and the integer in pageIndex becomes the background colour of
 * rlBackground. A call to setPreviewVM or a change to either observable sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits, re-registers what it
 * reads and writes only the affected views. Bits 0x1 and 0x2 stand for the two fields, 0x4 for a
 * new model and 0x8 for a full rebind.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM;

public class Convert2PicCardBinding extends Convert2PicPreviewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdIndex;
    /**
     * These four views fill slots 0 to 3 and are kept here, while slots 4 to 6 go to the base
     * class.
     */
    private final LinearLayout llCard;
    private final RelativeLayout rlBackground;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private long mDirtyFlags;

    static {
        includedLayouts = null;
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.iv_card_code, 4);
        viewIdIndex.put(R.id.ll_card_word, 5);
        viewIdIndex.put(R.id.iv_footer, 6);
    }

    public Convert2PicCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndex));
    }

    private Convert2PicCardBinding(final DataBindingComponent bindingComponent, final View rlCard, final Object[] array) {
        // 2 is the number of observable fields registered, at indices 0 and 1.
        super(bindingComponent, rlCard, 2, (ImageView) array[4], (ImageView) array[6], (LinearLayout) array[5]);
        // invalidateAll overwrites this before the constructor returns.
        this.mDirtyFlags = -1L;
        this.llCard = (LinearLayout) array[0];
        this.llCard.setTag(null);
        this.rlBackground = (RelativeLayout) array[1];
        this.rlBackground.setTag(null);
        this.tvTitle = (TextView) array[2];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) array[3];
        this.tvSubtitle.setTag(null);
        this.setRootTag(rlCard);
        this.invalidateAll();
    }

    /**
     * Index 1 is pageIndex. Only BindingIds.all marks bit 0x2 and requests a rebind; any other
     * property id returns false.
     */
    private boolean onChangeFieldOne(final ObservableInt observableInt, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Index 0 is pageTotal, and it marks bit 0x1 under the same rule.
     */
    private boolean onChangeFieldZero(final ObservableInt observableInt, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in both masks, so a new model, or null, re-reads both fields on the next pass.
     */
    @Override
    public void setPreviewVM(final Convert2PicPreviewVM previewVM) {
        this.previewVM = previewVM;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingIds.previewVM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Convert2PicPreviewVM previewVM = this.previewVM;
        int backgroundColor = 0;
        int n3;
        // 0xF is every bit. When none is set, the locals stay 0 and both apply blocks are skipped.
        if ((0xFL & mDirtyFlags) != 0x0L) {
            ObservableInt pageIndex2 = null;
            // 0xD is the full rebind, a new model, or a pageTotal change.
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                ObservableInt pageTotal2;
                if (previewVM != null) {
                    pageTotal2 = previewVM.pageTotal;
                }
                else {
                    pageTotal2 = null;
                }
                this.updateRegistration(0, pageTotal2);
                if (pageTotal2 != null) {
                    n3 = pageTotal2.get();
                }
                else {
                    n3 = 0;
                }
            }
            else {
                n3 = 0;
            }
            // 0xE is the full rebind, a new model, or a pageIndex change.
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                if (previewVM != null) {
                    pageIndex2 = previewVM.pageIndex;
                }
                this.updateRegistration(1, pageIndex2);
                if (pageIndex2 != null) {
                    backgroundColor = pageIndex2.get();
                }
            }
        }
        else {
            n3 = 0;
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            // The raw int is used as a colour. A value of 0, which is also used when the field or
            // model is missing, gives a fully transparent drawable.
            ViewBindingAdapter.setBackground(this.rlBackground, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // Both text views share the one colour value, so a 0 from a missing field makes their
            // text transparent.
            this.tvTitle.setTextColor(n3);
            this.tvSubtitle.setTextColor(n3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 0x8, which both masks include, so the next pass refreshes the background
            // and both text colours.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Routes by registration index. Both indices hold ObservableInt, and any other index
        // returns false.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeFieldOne((ObservableInt) o, n2);
            }
            case 0: {
                return this.onChangeFieldZero((ObservableInt) o, n2);
            }
        }
    }

    /**
     * Only BindingIds.previewVM is accepted; any other id returns false and ignores o.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (BindingIds.previewVM == n) {
            this.setPreviewVM((Convert2PicPreviewVM) o);
        }
        else {
            b = false;
        }
        return b;
    }
}
