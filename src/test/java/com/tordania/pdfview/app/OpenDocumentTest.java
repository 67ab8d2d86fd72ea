/*
 * Checks DocumentActionHelper.openPath with RemotePreferences switched to cross-process mode.
 * Opening a, then b, then a again must start PDFReader and leave the recent list as [b, a]. That
 * list must be written into the app's own "RecentReading" preferences under "content", and a
 * change to "content" must reach a listener on the remote handle. Deleting b and then opening it
 * must drop it from both views. The static mode flag is restored after each test.
 */
package com.tordania.pdfview.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.common.db.persistence.RemotePreferences;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.reader.PDFReader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * D11: opening a document starts the reader and records it in the recent list; with the store in
 * its cross-process mode the list goes through the app's preferences provider.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDocumentTest {
    /**
     * directAccess is a static flag, so it is set back to true after every test, even a failing
     * one, and other tests see the default mode.
     */
    @After
    public void localAgain() {
        RemotePreferences.directAccess = true;
    }

    @Test
    public void openRecordsInRecentsThroughThePreferencesProvider() throws Exception {
        Application app = Ui.app();
        // Switched off before getPreferences so that the handle, and all writes below, go through
        // the provider.
        RemotePreferences.directAccess = false;
        SharedPreferences remote = RemotePreferences.getPreferences(app, "RecentReading");
        List<String> changed = new ArrayList<>();
        // Collects every key reported as changed, for the check on "content" below.
        remote.registerOnSharedPreferenceChangeListener((p, key) -> changed.add(key));

        File dir = Files.createTempDirectory("docs").toFile();
        File a = Ui.pdf(new File(dir, "a.pdf"), 1), b = Ui.pdf(new File(dir, "b.pdf"), 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening a, b, a yields [b, a]: reopening a moves it to the end instead of adding a
        // second entry.
        DocumentActionHelper.openPath(true, a.getPath(), from);
        DocumentActionHelper.openPath(true, b.getPath(), from);
        DocumentActionHelper.openPath(true, a.getPath(), from);
        // The first and last opens were both for a, so the path check holds whichever of them is
        // returned here.
        Intent reader = shadowOf(from).getNextStartedActivity();
        assertEquals(PDFReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(a.getPath(), reader.getStringExtra("FILEPATH"));

        // The idle lets the provider write and the change notice arrive before they are read.
        Ui.idle(100);
        assertEquals("newest last, no duplicates", List.of(b.getPath(), a.getPath()), Ui.recentPaths());
        // Reads the preference file directly, not through the provider, to show the write landed
        // in the app's own storage.
        String stored = app.getSharedPreferences("RecentReading", Context.MODE_PRIVATE).getString("content", "");
        assertTrue("written by the provider into the app's own preferences", stored.contains("b.pdf"));
        assertTrue("change reported across the provider", changed.contains("content"));

        // a record whose file is gone is dropped when the user taps it
        assertTrue(b.delete());
        // Called with false as the first argument, for a path whose file was just deleted.
        DocumentActionHelper.openPath(false, b.getPath(), from);
        assertEquals(List.of(a.getPath()), Ui.recentPaths());
        // The stored raw value loses b as well, not only the list that is read back.
        assertFalse(app.getSharedPreferences("RecentReading", Context.MODE_PRIVATE).getString("content", "").contains("b.pdf"));
    }
}
