/*
 * Binds an annotation dialog layout to an AnnotationItemVM. Four image views get click listeners
 * that call back into the item, and two of them get their enabled alpha from the item's hasNext
 * and hasPrevious observables. Setters, observable callbacks and invalidateAll only set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits and reapplies only the parts they cover.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationItemVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class AnnotationDialogBinding extends AnnotationInfoBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.annotation_dialog_title_bg, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.annotation_dialog_content_bg, 7);
        sViewsWithIds.put(R.id.rv_info_list, 8);
    }

    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener1;
    /**
     * Bits: 0x1 means hasNext changed, 0x2 means hasPrevious changed, 0x4 means a new listItem and
     * 0x8 means a full invalidation. The -1 start value is replaced by 0x8 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mClickListener4;
    private final LinearLayout mLayoutRoot;

    public AnnotationDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 0x4 is in both masks 0xd and 0xe, so the next pass re-reads and re-registers both
     * observables. It does not reattach the click listeners, which need 0x8.
     */
    @Override
    public void setListItem(AnnotationItemVM listItem) {
        this.listItem = listItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingIds.listItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnnotationItemVM listItem = this.listItem;
        boolean secondFlagGet = false;
        boolean firstFlagGet;

        if ((dirtyFlags & 0xfL) != 0) {
            ObservableBoolean secondFlag = null;
            // 0xd = 0x1 | 0x4 | 0x8, so hasNext is re-read unless only hasPrevious (0x2) changed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean firstFlag;
                if (listItem != null) {
                    // read listItem.firstFlag
                    firstFlag = listItem.hasNext;
                } else {
                    firstFlag = null;
                }
                // Slot 0 routes hasNext callbacks to onChangeFirstFlag; registering null when
                // there is no item drops the earlier observable.
                updateRegistration(0, firstFlag);

                if (firstFlag != null) {
                    firstFlagGet = firstFlag.get();
                } else {
                    firstFlagGet = false;
                }
            } else {
                firstFlagGet = false;
            }
            // 0xe = 0x2 | 0x4 | 0x8 is the hasPrevious counterpart, and hasPrevious is held in
            // slot 1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (listItem != null) {
                    // read listItem.secondFlag
                    secondFlag = listItem.hasPrevious;
                }
                updateRegistration(1, secondFlag);

                if (secondFlag != null) {
                    secondFlagGet = secondFlag.get();
                }
            }
        } else {
            firstFlagGet = false;
        }

        // The listeners depend on no data, so only a full invalidation attaches them. By the ids
        // onItemClick dispatches, ivFirst opens the list, ivSecond shows the previous item,
        // ivThird deletes and ivFourth shows the next.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setOnClick(this.ivFirst, mClickListener2);
            BindingAdapters.setOnClick(this.ivSecond, mClickListener3);
            BindingAdapters.setOnClick(this.ivThird, mClickListener1);
            BindingAdapters.setOnClick(this.ivFourth, mClickListener4);
        }
        // Example: hasPrevious turns true and onChangeSecondFlag sets 0x2, so only the 0xe read
        // and this call run and ivFourth keeps its state. A null item or null observable passes
        // false.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setEnabledAlpha(this.ivSecond, secondFlagGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setEnabledAlpha(this.ivFourth, firstFlagGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed: every mask in executeBindings contains 0x8,
            // so this bit alone redoes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.listItem == variableId) {
            setListItem((AnnotationItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the updateRegistration slots of hasNext and hasPrevious. Returning
        // true asks the library to rebind, and other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeFirstFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstFlag(ObservableBoolean firstFlag, int fieldId) {
        // Only _all, the id a plain ObservableBoolean.set reports, marks the flag dirty.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondFlag(ObservableBoolean secondFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private AnnotationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable slot count. The arguments follow the base constructor's
        // parameter order, not the slot order.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (View) bindings[6]
            , (RecyclerView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.ivThird.setTag(null);
        this.ivFourth.setTag(null);
        this.mLayoutRoot = (LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new ClickListener(this, 2);
        mClickListener1 = new ClickListener(this, 1);
        mClickListener3 = new ClickListener(this, 3);
        mClickListener4 = new ClickListener(this, 4);
        invalidateAll();
    }

    // dispatches the clicks of the listeners created above by their source id
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each branch does nothing for a null listItem, and ids outside 1 to 4 have no action.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        AnnotationItemVM listItem = this.listItem;
                        if (listItem != null) {
                            listItem.showNext();
                        }
                    }
                } else {
                    AnnotationItemVM listItem = this.listItem;
                    if (listItem != null) {
                        listItem.showPrev();
                    }
                }
            } else {
                AnnotationItemVM listItem = this.listItem;
                if (listItem != null) {
                    listItem.openAnnotationList();
                }
            }
        } else {
            AnnotationItemVM listItem = this.listItem;
            if (listItem != null) {
                listItem.deleteCurrent();
            }
        }
    }
}
