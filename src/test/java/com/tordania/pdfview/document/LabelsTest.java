/*
 * Runs one label through its whole life across the label screens, each step building on the one
 * before. The test creates "Work" from FavoriteAndLabelsActivity and gives it to a PDF through
 * MgrLabelActivity. It then checks that LabelResultActivity lists that file and that
 * LabelFilterActivity returns the label as its result. It renames the label to "Job" in
 * LabelModifyActivity and finally deletes it from there. The main screen's controller is kept so
 * the screen can be paused and resumed after each edit, and its list is checked again after each
 * resume. binding() reaches the edit screen's fields through its data binding.
 */
package com.tordania.pdfview.document;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.binding.LabelModifyBinding;
import com.tordania.pdfview.document.label.FavoriteAndLabelsActivity;
import com.tordania.pdfview.document.label.labelFilter.LabelFilterActivity;
import com.tordania.pdfview.document.label.labelManagement.MgrLabelActivity;
import com.tordania.pdfview.document.label.labelModify.LabelModifyActivity;
import com.tordania.pdfview.document.label.labelResult.LabelResultActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** D6: a label created, given to a file, found through it and the filter, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {
    /**
     * The layout set as content view is the first child of android.R.id.content; DataBindingUtil
     * returns its binding, or null if that view was not bound.
     */
    private static LabelModifyBinding binding(LabelModifyActivity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void labelLifecycle() throws Exception {
        Application app = Ui.app();
        File pdf = Ui.pdf(new File(app.getExternalFilesDir(null), "contract.pdf"), 1);
        // setup() runs the activity through create, start and resume; the controller is kept for
        // the later pause and resume.
        ActivityController<FavoriteAndLabelsActivity> main = Robolectric.buildActivity(FavoriteAndLabelsActivity.class).setup();
        FavoriteAndLabelsActivity labels = main.get();
        Ui.tap(labels.getWindow().getDecorView(), "Labels");
        Ui.tap(labels.getWindow().getDecorView(), app.getString(R.string.home_pdf_label_add));
        // The name typed into the add dialog becomes the label's visible text, which the next line
        // looks for.
        Ui.confirm("Work");
        assertNotNull(Ui.find(labels.getWindow().getDecorView(), "Work"));

        // MgrLabelActivity is opened for the PDF's path; tapping "Work" there gives the label to
        // that file, which the result screen relies on.
        MgrLabelActivity.start(labels, pdf.getPath(), "test");
        MgrLabelActivity manage = Ui.next(MgrLabelActivity.class);
        Ui.settle();
        Ui.tap(manage.getWindow().getDecorView(), "Work");

        Ui.tap(labels.getWindow().getDecorView(), "Work");
        // A tap on the label on the main screen opens its result list, which must include the
        // labelled file by name.
        LabelResultActivity result = Ui.next(LabelResultActivity.class);
        Ui.settle();
        assertNotNull(Ui.find(result.getWindow().getDecorView(), "contract.pdf"));

        // An empty preselection and request code 1 are passed; since it starts for a result, the
        // intent is read back from the shadow and the filter built from it.
        LabelFilterActivity.start(labels, new ArrayList<>(), 1);
        ShadowActivity.IntentForResult ask = shadowOf(labels).getNextStartedActivityForResult();
        LabelFilterActivity filter = Robolectric.buildActivity(LabelFilterActivity.class, ask.intent).setup().get();
        Ui.settle();
        Ui.tap(filter.getWindow().getDecorView(), "Work");
        Ui.tap(filter.getWindow().getDecorView(), app.getString(R.string.public_ok));
        assertEquals(RESULT_OK, shadowOf(filter).getResultCode());
        // Confirming the filter sets RESULT_OK and returns the chosen names under "select_labels",
        // here exactly ["Work"].
        assertEquals(Collections.singletonList("Work"), shadowOf(filter).getResultIntent().getStringArrayListExtra("select_labels"));

        // A long press on a label opens its edit screen.
        Ui.hold(labels.getWindow().getDecorView(), "Work");
        LabelModifyActivity modify = Ui.next(LabelModifyActivity.class);
        LabelModifyBinding edit = binding(modify);
        edit.titleEdit.setText("Job");
        edit.saveButton.performClick();
        Ui.settle();
        // Pausing and resuming the main screen makes it show the renamed label; the new name is
        // only asserted after this.
        main.pause().resume();
        Ui.settle();
        assertNotNull(Ui.find(labels.getWindow().getDecorView(), "Job"));

        Ui.hold(labels.getWindow().getDecorView(), "Job");
        modify = Ui.next(LabelModifyActivity.class);
        // The delete control is taken as an AppCompatImageView in the edit screen's toolbar.
        Ui.find(binding(modify).toolbar, AppCompatImageView.class::isInstance).performClick();
        Ui.settle();
        main.pause().resume();
        Ui.settle();
        // After the delete and another resume, the label text is gone from the main screen.
        assertNull(Ui.find(labels.getWindow().getDecorView(), "Job"));
    }
}
