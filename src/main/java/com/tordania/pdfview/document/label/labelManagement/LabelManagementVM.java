package com.tordania.pdfview.document.label.labelManagement;

import android.app.Activity;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.view.View;

import com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM;

/**
 * The label sheet of one file: translation and alpha place and fade the sheet, the add button
 * creates a label on the file, and the other button closes the sheet.
 */
public class LabelManagementVM {
    /**
     * Observed by the sheet layout. 0 and 1f leave the sheet in place and fully opaque until
     * something moves or fades it.
     */
    public final ObservableInt translation = new ObservableInt();
    public final ObservableFloat alpha = new ObservableFloat(1f);
    private final Activity activity;
    private final String filePath;
    private final Runnable reload;

    public LabelManagementVM(Activity activity, String filePath, Runnable reload) {
        this.activity = activity;
        this.filePath = filePath;
        this.reload = reload;
    }

    public void onAddClicked(View view) {
        // Reloading after creation makes the new label appear in the list for this file.
        LabelEmptyVM.showCreateLabelDialog(activity, filePath, created -> reload.run());
    }

    public void onRemoveClicked(View view) {
        activity.finish();
    }
}
