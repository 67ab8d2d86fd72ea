/*
 * Binds an AnnotationVM to the sketch panel's views: eleven observable fields of the model drive
 * enabled alpha, selected colours, an enabled state, a selected state and a thickness label, and
 * ten click listeners send taps back to the model. A call to setAnnotationVM or a change to a
 * field sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, re-registers each observable it reads and writes only the views whose bits are set.
 * Taps go the other way: each ClickListener calls onItemClick with a fixed id, which runs one
 * model method if a model is set. The view fields and annotationVM come from the base class, and
 * mapBindings fills 24 view slots, twelve of them found through viewIdIndex.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.annotation.AnnotationVM;
import com.tordania.pdfview.reader.shell.annotation.SketchPadView;
import com.tordania.pdfview.share.binding.BindingAdapters;

/**
 * Implements ClickHandler so that the ten ClickListener objects made in the constructor can route
 * every tap back through onItemClick.
 */
public class AnnotationSketchPanelBinding extends AnnotationBinding implements ClickListener.ClickHandler {

    /**
     * Null because this layout resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray viewIdIndex;
    /**
     * Created once in the constructor and attached to views only on a full rebind. Each one
     * carries an id from 1 to 10.
     */
    private final android.view.View.OnClickListener onClickListener9;
    private final android.view.View.OnClickListener onClickListener5;
    private final android.view.View.OnClickListener onClickListener4;
    private final android.view.View.OnClickListener onClickListener10;
    private final android.view.View.OnClickListener onClickListener6;
    private final android.view.View.OnClickListener onClickListener7;
    private final android.view.View.OnClickListener onClickListener1;
    private final android.view.View.OnClickListener onClickListener8;
    private final android.view.View.OnClickListener onClickListener3;
    private final android.view.View.OnClickListener onClickListener2;
    // Bits 0x1..0x400 mark the observed fields, 0x800 the view model, 0x1000 a full rebind
    private long mDirtyFlags;

    static {
        includedLayouts = null;
        // Slots 12 to 23 hold views found by id. The views in slots 0 to 11 are found by
        // mapBindings without this table.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.sketchpad, 12);
        viewIdIndex.put(R.id.pdf_title_space, 13);
        viewIdIndex.put(R.id.top_layout, 14);
        viewIdIndex.put(R.id.top_bg, 15);
        viewIdIndex.put(R.id.slide_panel, 16);
        viewIdIndex.put(R.id.slide_bg, 17);
        viewIdIndex.put(R.id.recycle_panel, 18);
        viewIdIndex.put(R.id.eraser_seek_layout, 19);
        viewIdIndex.put(R.id.eraser_seek_bar, 20);
        viewIdIndex.put(R.id.erase_layout, 21);
        viewIdIndex.put(R.id.bottom_layout, 22);
        viewIdIndex.put(R.id.bottom_bg, 23);
    }

    public AnnotationSketchPanelBinding(final DataBindingComponent bindingComponent, final View root) {
        // 24 is the slot count, one more than the highest index, 23. The array it returns goes to
        // the private constructor, which casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdIndex));
    }

