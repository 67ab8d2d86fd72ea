/*
 * Holds the annotation list's filter as eight observable booleans that the filter layout binds to,
 * and decides per row whether an annotation passes it. The constructor hooks the "show all" box to
 * one change callback and the replies box and type boxes to the other, so every box change reaches
 * the callbacks before anything else reads the state. accepts maps a node's type through
 * AnnotationListTypeIndex to one type box, or to "show all" when the type has no box of its own.
 * The remaining methods hand title-bar actions to the hosting activity: going back, opening the
 * filter pop-up, and popping the list fragment before a detail sheet opens.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationListFilterBinding;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.Arrays;
import java.util.List;

/**
 * View model of the annotation list. The filter (pdf_annotation_list_filter) has eight boxes: show
 * all, show replies, then one per listed type in AnnotationListTypeIndex's order (highlight,
 * underline, strike-out, typewriter, note, ink). "Show all" and the type boxes are joined both ways
 * (ItemSelectionObserver, AllSelectedObserver); every change tells the listener.
 */
public class AnnotationListVM {
    /**
     * All eight boxes start checked, so before the user touches the filter every row passes
     * accepts and replies are shown.
     */
    public final ObservableBoolean firstOption = new ObservableBoolean(true);
    public final ObservableBoolean secondOption = new ObservableBoolean(true);
    public final ObservableBoolean thirdOption = new ObservableBoolean(true);
    public final ObservableBoolean fourthOption = new ObservableBoolean(true);
    public final ObservableBoolean fifthOption = new ObservableBoolean(true);
    public final ObservableBoolean sixthOption = new ObservableBoolean(true);
    public final ObservableBoolean seventhOption = new ObservableBoolean(true);
    public final ObservableBoolean eighthOption = new ObservableBoolean(true);
    /** The "show all" box. */
    public final ObservableBoolean allSelected = firstOption;
    /** The type boxes, indexed by AnnotationListTypeIndex's case number minus one. */
    public final List<ObservableBoolean> itemSelections = Arrays.asList(
            thirdOption, fourthOption, fifthOption, sixthOption, seventhOption, eighthOption);
    /**
     * Kept as fields so the same callback instances are the ones registered in the constructor;
     * the "show all" box gets one, and the replies and type boxes share the other.
     */
    final Observable.OnPropertyChangedCallback allSelectedCallback = new ItemSelectionObserver(this);
    final Observable.OnPropertyChangedCallback itemSelectionCallback = new AllSelectedObserver(this);
    /**
     * Public and assigned by the owner after construction; the callbacks above are the only code
     * here that can reach it.
     */
    public SelectionListener listener;
    /** Set on the one-item list of the detail sheet: rows there open no further detail. */
    public boolean detailMode;
    /**
     * Held strongly for the life of this view model; used only to go back and to reach the support
     * fragment manager.
     */
    private final FragmentActivity activity;

    /**
     * Field initializers run before this body, so itemSelections and both callbacks already exist
     * when they are registered here.
     */
    public AnnotationListVM(FragmentActivity activity) {
        this.activity = activity;
        allSelected.addOnPropertyChangedCallback(allSelectedCallback);
        // The replies box is not in itemSelections, so it is registered on its own; it shares the
        // type boxes' callback rather than the "show all" one.
        secondOption.addOnPropertyChangedCallback(itemSelectionCallback);
        for (ObservableBoolean item : itemSelections) {
            item.addOnPropertyChangedCallback(itemSelectionCallback);
        }
    }

    /** Whether the filter lets this annotation's row show. */
    public boolean accepts(AnnotationNode node) {
        // typeOrdinals is indexed by the enum ordinal of the node's type. A value of 1 selects
        // itemSelections.get(0), the third box; 6 selects the eighth. A value of 0 or less falls
        // back to the "show all" box.
        int index = AnnotationListTypeIndex.typeOrdinals[node.getType().ordinal()];
        return index > 0 ? itemSelections.get(index - 1).get() : allSelected.get();
    }

    public boolean showReplies() {
        // Replies are filtered separately from types: this box is never consulted by accepts.
        return secondOption.get();
    }

    /** The title bar's action icon opens the filter under it. */
    public void onActionClick(View view) {
        // Inflated with no parent and not attached, because the pop-up window, not a view group,
        // takes the root view.
        AnnotationListFilterBinding filter = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()),
                R.layout.pdf_annotation_list_filter, null, false);
        filter.setAnnotationListVM(this);
        // Applies the bindings at once instead of on the next frame, so the boxes show their
        // current values when the pop-up first appears.
        filter.executePendingBindings();
        new AnnotationPopup(view.getContext(), filter.getRoot()).showAsDropDown(view);
    }

    public void onBackClick() {
        activity.onBackPressed();
    }

    /**
     * Before a row's detail opens: the list leaves the screen, so the page with the annotation
     * shows under the detail sheet (whose list button brings the list back).
     */
    public void prepareDetail() {
        // POP_BACK_STACK_INCLUSIVE pops the entry named after AnnotationListFragment together with
        // everything above it; the pop is queued on the fragment manager rather than run before
        // this returns.
        activity.getSupportFragmentManager().popBackStack(
                AnnotationListFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
