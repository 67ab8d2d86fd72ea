package com.tordania.pdfview.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.tordania.pdfview.wifi.transfer.ui.WifiReceiveActivity;
import com.tordania.pdfview.wifi.transfer.ui.WifiShareMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W1: the quick-share entry: send opens the document chooser, receive opens the receive screen. */
@RunWith(RobolectricTestRunner.class)
public class WifiShareMainActivityTest {
    private Intent press(int description) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WifiShareMainActivity entry = Robolectric.setupActivity(WifiShareMainActivity.class);
        View button = find(entry.findViewById(android.R.id.content), entry.getString(description));
        button.performClick();
        assertTrue(entry.isFinishing());
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void sendOpensTheDocumentChooser() {
        Intent next = press(R.string.pdf_wifi_send_pdf);
        assertEquals("com.tordania.pdfview.document.fileBrowse.allDocument.SendAllDocumentActivity",
                next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("all_document_choose_mode", false));
    }

    @Test
    public void receiveOpensTheReceiveScreen() {
        assertEquals(WifiReceiveActivity.class.getName(), press(R.string.pdf_wifi_receive_pdf).getComponent().getClassName());
    }

    private static View find(View v, String description) {
        if (description.contentEquals(String.valueOf(v.getContentDescription())) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