    private AnnotationSketchPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // 11 is the number of observable fields this binding registers, matching registration
        // indices 0 to 10 in executeBindings. The casts decide which slot becomes which base-class
        // view, so their order must follow the base constructor's parameters.
        super(bindingComponent, root, 11, (ImageView) array[2], (LinearLayout) array[23], (LinearLayout) array[22], (ImageView) array[10], (ImageView) array[7], (LinearLayout) array[21], (AppCompatSeekBar) array[20], (RelativeLayout) array[19], (TextView) array[1], (ImageView) array[3], (ImageView) array[5], (ImageView) array[8], (View) array[13], (RecyclerView) array[18], (ImageView) array[6], (RelativeLayout) array[0], (SketchPadView) array[12], (RelativeLayout) array[17], (RelativeLayout) array[16], (LinearLayout) array[15], (LinearLayout) array[14], (TextView) array[4], (ImageView) array[11], (ImageView) array[9]);
        // invalidateAll overwrites this at the end of the constructor, so the real start state is
        // the full-rebind bit alone.
        this.mDirtyFlags = -1L;
        // Clears the tag on each of the twelve bound views now that mapBindings has resolved them
        // into slots.
        this.backButton.setTag(null);
        this.penIcon.setTag(null);
        this.eraserIcon.setTag(null);
        this.titleView.setTag(null);
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        this.clearButton.setTag(null);
        this.saveButton.setTag((Object) null);
        this.canvasLayout.setTag((Object) null);
        this.doneText.setTag((Object) null);
        this.shareButton.setTag(null);
        this.moreButton.setTag(null);
        // Lets the root view be mapped back to this binding.
        this.setRootTag(root);
        // Each listener passes its id back to onItemClick. The id, not the listener field name,
        // decides which view model method runs.
        this.onClickListener9 = new ClickListener(this, 9);
        this.onClickListener5 = new ClickListener(this, 5);
        this.onClickListener4 = new ClickListener(this, 4);
        this.onClickListener10 = new ClickListener(this, 10);
        this.onClickListener6 = new ClickListener(this, 6);
        this.onClickListener7 = new ClickListener(this, 7);
        this.onClickListener1 = new ClickListener(this, 1);
        this.onClickListener8 = new ClickListener(this, 8);
        this.onClickListener3 = new ClickListener(this, 3);
        this.onClickListener2 = new ClickListener(this, 2);
        // Schedules the first pass with the full-rebind bit, which reads every field and attaches
        // every listener.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange for index 8 (inkSelected). Only BindingIds.all, meaning the
     * whole observable changed, sets bit 0x100 and returns true so the base class requests a
     * rebind. Any other property id returns false and nothing is marked.
     */
    private boolean onChangeFieldEight(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            // The monitor on this also guards the swap in executeBindings, so a bit set during a
            // pass is kept for the next pass and is not lost.
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 5 (underlineSelected), which sets bit 0x20.
     */
    private boolean onChangeFieldFive(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 4, the one ObservableInt (thickness), which sets bit 0x10.
     */
    private boolean onChangeFieldFour(final ObservableInt observableInt, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 9 (undoEnabled), which sets bit 0x200.
     */
    private boolean onChangeFieldNine(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 1 (typewriterSelected), which sets bit 0x2.
     */
    private boolean onChangeFieldOne(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 7 (highlightSelected), which sets bit 0x80.
     */
    private boolean onChangeFieldSeven(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 6 (strikeoutSelected), which sets bit 0x40.
     */
    private boolean onChangeFieldSix(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 10 (visibleFlag), which sets bit 0x400.
     */
    private boolean onChangeFieldTen(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 3 (noteSelected), which sets bit 0x8.
     */
    private boolean onChangeFieldThree(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 2 (eraserSelected), which sets bit 0x4.
     */
    private boolean onChangeFieldTwo(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for index 0 (redoEnabled), which sets bit 0x1.
     */
    private boolean onChangeFieldZero(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model and sets bit 0x800, which every field mask includes, so the next pass
     * re-reads and re-registers all eleven fields against the new model. It then notifies
     * observers of this binding and schedules that pass. Null is accepted: each field is then
     * registered as null, the booleans fall back to false and the label shows "0".
     */
    @Override
    public void setAnnotationVM(final AnnotationVM annotationVM) {
        this.annotationVM = annotationVM;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BindingIds.annotationVM);
        super.requestRebind();
    }

    /**
     * Example: if only thickness changed, the snapshot is 0x10. Only the 0x1810 block reads a
     * value, and only doneText is written; every other local keeps its default but is never
     * applied, because its mask does not match.
     */
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AnnotationVM annotationVM = this.annotationVM;
        boolean redoEnabled;
        boolean typewriterSelected;
        boolean eraserSelected;
        boolean noteSelected;
        String thicknessText;
        boolean strikeoutSelected;
        boolean highlightSelected;
        boolean inkSelected;
        boolean undoEnabled;
        boolean visibleFlag;
        boolean underlineSelected;
        // 0x1FFF covers all thirteen bits. When none is set, the else branch only fills the
        // locals, and every apply block below is skipped because each mask falls inside 0x1FFF.
        if ((0x1FFFL & mDirtyFlags) != 0x0L) {
            // 0x1801 is the full-rebind bit 0x1000, the new-model bit 0x800 and field bit 0x1.
            // Each block below uses the same form with its own field bit.
            if ((mDirtyFlags & 0x1801L) != 0x0L) {
                ObservableBoolean redoEnabled2;
                // With no model there is no field to observe, so null is registered and the value
                // defaults to false.
                if (annotationVM != null) {
                    redoEnabled2 = annotationVM.redoEnabled;
                }
                else {
                    redoEnabled2 = null;
                }
                // Ties index 0 to the current redoEnabled object, so a later change to it comes
                // back as onFieldChange(0, ...).
                this.updateRegistration(0, redoEnabled2);
                if (redoEnabled2 != null) {
                    redoEnabled = redoEnabled2.get();
                }
                else {
                    redoEnabled = false;
                }
            }
            else {
                redoEnabled = false;
            }
            if ((mDirtyFlags & 0x1802L) != 0x0L) {
                ObservableBoolean typewriterSelected2;
                if (annotationVM != null) {
                    typewriterSelected2 = annotationVM.typewriterSelected;
                }
                else {
                    typewriterSelected2 = null;
                }
                this.updateRegistration(1, typewriterSelected2);
                if (typewriterSelected2 != null) {
                    typewriterSelected = typewriterSelected2.get();
                }
                else {
                    typewriterSelected = false;
                }
            }
            else {
                typewriterSelected = false;
            }
            if ((mDirtyFlags & 0x1804L) != 0x0L) {
                ObservableBoolean eraserSelected2;
                if (annotationVM != null) {
                    eraserSelected2 = annotationVM.eraserSelected;
                }
                else {
                    eraserSelected2 = null;
                }
                this.updateRegistration(2, eraserSelected2);
                if (eraserSelected2 != null) {
                    eraserSelected = eraserSelected2.get();
                }
                else {
                    eraserSelected = false;
                }
            }
            else {
                eraserSelected = false;
            }
            if ((mDirtyFlags & 0x1808L) != 0x0L) {
                ObservableBoolean noteSelected2;
                if (annotationVM != null) {
                    noteSelected2 = annotationVM.noteSelected;
                }
                else {
                    noteSelected2 = null;
                }
                this.updateRegistration(3, noteSelected2);
                if (noteSelected2 != null) {
                    noteSelected = noteSelected2.get();
                }
                else {
                    noteSelected = false;
                }
            }
            else {
                noteSelected = false;
            }
            // Field bit 0x10: thickness, the only integer field, is turned into label text here.
            if ((mDirtyFlags & 0x1810L) != 0x0L) {
                ObservableInt thickness2;
                if (annotationVM != null) {
                    thickness2 = annotationVM.thickness;
                }
                else {
                    thickness2 = null;
                }
                this.updateRegistration(4, thickness2);
                // Integer division truncates toward zero: 25 shows "2", 9 shows "0" and -15 shows
                // "-1". A missing field or model counts as 0.
                thicknessText = String.valueOf(((thickness2 != null) ? thickness2.get() : 0) / 10);
            }
            else {
                // Null only when this block is skipped, and then the setText that would use it is
                // skipped too.
                thicknessText = null;
            }
            if ((mDirtyFlags & 0x1820L) != 0x0L) {
                ObservableBoolean underlineSelected2;
                if (annotationVM != null) {
                    underlineSelected2 = annotationVM.underlineSelected;
                }
                else {
                    underlineSelected2 = null;
                }
                this.updateRegistration(5, underlineSelected2);
                if (underlineSelected2 != null) {
                    underlineSelected = underlineSelected2.get();
                }
                else {
                    underlineSelected = false;
                }
            }
            else {
                underlineSelected = false;
            }
            if ((mDirtyFlags & 0x1840L) != 0x0L) {
                ObservableBoolean strikeoutSelected2;
                if (annotationVM != null) {
                    strikeoutSelected2 = annotationVM.strikeoutSelected;
                }
                else {
                    strikeoutSelected2 = null;
                }
                this.updateRegistration(6, strikeoutSelected2);
                if (strikeoutSelected2 != null) {
                    strikeoutSelected = strikeoutSelected2.get();
                }
                else {
                    strikeoutSelected = false;
                }
            }
            else {
                strikeoutSelected = false;
            }
            if ((mDirtyFlags & 0x1880L) != 0x0L) {
                ObservableBoolean highlightSelected2;
                if (annotationVM != null) {
                    highlightSelected2 = annotationVM.highlightSelected;
                }
                else {
                    highlightSelected2 = null;
                }
                this.updateRegistration(7, highlightSelected2);
                if (highlightSelected2 != null) {
                    highlightSelected = highlightSelected2.get();
                }
                else {
                    highlightSelected = false;
                }
            }
            else {
                highlightSelected = false;
            }
            if ((mDirtyFlags & 0x1900L) != 0x0L) {
                ObservableBoolean inkSelected2;
                if (annotationVM != null) {
                    inkSelected2 = annotationVM.inkSelected;
                }
                else {
                    inkSelected2 = null;
                }
                this.updateRegistration(8, inkSelected2);
                if (inkSelected2 != null) {
                    inkSelected = inkSelected2.get();
                }
                else {
                    inkSelected = false;
                }
            }
            else {
                inkSelected = false;
            }
            if ((mDirtyFlags & 0x1A00L) != 0x0L) {
                ObservableBoolean undoEnabled2;
                if (annotationVM != null) {
                    undoEnabled2 = annotationVM.undoEnabled;
                }
                else {
                    undoEnabled2 = null;
                }
                this.updateRegistration(9, undoEnabled2);
                if (undoEnabled2 != null) {
                    undoEnabled = undoEnabled2.get();
                }
                else {
                    undoEnabled = false;
                }
            }
            else {
                undoEnabled = false;
            }
            if ((mDirtyFlags & 0x1C00L) != 0x0L) {
                ObservableBoolean visibleFlag2;
                if (annotationVM != null) {
                    visibleFlag2 = annotationVM.visibleFlag;
                }
                else {
                    visibleFlag2 = null;
                }
                this.updateRegistration(10, visibleFlag2);
                if (visibleFlag2 != null) {
                    visibleFlag = visibleFlag2.get();
                }
                else {
                    visibleFlag = false;
                }
            }
            else {
                visibleFlag = false;
            }
        }
        else {
            thicknessText = null;
            visibleFlag = false;
            undoEnabled = false;
            redoEnabled = false;
            typewriterSelected = false;
            noteSelected = false;
            inkSelected = false;
            strikeoutSelected = false;
            highlightSelected = false;
            eraserSelected = false;
            underlineSelected = false;
        }
        // Each apply block uses the same mask as its read block, so a view is written only with a
        // value read freshly in this pass and never with a default from a skipped read.
        if ((mDirtyFlags & 0x1801L) != 0x0L) {
            // backButton's enabled alpha follows the value read at index 0.
            BindingAdapters.setEnabledAlpha(this.backButton, redoEnabled);
        }
        // Listeners do not depend on the model, so they are attached only on a full rebind. A
        // model set later is still used, because onItemClick reads annotationVM at the moment of
        // the tap.
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            BindingAdapters.setOnClick(this.backButton, this.onClickListener2);
            BindingAdapters.setOnClick(this.penIcon, this.onClickListener9);
            BindingAdapters.setOnClick(this.eraserIcon, this.onClickListener6);
            BindingAdapters.setOnClick(this.titleView, this.onClickListener1);
            BindingAdapters.setOnClick(this.undoButton, this.onClickListener3);
            BindingAdapters.setOnClick(this.redoButton, this.onClickListener4);
            BindingAdapters.setOnClick(this.clearButton, this.onClickListener7);
            BindingAdapters.setOnClick(this.saveButton, this.onClickListener5);
            BindingAdapters.setOnClick(this.shareButton, this.onClickListener10);
            BindingAdapters.setOnClick(this.moreButton, this.onClickListener8);
        }
        if ((mDirtyFlags & 0x1840L) != 0x0L) {
            final ImageView penIcon = this.penIcon;
            // Passes the selected state from index 6 along with the accent and light-grey colours,
            // both resolved from the view itself.
            BindingAdapters.setSelectedColors(penIcon, strikeoutSelected, getColorFromResource(penIcon, R.color.colorAccent), getColorFromResource(this.penIcon, R.color.public_theme_light_grey));
        }
        if ((mDirtyFlags & 0x1804L) != 0x0L) {
            final ImageView eraserIcon = this.eraserIcon;
            BindingAdapters.setSelectedColors(eraserIcon, eraserSelected, getColorFromResource(eraserIcon, R.color.colorAccent), getColorFromResource(this.eraserIcon, R.color.public_theme_light_grey));
        }
        if ((mDirtyFlags & 0x1C00L) != 0x0L) {
            // visibleFlag sets whether titleView is enabled; it does not set its visibility.
            this.titleView.setEnabled(visibleFlag);
        }
        if ((mDirtyFlags & 0x1A00L) != 0x0L) {
            BindingAdapters.setEnabledAlpha(this.undoButton, undoEnabled);
        }
        if ((mDirtyFlags & 0x1880L) != 0x0L) {
            final ImageView redoButton = this.redoButton;
            BindingAdapters.setSelectedColors(redoButton, highlightSelected, getColorFromResource(redoButton, R.color.colorAccent), getColorFromResource(this.redoButton, R.color.public_theme_light_grey));
        }
        if ((mDirtyFlags & 0x1900L) != 0x0L) {
            // clearButton gets the plain selected state from index 8 rather than the colour pair.
            this.clearButton.setSelected(inkSelected);
        }
        if ((mDirtyFlags & 0x1808L) != 0x0L) {
            final ImageView saveButton = this.saveButton;
            BindingAdapters.setSelectedColors(saveButton, noteSelected, getColorFromResource(saveButton, R.color.colorAccent), getColorFromResource(this.saveButton, R.color.public_theme_light_grey));
        }
        if ((mDirtyFlags & 0x1810L) != 0x0L) {
            // doneText shows the truncated thickness text.
            TextViewBindingAdapter.setText(this.doneText, thicknessText);
        }
        if ((mDirtyFlags & 0x1802L) != 0x0L) {
            final ImageView shareButton = this.shareButton;
            BindingAdapters.setSelectedColors(shareButton, typewriterSelected, getColorFromResource(shareButton, R.color.colorAccent), getColorFromResource(this.shareButton, R.color.public_theme_light_grey));
        }
        if ((mDirtyFlags & 0x1820L) != 0x0L) {
            final ImageView moreButton = this.moreButton;
            BindingAdapters.setSelectedColors(moreButton, underlineSelected, getColorFromResource(moreButton, R.color.colorAccent), getColorFromResource(this.moreButton, R.color.public_theme_light_grey));
        }
    }

    /**
     * True while any bit is set, which includes the gap between a change and the scheduled pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags rather than adding to them. 0x1000 (4096) is in every mask, so the next
     * pass re-reads all eleven fields and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    /**
     * n is the registration index set by updateRegistration, and each cast matches the type
     * registered there, which is ObservableInt only at index 4. An unknown index returns false, so
     * no rebind follows.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeFieldZero((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onChangeFieldOne((ObservableBoolean) o, n2);
            }
            case 2: {
                return this.onChangeFieldTwo((ObservableBoolean) o, n2);
            }
            case 3: {
                return this.onChangeFieldThree((ObservableBoolean) o, n2);
            }
            case 4: {
                return this.onChangeFieldFour((ObservableInt) o, n2);
            }
            case 5: {
                return this.onChangeFieldFive((ObservableBoolean) o, n2);
            }
            case 6: {
                return this.onChangeFieldSix((ObservableBoolean) o, n2);
            }
            case 7: {
                return this.onChangeFieldSeven((ObservableBoolean) o, n2);
            }
            case 8: {
                return this.onChangeFieldEight((ObservableBoolean) o, n2);
            }
            case 9: {
                return this.onChangeFieldNine((ObservableBoolean) o, n2);
            }
            case 10: {
                return this.onChangeFieldTen((ObservableBoolean) o, n2);
            }
        }
    }

    /**
     * n is the id given to a ClickListener in the constructor. Ids 2 and 3 call onRedoClick and
     * onUndoClick without the view; ids 4 to 10 pass the tapped view. With no model set, every tap
     * is dropped silently.
     */
    @Override
    public final void onItemClick(final int n, final View view) {
        switch (n) {
            default: {
                break;
            }
            case 5: {
                final AnnotationVM annotationVM = this.annotationVM;
                if (annotationVM != null) {
                    annotationVM.onNoteClick(view);
                    return;
                }
                break;
            }
            case 10: {
                final AnnotationVM annotationVM2 = this.annotationVM;
                if (annotationVM2 != null) {
                    annotationVM2.onTypewriterClick(view);
                    return;
                }
                break;
            }
            case 9: {
                final AnnotationVM annotationVM3 = this.annotationVM;
                if (annotationVM3 != null) {
                    annotationVM3.onStrikeoutClick(view);
                    return;
                }
                break;
            }
            case 8: {
                final AnnotationVM annotationVM4 = this.annotationVM;
                if (annotationVM4 != null) {
                    annotationVM4.onUnderlineClick(view);
                    return;
                }
                break;
            }
            case 7: {
                final AnnotationVM annotationVM5 = this.annotationVM;
                if (annotationVM5 != null) {
                    annotationVM5.onInkClick(view);
                    return;
                }
                break;
            }
            case 6: {
                final AnnotationVM annotationVM6 = this.annotationVM;
                if (annotationVM6 != null) {
                    annotationVM6.onEraserClick(view);
                    return;
                }
                break;
            }
            case 4: {
                final AnnotationVM annotationVM7 = this.annotationVM;
                if (annotationVM7 != null) {
                    annotationVM7.onHighlightClick(view);
                    return;
                }
                break;
            }
            case 3: {
                final AnnotationVM annotationVM8 = this.annotationVM;
                if (annotationVM8 != null) {
                    annotationVM8.onUndoClick();
                    return;
                }
                break;
            }
            case 2: {
                final AnnotationVM annotationVM9 = this.annotationVM;
                if (annotationVM9 != null) {
                    annotationVM9.onRedoClick();
                    return;
                }
                break;
            }
            // Uses break instead of return, but the result is the same because nothing follows the
            // switch.
            case 1: {
                final AnnotationVM annotationVM10 = this.annotationVM;
                if (annotationVM10 != null) {
                    annotationVM10.onCompleteClick();
                }
                break;
            }
        }
    }

    /**
     * Only BindingIds.annotationVM is accepted and returns true. Any other id returns false and
     * ignores o. A value of the wrong type for the accepted id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (BindingIds.annotationVM == n) {
            this.setAnnotationVM((AnnotationVM) o);
        }
        else {
            b = false;
        }
        return b;
    }
}
