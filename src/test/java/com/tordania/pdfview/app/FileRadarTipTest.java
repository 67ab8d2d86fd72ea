/*
 * Checks the floating tip that announces a newly arrived file, under Robolectric. The tip() helper
 * opens it through an ARouter route with the file path and a source name as extras, then starts
 * the recorded intent as a TipsActivity. One test checks the tip's text and that tapping it opens
 * the file in PDFReader and adds it to recents. The other checks that the tip closes after a
 * timeout, and on a home-key broadcast but not on a recent-apps one.
 */
package com.tordania.pdfview.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tordania.pdfview.Ui;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.R;
import com.tordania.pdfview.hometips.TipsActivity;
import com.tordania.pdfview.reader.PDFReader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S5: the file radar's floating tip for a newly arrived file. */
@RunWith(RobolectricTestRunner.class)
public class FileRadarTipTest {
    /**
     * ARouter is initialised on each call against the given Application, so every test routes
     * through its own app. navigation() only records the intent, so it is taken back from the
     * app's shadow and started by hand.
     */
    private static TipsActivity tip(Application app, File file) {
        ARouter.init(app);
        ARouter.getInstance().build("/fileradar/FloatTipsActivity")
                .withString("path", file.getPath()).withString("fromEn", "WhatsApp").navigation(app);
        return Ui.start(TipsActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tipNamesTheFileAndOpensItInTheReader() throws Exception {
        Application app = Ui.app();
        // Ui.pdf's second argument is the page count here (one page), matching the two-page file
        // that later shows "1/2" in the reader.
        File file = Ui.pdf(new File(Files.createTempDirectory("WhatsApp").toFile(), "invoice.pdf"), 1);
        TipsActivity tip = tip(app, file);
        View root = tip.getWindow().getDecorView();
        // The expected text joins the file name and the "fromEn" extra that tip() passes.
        assertNotNull(Ui.find(root, "invoice.pdf from WhatsApp"));

        // The click goes to the content view, not to the window root.
        tip.findViewById(R.id.public_file_radar_pop_view_content_view).performClick();
        Intent reader = shadowOf(tip).getNextStartedActivity();
        assertEquals(PDFReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(file.getPath(), reader.getStringExtra("FILEPATH"));
        // Opening from the tip must also record the path in the recent list.
        assertTrue(Ui.recentPaths().contains(file.getPath()));
    }

    @Test
    public void tipGoesAwayByItselfOrOnTheHomeKey() throws Exception {
        Application app = Ui.app();
        File file = Ui.pdf(new File(Files.createTempDirectory("Download").toFile(), "a.pdf"), 1);
        TipsActivity tip = tip(app, file);
        // At 5000 ms the tip must still be open, and at 6500 ms it must be finishing, so the
        // timeout lies between the two.
        Ui.idle(5000);
        assertFalse(tip.isFinishing());
        Ui.idle(1500);
        assertTrue("closed 6 s after showing", tip.isFinishing());

        // A new tip is needed because the first has already finished.
        tip = tip(app, file);
        // A close-dialogs broadcast with reason "recentapps" must leave the tip open. Only
        // "homekey" closes it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        // The short idle lets the broadcast reach the tip's receiver before the check.
        Ui.idle(100);
        assertFalse(tip.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Ui.idle(100);
        assertTrue(tip.isFinishing());
    }
}
