package com.tordania.pdfview.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.clouddocument.DropBoxDocumentActivity;
import com.tordania.pdfview.document.shares.ShareActionActivity;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.UserSession;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** S7: a file shared from its action sheet to other apps (FileProvider URIs) and to cloud targets. */
@RunWith(RobolectricTestRunner.class)
public class ShareToAppsTest {
    /** The chooser started for the target app: its inner intent carries a content:// URI that reads the file. */
    private static void assertSentTo(Intent chooser, String pkg, File file, Application app) throws Exception {
        // The chooser wraps the real send intent in EXTRA_INTENT; that inner intent has an
        // explicit component, so its package names the app chosen.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pkg, send.getComponent().getPackageName());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.tordania.pdfview.fileProvider", uri.getAuthority());
        // Reading through the content resolver proves the URI resolves to the file. The try block
        // closes the stream, and the comparison covers every byte.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void sheetSendsTheFileToAnAppThroughTheFileProvider() throws Exception {
        Application app = Ui.app();
        // Each receiver is registered by package and MIME type; its entry is then tapped by the
        // text package + ".SendActivity".
        Ui.receiver("com.example.notes", "application/pdf");
        File file = Ui.pdf(new File(app.getExternalFilesDir(null), "docs/plan.pdf"), 1);
        ShareActionActivity sheet = Ui.sheet(file);
        // Only the presence of the cloud title on the sheet is asserted here.
        assertNotNull("cloud target first", Ui.find(sheet.getWindow().getDecorView(), app.getString(R.string.public_wps_cloud_title)));

        Ui.tap(sheet.getWindow().getDecorView(), "com.example.notes.SendActivity");
        // The chooser is started by the sheet activity itself, so it is taken from the sheet's
        // shadow.
        assertSentTo(shadowOf(sheet).getNextStartedActivity(), "com.example.notes", file, app);
        // A completed send to an app is expected to leave the session flag for the comment dialog
        // set.
        assertTrue(UserSession.getInstance().isCommentDialogShown());
    }

    @Test
    public void moreOpensTheGridOfAllAppsAndCloudTargetsOpenTheirUpload() throws Exception {
        Application app = Ui.app();
        // Five receivers are registered; the grid check covers apps 1 to 4, and the send goes to
        // app 3.
        for (int i = 1; i <= 5; i++) Ui.receiver("com.example.app" + i, "application/pdf");
        // The Dropbox token is stored before the sheet opens, and the Dropbox tap is then expected
        // to start DropBoxDocumentActivity.
        UserSession.getInstance().setDropBoxToken("token");
        File file = Ui.pdf(new File(app.getExternalFilesDir(null), "docs/plan.pdf"), 1);

        ShareActionActivity sheet = Ui.sheet(file);
        Ui.tap(sheet.getWindow().getDecorView(), app.getString(R.string.public_documents_drop_box_title));
        Intent upload = shadowOf(sheet).getNextStartedActivity();
        assertEquals(DropBoxDocumentActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen receives the absolute file path under the "file_full_path" extra.
        assertEquals(file.getPath(), upload.getStringExtra("file_full_path"));

        Ui.tap(sheet.getWindow().getDecorView(), app.getString(R.string.public_more));
        // The looper is run so the grid dialog is showing before ShadowDialog is asked for the
        // latest one.
        Ui.idle(300);
        Dialog grid = ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());
        for (int i = 1; i <= 4; i++) {
            assertNotNull("app" + i + " in the grid", Ui.find(grid.getWindow().getDecorView(), "com.example.app" + i + ".SendActivity"));
        }
        Ui.tap(grid.getWindow().getDecorView(), "com.example.app3.SendActivity");
        // A send from the grid is started through the application rather than the sheet, so it is
        // read from the application's shadow.
        assertSentTo(shadowOf(app).getNextStartedActivity(), "com.example.app3", file, app);
    }
}
