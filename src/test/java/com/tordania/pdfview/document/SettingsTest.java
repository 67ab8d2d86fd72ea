/*
 * Tests the settings screen and the save-as cloud picker. The first test stores one recent record,
 * flips the label switch in one SettingActivity, and destroys it. A fresh instance must show the
 * flipped state, and clearing the reading records after confirmation must leave no recent books.
 * The second test opens the add-cloud picker from SaveAsActivity and signs in to Dropbox, Google
 * Drive and OneDrive in turn. After each sign-in it checks UserSession, and for the first two that
 * the linked cloud's row has left the picker. It then expects the save-as list to offer all three
 * clouds.
 */
package com.tordania.pdfview.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.save.SaveAsActivity;
import com.tordania.pdfview.document.settings.SettingActivity;
import com.tordania.pdfview.share.UserSession;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * D7: a switch kept across a restart of the settings screen; the reading records cleared; the
 * save-as picker's cloud accounts linked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void switchSurvivesRestartAndRecordsAreCleared() throws Exception {
        File pdf = Ui.pdf(new File(Ui.app().getExternalFilesDir(null), "a.pdf"), 1);
        // One recent entry is added and counted, so the empty list after clearing shows the clear
        // acted.
        DocumentActionHelper.addRecent(1, pdf.getName(), pdf.getPath());
        assertEquals(1, DocumentActionHelper.getRecentBooks().size());

        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchCompat label = first.get().findViewById(R.id.label_switch);
        // The switch's initial state is read rather than assumed, so the test holds whichever
        // default is stored.
        boolean was = label.isChecked();
        label.performClick();
        // Full teardown makes the second instance read the stored setting, not state kept in the
        // old views.
        first.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!was, ((SwitchCompat) again.findViewById(R.id.label_switch)).isChecked());

        again.findViewById(R.id.clean_reading_record).performClick();
        Ui.confirm(null);
        assertTrue(DocumentActionHelper.getRecentBooks().isEmpty());
    }

    @Test
    public void saveAsPickerLinksEachCloud() throws Exception {
        Application app = Ui.app();
        ActivityController<SaveAsActivity> saveAs = Robolectric.buildActivity(SaveAsActivity.class).setup();
        Ui.settle();
        Ui.tap(saveAs.get().getWindow().getDecorView(), app.getString(R.string.pdf_save_as_cloud_file_add));
        // The picker's list is taken as a RecyclerView inside the fragment container.
        RecyclerView clouds = Ui.find(saveAs.get().findViewById(R.id.fragment), RecyclerView.class::isInstance);
        String signIn = app.getString(R.string.pdf_save_as_wps_cloud_grant);

        // Each cloud row is found by its name, then the sign-in text inside that row is clicked.
        Ui.find(Ui.row(clouds, "Dropbox"), signIn).performClick();
        saveAs.pause().resume(); // back from Dropbox's sign-in page
        Ui.settle();
        assertTrue(UserSession.getInstance().hasDropBoxToken());
        // Once a cloud is linked, its row is gone from the picker, so the lookup returns null.
        assertEquals(null, Ui.row(clouds, "Dropbox"));
        Ui.find(Ui.row(clouds, "Google Drive"), signIn).performClick();
        Ui.settle();
        assertTrue(UserSession.getInstance().hasGoogleAccount());
        assertEquals(null, Ui.row(clouds, "Google Drive"));
        Ui.find(Ui.row(clouds, "OneDrive"), signIn).performClick();
        Ui.settle();
        // OneDrive is the last of the three; after its sign-in the save-as screen's own list is
        // searched again.
        assertTrue(UserSession.getInstance().isOneDrive());

        // All linked: the picker closes and the save-as list offers the three clouds.
        RecyclerView targets = Ui.find(saveAs.get().findViewById(R.id.fragment), RecyclerView.class::isInstance);
        // All three clouds must appear together in the save-as target list.
        assertTrue(Ui.hasRow(targets, "Dropbox") && Ui.hasRow(targets, "Google Drive") && Ui.hasRow(targets, "OneDrive"));
    }
}
