package com.tordania.pdfview.reader.shell.annotation.list;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of the annotation list: the eight type filter options, the item selections joined to
 * the select-all flag both ways (ItemSelectionObserver, AllSelectedObserver), and the title bar
 * clicks.
 */
public class AnnotationListVM {
    public final ObservableBoolean firstOption = new ObservableBoolean(true);
    public final ObservableBoolean secondOption = new ObservableBoolean(true);
    public final ObservableBoolean thirdOption = new ObservableBoolean(true);
    public final ObservableBoolean fourthOption = new ObservableBoolean(true);
    public final ObservableBoolean fifthOption = new ObservableBoolean(true);
    public final ObservableBoolean sixthOption = new ObservableBoolean(true);
    public final ObservableBoolean seventhOption = new ObservableBoolean(true);
    public final ObservableBoolean eighthOption = new ObservableBoolean(true);
    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableBoolean allSelected = new ObservableBoolean();
    public final List<ObservableBoolean> itemSelections = new ArrayList<>();
    final Observable.OnPropertyChangedCallback allSelectedCallback = new ItemSelectionObserver(this);
    final Observable.OnPropertyChangedCallback itemSelectionCallback = new AllSelectedObserver(this);
    public SelectionListener listener;
    public boolean detailMode;
    public boolean singleItemMode;
    private final FragmentActivity activity;

    public AnnotationListVM(FragmentActivity activity) {
        this.activity = activity;
        allSelected.addOnPropertyChangedCallback(allSelectedCallback);
    }

    /** The title bar's action icon selects all items, or none when all are selected. */
    public void onActionClick(View view) {
        allSelected.set(!allSelected.get());
    }

    public void onBackClick() {
        activity.onBackPressed();
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
