/*
 * Checks the quick-share entry screen. Each button closes the entry screen and starts the next
 * one. The press helper grants storage permissions, builds the entry screen, taps the button with
 * the given label, asserts that the entry screen is finishing, and returns the intent it started.
 * The send test puts a small PDF in Downloads and follows send into the document chooser. There it
 * picks that file and taps the send button, and then checks that the send screen gets just that
 * file's path. The receive test checks only the target class.
 */
package com.tordania.pdfview.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.os.Environment;
import android.os.Looper;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.fileBrowse.allDocument.SendAllDocumentActivity;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.robolectric.shadows.ShadowEnvironment;
import com.tordania.pdfview.wifi.transfer.ui.WifiReceiveActivity;
import com.tordania.pdfview.wifi.transfer.ui.WifiShareMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W1: the quick-share entry: send opens the document chooser, whose pick goes to the send screen; receive opens the receive screen. */
@RunWith(RobolectricTestRunner.class)
public class WifiShareMainActivityTest {
    private Intent press(int description) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WifiShareMainActivity entry = Robolectric.setupActivity(WifiShareMainActivity.class);
        View button = Ui.find(entry.findViewById(android.R.id.content), entry.getString(description));
        button.performClick();
        assertTrue(entry.isFinishing());
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void sendOpensTheChooserWhosePickGoesToTheSendScreen() throws Exception {
        // The storage scan below has to find the file in the public Downloads folder, so external
        // storage is marked as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        pdf.getParentFile().mkdirs();
        // Only a PDF header and end marker are written; the chooser row is found by the file name.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        Intent next = press(R.string.pdf_wifi_send_pdf);
        assertEquals(SendAllDocumentActivity.class.getName(), next.getComponent().getClassName());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SendAllDocumentActivity chooser = Robolectric.buildActivity(SendAllDocumentActivity.class, next).setup().get();
        View root = chooser.getWindow().getDecorView();
        // Ui.await is used here, not Ui.find, because the row appears only after the scan.
        View row = Ui.await(root, "report.pdf"); // the storage scan runs in the background
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send button's label carries the count of picked files, so a label for 1 is found
        // only after the pick has registered.
        Ui.find(root, chooser.getString(R.string.pdf_wifi_send_count, 1)).performClick();
        Intent send = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WifiSendActivity.class.getName(), send.getComponent().getClassName());
        // The send screen gets the picked file as a list holding just its path.
        assertEquals(Collections.singletonList(pdf.getPath()), send.getStringArrayListExtra("EXTRA_FILE_PATHS"));
    }

    @Test
    public void receiveOpensTheReceiveScreen() {
        assertEquals(WifiReceiveActivity.class.getName(), press(R.string.pdf_wifi_receive_pdf).getComponent().getClassName());
    }
}
