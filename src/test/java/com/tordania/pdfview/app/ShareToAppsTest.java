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
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pkg, send.getComponent().getPackageName());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.tordania.pdfview.fileProvider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void sheetSendsTheFileToAnAppThroughTheFileProvider() throws Exception {
        Application app = App.device();
        App.installPdfReceiver(app, "com.example.notes");
        File file = App.pdf(new File(app.getExternalFilesDir(null), "docs/plan.pdf"), 1);
        ShareActionActivity sheet = App.sheet(app, file);
        assertNotNull("cloud target first", App.text(sheet.getWindow().getDecorView(), app.getString(R.string.public_wps_cloud_title)));

        App.tap(sheet.getWindow().getDecorView(), "SendActivity");
        assertSentTo(shadowOf(sheet).getNextStartedActivity(), "com.example.notes", file, app);
        assertTrue(UserSession.getInstance().isCommentDialogShown());
    }

    @Test
    public void moreOpensTheGridOfAllAppsAndCloudTargetsOpenTheirUpload() throws Exception {
        Application app = App.device();
        for (int i = 1; i <= 5; i++) App.installPdfReceiver(app, "com.example.app" + i);
        UserSession.getInstance().setDropBoxToken("token");
        File file = App.pdf(new File(app.getExternalFilesDir(null), "docs/plan.pdf"), 1);

        ShareActionActivity sheet = App.sheet(app, file);
        App.tap(sheet.getWindow().getDecorView(), app.getString(R.string.public_documents_drop_box_title));
        Intent upload = shadowOf(sheet).getNextStartedActivity();
        assertEquals(DropBoxDocumentActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(file.getPath(), upload.getStringExtra("file_full_path"));

        App.tap(sheet.getWindow().getDecorView(), app.getString(R.string.public_more));
        App.idle(300);
        Dialog grid = ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());
        for (int i = 1; i <= 4; i++) {
            assertNotNull("app" + i + " in the grid", App.text(grid.getWindow().getDecorView(), "app" + i));
        }
        App.tap(grid.getWindow().getDecorView(), "app3");
        assertSentTo(shadowOf(app).getNextStartedActivity(), "com.example.app3", file, app);
    }
}
