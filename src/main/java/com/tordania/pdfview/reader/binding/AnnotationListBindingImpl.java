/*
 * Keeps eight check boxes in two-way sync with eight ObservableBoolean options of
 * AnnotationListVM. Changes set bits in mDirtyFlags: setAnnotationListVM and invalidateAll on the
 * binding side, and onFieldChange when an observed option changes. executeBindings takes and
 * clears those bits, re-reads only the options whose masks match, registers on each observable it
 * read and pushes the values into the boxes. In the other direction, each box's checked-change
 * listener writes the new state back into its option, which reaches onFieldChange again through
 * that registration.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

public class AnnotationListBindingImpl extends AnnotationListFilterBinding  {

    /**
     * Both null: the layout has no included layouts and no views reached only by id, so
     * mapBindings collects tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    final CheckBox checkBox1;
    final CheckBox checkBox2;
    final CheckBox checkBox3;
    final CheckBox checkBox4;
    final CheckBox checkBox5;
    final CheckBox checkBox6;
    final CheckBox checkBox7;
    final CheckBox checkBox8;

    /**
     * One inverse listener per box, in box order; listener6 writes checkBox7 into seventhOption
     * and listener7 writes checkBox8 into eighthOption. They are attached only on a pass that
     * carries bit 0x200.
     */
    private InverseBindingListener listener0 = new AnnotationCheckListener(this);
    private InverseBindingListener listener1 = new AnnotationFirstCheckListener(this);
    private InverseBindingListener listener2 = new AnnotationSecondCheckListener(this);
    private InverseBindingListener listener3 = new AnnotationThirdCheckListener(this);
    private InverseBindingListener listener4 = new AnnotationFourthCheckListener(this);
    private InverseBindingListener listener5 = new AnnotationFifthCheckListener(this);
    private InverseBindingListener listener6 = new AnnotationHighlightListener(this);
    private InverseBindingListener listener7 = new AnnotationStrikeListener(this);

    public AnnotationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the nine tagged views into an array; the private constructor reads
        // index 0 as the root layout and indexes 1 to 8 as the boxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AnnotationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, one per option; a slot number is the id given to
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 8
        );
        this.checkBox1 = (CheckBox) bindings[1];
        // The tag was only needed to locate the view, so it is cleared once the view is held in a
        // field.
        this.checkBox1.setTag(null);
        this.checkBox2 = (CheckBox) bindings[2];
        this.checkBox2.setTag(null);
        this.checkBox3 = (CheckBox) bindings[3];
        this.checkBox3.setTag(null);
        this.checkBox4 = (CheckBox) bindings[4];
        this.checkBox4.setTag(null);
        this.checkBox5 = (CheckBox) bindings[5];
        this.checkBox5.setTag(null);
        this.checkBox6 = (CheckBox) bindings[6];
        this.checkBox6.setTag(null);
        this.checkBox7 = (CheckBox) bindings[7];
        this.checkBox7.setTag(null);
        this.checkBox8 = (CheckBox) bindings[8];
        this.checkBox8.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view so it can be found from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is part of every mask in executeBindings, so this
                // bit alone refreshes every box and reattaches all listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised after executeBindings cleared the flags, means
            // another pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the annotationListVM id is accepted; a false return tells the caller this binding
        // has no variable with that id.
        if (BindingIds.annotationListVM == variableId) {
            setAnnotationListVM((AnnotationListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnotationListVM(AnnotationListVM annotationListVM) {
        // Bit 0x100 is in every option mask, so a new view model makes the next pass re-read and
        // re-register all eight options; with null every box is set unchecked.
        this.annotationListVM = annotationListVM;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Observers of the binding learn of the new view model; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BindingIds.annotationListVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the cases follow slot order,
        // not option order: slot 0 is eighthOption, slot 1 seventhOption, slot 6 firstOption. An
        // unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onEighthOptionChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSeventhOptionChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onThirdOptionChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onFifthOptionChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSecondOptionChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onSixthOptionChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onFirstOptionChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onFourthOptionChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit 1 shifted left by its slot, here slot 0 giving 0x1 and slot 7
     * giving 0x80, and returns true so the base class requests a rebind; a change reported under
     * any other field id is ignored.
     */
    private boolean onEighthOptionChanged(ObservableBoolean eighthOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSeventhOptionChanged(ObservableBoolean seventhOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdOptionChanged(ObservableBoolean thirdOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthOptionChanged(ObservableBoolean fifthOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondOptionChanged(ObservableBoolean secondOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSixthOptionChanged(ObservableBoolean sixthOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstOptionChanged(ObservableBoolean firstOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthOptionChanged(ObservableBoolean fourthOption, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnnotationListVM annotationListVM = this.annotationListVM;
        boolean firstChecked = false;
        boolean secondChecked = false;
        boolean thirdChecked = false;
        boolean fourthChecked = false;
        boolean fifthChecked = false;
        boolean sixthChecked = false;
        boolean seventhChecked = false;
        boolean eighthChecked = false;

        // Each mask joins the option's own bit with 0x100 (new view model) and 0x200 (full
        // refresh). Example: when only seventhOption changes the flags are 0x2, so only the 0x302
        // blocks run and only checkBox7 is updated.
        if ((dirtyFlags & 0x301L) != 0) {
                ObservableBoolean eighthOption = null;
                if (annotationListVM != null) {
                    eighthOption = annotationListVM.eighthOption;
                }
                // updateRegistration moves slot 0's observer to the current observable,
                // unregistering the old one and leaving the slot empty when it is null, so options
                // of a replaced view model stop raising rebinds.
                updateRegistration(0, eighthOption);

                // A missing view model or option leaves the value false, which unchecks the box.
                if (eighthOption != null) {
                    eighthChecked = eighthOption.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {
                ObservableBoolean firstOption = null;
                if (annotationListVM != null) {
                    firstOption = annotationListVM.firstOption;
                }
                updateRegistration(6, firstOption);

                if (firstOption != null) {
                    firstChecked = firstOption.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean seventhOption = null;
                if (annotationListVM != null) {
                    seventhOption = annotationListVM.seventhOption;
                }
                updateRegistration(1, seventhOption);

                if (seventhOption != null) {
                    seventhChecked = seventhOption.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean fourthOption = null;
                if (annotationListVM != null) {
                    fourthOption = annotationListVM.fourthOption;
                }
                updateRegistration(7, fourthOption);

                if (fourthOption != null) {
                    fourthChecked = fourthOption.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {
                ObservableBoolean sixthOption = null;
                if (annotationListVM != null) {
                    sixthOption = annotationListVM.sixthOption;
                }
                updateRegistration(5, sixthOption);

                if (sixthOption != null) {
                    sixthChecked = sixthOption.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {
                ObservableBoolean secondOption = null;
                if (annotationListVM != null) {
                    secondOption = annotationListVM.secondOption;
                }
                updateRegistration(4, secondOption);

                if (secondOption != null) {
                    secondChecked = secondOption.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean thirdOption = null;
                if (annotationListVM != null) {
                    thirdOption = annotationListVM.thirdOption;
                }
                updateRegistration(2, thirdOption);

                if (thirdOption != null) {
                    thirdChecked = thirdOption.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean fifthOption = null;
                if (annotationListVM != null) {
                    fifthOption = annotationListVM.fifthOption;
                }
                updateRegistration(3, fifthOption);

                if (fifthOption != null) {
                    fifthChecked = fifthOption.get();
                }
        }
        // On the first pass checkBox1 is set before the listeners attach while the other boxes are
        // set after; CompoundButtonBindingAdapter.setChecked changes a box only when its state
        // differs, so re-applying a value that came from the box does not call its listener again.
        if ((dirtyFlags & 0x340L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox1, firstChecked);
        }
        // Runs only on a full refresh from invalidateAll; the null first argument means each box's
        // checked-change callback only notifies its inverse listener.
        if ((dirtyFlags & 0x200L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox1, null, listener0);
            CompoundButtonBindingAdapter.setListeners(this.checkBox2, null, listener1);
            CompoundButtonBindingAdapter.setListeners(this.checkBox3, null, listener2);
            CompoundButtonBindingAdapter.setListeners(this.checkBox4, null, listener3);
            CompoundButtonBindingAdapter.setListeners(this.checkBox5, null, listener4);
            CompoundButtonBindingAdapter.setListeners(this.checkBox6, null, listener5);
            CompoundButtonBindingAdapter.setListeners(this.checkBox7, null, listener6);
            CompoundButtonBindingAdapter.setListeners(this.checkBox8, null, listener7);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox8, eighthChecked);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox2, secondChecked);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox3, thirdChecked);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox4, fourthChecked);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox5, fifthChecked);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox6, sixthChecked);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox7, seventhChecked);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x200 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): annotationListVM.eighthOption
        flag 1 (0x2L): annotationListVM.seventhOption
        flag 2 (0x4L): annotationListVM.thirdOption
        flag 3 (0x8L): annotationListVM.fifthOption
        flag 4 (0x10L): annotationListVM.secondOption
        flag 5 (0x20L): annotationListVM.sixthOption
        flag 6 (0x40L): annotationListVM.firstOption
        flag 7 (0x80L): annotationListVM.fourthOption
        flag 8 (0x100L): annotationListVM
        flag 9 (0x200L): null
    flag mapping end*/
}
