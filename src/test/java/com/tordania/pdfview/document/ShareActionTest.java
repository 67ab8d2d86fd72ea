/*
 * Checks ShareActionActivity, the action sheet for one file, against the files on disk. Renaming
 * to report leaves report.pdf in the same folder and removes a.pdf. A delete from a fresh sheet on
 * the renamed file removes it, and a sheet started with no file path finishes by itself.
 */
package com.tordania.pdfview.document;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.shares.ShareActionActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D8: the long-press action sheet renames and deletes the file on disk. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
    @Test
    public void renameThenDeleteFromTheSheet() throws Exception {
        Application app = Ui.app();
        File dir = new File(app.getExternalFilesDir(null), "docs");
        File a = Ui.pdf(new File(dir, "a.pdf"), 1);

        ShareActionActivity sheet = Ui.sheet(a);
        Ui.tap(sheet.getWindow().getDecorView(), app.getString(R.string.public_rename));
        Ui.confirm("report");
        File renamed = new File(dir, "report.pdf");
        assertTrue(renamed.exists());
        assertFalse(a.exists());

        // A new sheet is opened for the renamed file, because the first one was built for a.pdf,
        // which no longer exists.
        sheet = Ui.sheet(renamed);
        Ui.tap(sheet.getWindow().getDecorView(), app.getString(R.string.public_delete));
        Ui.confirm(null);
        assertFalse(renamed.exists());
    }

    /** Started without a file path, the sheet closes instead of crashing. */
    @Test
    public void sheetWithoutAFileCloses() {
        ShareActionActivity sheet = Ui.start(ShareActionActivity.class, new Intent(Ui.app(), ShareActionActivity.class));
        // Running the main looper through 400 ms of clock time lets any delayed finish posted at
        // start-up run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(sheet.isFinishing());
    }
}
