package com.tordania.pdfview.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.bootpage.WifiSenderMockActivity;
import com.tordania.pdfview.bootpage.splash.SplashActivity;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S2: a PDF that another app views or sends opens in the reader, through the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class OpenFromOtherAppTest {
    /** Another app's files, shared by content:// URIs as a mail or messenger app does. */
    public static class OtherAppFiles extends ContentProvider {
        /**
         * Static so that serve() can register files before any provider instance exists. It is
         * keyed by the URI's last segment, and putting an existing id again replaces its file.
         */
        static final java.util.Map<String, File> files = new java.util.HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always returns one row with only the display name and size, whatever projection is
            // asked for.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Serves only ids registered through serve().
            File file = files.get(uri.getLastPathSegment());
            c.addRow(new Object[]{file.getName(), file.length()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read-only whatever mode is requested.
            return ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Every URI is reported as a PDF.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the activity the system picks for the intent; returns what it started. */
    private static List<Intent> deliver(Intent intent, Class<? extends Activity> expected) throws Exception {
        Application app = Ui.app();
        // Limits resolution to this app's own activities, so only its manifest filters are tested.
        intent.setPackage(app.getPackageName());
        // resolveActivity picks the activity through the real intent filters, and the assertion
        // requires the expected class.
        String target = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(expected.getName(), target);
        // A copy with the resolved class set explicitly keeps the original action, data, type and
        // extras.
        Activity activity = Ui.start(expected, new Intent(intent).setClassName(app, target));
        // The handoff activity must have finished within 1200 ms of idle time.
        Ui.idle(1200);
        assertTrue(activity.isFinishing());
        return Ui.started();
    }

    private static Uri serve(String authority, String id, File file) {
        OtherAppFiles.files.put(id, file);
        Robolectric.setupContentProvider(OtherAppFiles.class, authority);
        return Uri.parse("content://" + authority + "/f/" + id);
    }

    private static void assertOpensCopy(List<Intent> started, File original) throws Exception {
        // MainActivity must be started alongside the reader.
        Ui.startedOf(started, MainActivity.class);
        String path = Ui.startedOf(started, PDFReader.class).getStringExtra("FILEPATH");
        assertNotNull(path);
        File copy = new File(path);
        assertEquals(original.getName(), copy.getName());
        // Comparing canonical paths shows the reader got a copy, not the original file.
        assertNotEquals(original.getCanonicalPath(), copy.getCanonicalPath());
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(copy.toPath()));
        // The recent list must hold the copy's path, not the content URI.
        assertTrue("recorded in recents", Ui.recentPaths().contains(path));
    }

    @Test
    public void viewedContentUriIsCopiedAndOpensInTheReader() throws Exception {
        // Two pages, so the reader's indicator should read "1/2".
        File original = Ui.pdf(new File(Files.createTempDirectory("other").toFile(), "report.pdf"), 2);
        Uri uri = serve("com.other.mail.files", "17", original);
        List<Intent> started = deliver(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), SplashActivity.class);
        assertOpensCopy(started, original);

        Intent toReader = Ui.startedOf(started, PDFReader.class);
        PDFReader reader = Ui.start(PDFReader.class, toReader);
        // Waits because the page indicator appears only after the reader has loaded the file.
        Ui.waitFor("page indicator 1/2", () -> Ui.find(reader.getWindow().getDecorView(), "1/2") != null);
    }

    @Test
    public void sentStreamOpensTooAndAFileUriOpensInPlace() throws Exception {
        File original = Ui.pdf(new File(Files.createTempDirectory("other").toFile(), "sent.pdf"), 1);
        Uri uri = serve("com.other.chat.files", "9", original);
        // A send carries the URI in EXTRA_STREAM with only a MIME type and no intent data.
        assertOpensCopy(deliver(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri), SplashActivity.class), original);

        List<Intent> started = deliver(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(original), "application/pdf"),
                SplashActivity.class);
        assertEquals(original.getPath(), Ui.startedOf(started, PDFReader.class).getStringExtra("FILEPATH"));
    }

    @Test
    public void severalSentPdfsGoToTheWifiSendPage() throws Exception {
        File dir = Files.createTempDirectory("other").toFile();
        File a = Ui.pdf(new File(dir, "a.pdf"), 1), b = Ui.pdf(new File(dir, "b.pdf"), 1);
        // Both files are served under one authority with ids 1 and 2.
        ArrayList<Uri> uris = new ArrayList<>(List.of(serve("com.other.gallery", "1", a), serve("com.other.gallery", "2", b)));
        // Several streams resolve to WifiSenderMockActivity rather than the splash screen.
        List<Intent> started = deliver(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris), WifiSenderMockActivity.class);
        Ui.startedOf(started, MainActivity.class);
        List<String> paths = Ui.startedOf(started, WifiSendActivity.class).getStringArrayListExtra("EXTRA_FILE_PATHS");
        assertEquals(2, paths.size());
        // Two paths come back, and the second holds b's bytes, so the send order is kept.
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(paths.get(1)).toPath()));
    }
}
