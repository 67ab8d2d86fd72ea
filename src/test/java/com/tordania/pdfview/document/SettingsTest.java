package com.tordania.pdfview.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.settings.SettingActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** D7: a switch kept across a restart of the settings screen; the reading records cleared. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void switchSurvivesRestartAndRecordsAreCleared() throws Exception {
        File pdf = Ui.pdf(Ui.app().getExternalFilesDir(null), "a.pdf");
        DocumentActionHelper.addRecent(1, pdf.getName(), pdf.getPath());
        assertEquals(1, DocumentActionHelper.getRecentBooks().size());

        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchCompat label = first.get().findViewById(R.id.label_switch);
        boolean was = label.isChecked();
        label.performClick();
        first.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!was, ((SwitchCompat) again.findViewById(R.id.label_switch)).isChecked());

        again.findViewById(R.id.clean_reading_record).performClick();
        Ui.confirm(null);
        assertTrue(DocumentActionHelper.getRecentBooks().isEmpty());
    }
}
