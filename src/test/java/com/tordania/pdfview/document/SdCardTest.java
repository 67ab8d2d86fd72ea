/*
 * Simulates a phone with an SD card and follows the app from the all-documents tab to browsing the
 * card. CardVolumes makes getExternalFilesDirs return the app's files folder on each volume that
 * ShadowEnvironment knows. CardDocuments answers document URIs for the card by mapping ids of the
 * form "<card name>:<relative path>" onto files under its static card folder, which the test sets
 * before creating the provider. The test mounts a primary volume and a card, rebuilds CacheDirs,
 * writes a PDF on the card, and registers the provider under the external storage authority. It
 * then taps the SD card row, confirms the permission dialog, and answers the tree picker with a
 * URI for the card's root. It checks the persisted grant and the saved preferences, then taps the
 * row again and browses into the card's folder.
 */
package com.tordania.pdfview.document;

import static com.tordania.pdfview.Ui.hasRow;
import static com.tordania.pdfview.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.support.v7.widget.RecyclerView;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalPermissionActivity;
import com.tordania.pdfview.share.config.CacheDirs;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** D3: the SD card, from the all-documents tab: its tree granted through the system picker, then browsed. */
@RunWith(RobolectricTestRunner.class)
public class SdCardTest {
    /**
     * The tree URI handed back as the picker's result is built on this authority, and the provider
     * is registered under it.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";

    /** A phone with a card: the app's files folder on each volume of ShadowEnvironment, built as the framework does (Robolectric gives one). */
    @Implements(className = "android.app.ContextImpl")
    public static class CardVolumes extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // Builds the app's files folder path under every external directory Environment
            // reports, so each volume added through ShadowEnvironment yields one entry.
            return Environment.buildExternalStorageAppFilesDirs(RuntimeEnvironment.getApplication().getPackageName());
        }
    }

    /** The system's documents provider for the card, as far as the app uses it; ids are "<card>:<relative path>". */
    public static class CardDocuments extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before the
         * provider is created, and every method resolves paths against it.
         */
        static File card;

        /**
         * Everything after the first colon is taken as a path under the card:
         * "3A1F-0C22:Books/novel.pdf" maps to card/Books/novel.pdf. The root id "3A1F-0C22:"
         * leaves an empty child, which java.io.File resolves to card itself.
         */
        static File file(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return new File(card, id.substring(id.indexOf(':') + 1));
        }

        /**
         * The inverse of file(): the card's path prefix and one leading slash are stripped, so
         * card/Books/novel.pdf gives "3A1F-0C22:Books/novel.pdf" and card itself gives
         * "3A1F-0C22:".
         */
        static String id(File f) {
            return card.getName() + ":" + f.getPath().substring(card.getPath().length()).replaceFirst("^/", "");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the requested columns exist; MatrixCursor's row builder drops values for
            // columns outside the projection.
            MatrixCursor c = new MatrixCursor(projection);
            File f = file(uri);
            // A URI ending in /children lists the folder's entries; any other URI returns one row
            // for an existing file, or no rows.
            for (File row : uri.getPath().endsWith("/children") ? f.listFiles() : f.exists() ? new File[]{f} : new File[0]) {
                // Folders get the directory MIME type, and every other entry is reported with a
                // generic byte-stream type, whatever its extension.
                c.newRow().add(Document.COLUMN_DOCUMENT_ID, id(row)).add(Document.COLUMN_DISPLAY_NAME, row.getName())
                        .add(Document.COLUMN_MIME_TYPE, row.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
            }
            return c;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // DocumentsContract's create and delete helpers reach the provider through call(),
            // with the target document in EXTRA_URI.
            Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
            Bundle out = new Bundle();
            if (DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) {
                // The display name is used unchanged as the file name inside the target folder;
                // the requested MIME type is not read.
                File f = new File(file(uri), extras.getString(Document.COLUMN_DISPLAY_NAME));
                try { f.createNewFile(); } catch (IOException e) { throw new IllegalStateException(e); }
                // The new document's URI is built under the same tree, so later calls keep the
                // tree's grant.
                out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id(f)));
            } else if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
                file(uri).delete();
            }
            // For methods other than create and delete, an empty bundle is returned and nothing
            // changes.
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns mode strings such as "r" or "rw" into open flags, and the mapped
            // file is opened directly.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * onCreate returns true so the provider counts as started; type, insert, delete and update
         * are unused stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @Config(shadows = CardVolumes.class)
    public void grantsTheCardsTreeThenBrowsesIt() throws Exception {
        Application app = Ui.app();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The primary volume is named "emulated-0"; the directory added next is the card, and its
        // folder name becomes the card's id.
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("emulated-0").toPath());
        File card = ShadowEnvironment.addExternalDir("3A1F-0C22");
        CacheDirs.getInstance(app).initialize(); // the app's start, now with both volumes mounted
        // Books/novel.pdf on the card is the folder and file the browser must reach at the end.
        Ui.pdf(new File(card, "Books/novel.pdf"), 1);
        CardDocuments.card = card;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.name = CardDocuments.class.getName();
        info.packageName = app.getPackageName();
        // Creating the provider with this info binds it to the authority, so the content resolver
        // routes the card's URIs to it.
        Robolectric.buildContentProvider(CardDocuments.class).create(info);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // The PROVIDER_INTERFACE filter lets a package manager query for documents providers find
        // this one.
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(app, CardDocuments.class), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of MainActivity is taken to be the all-documents tab that holds the
        // SD card row.
        RecyclerView all = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_content);
        String sdcard = main.getString(R.string.home_sdcard);
        waitFor("the SD card entry", () -> hasRow(all, sdcard));
        Ui.row(all, sdcard).performClick(); // no tree granted yet: the app asks for it first
        Activity ask = Ui.next(ExternalPermissionActivity.class);
        // The confirm text in the dialog is clicked, and the activity is then expected to start
        // the system tree picker.
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ask.getString(R.string.home_mobile_external_access_confirm)).performClick();
        Intent picker = shadowOf(ask).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The tree's document id is "<card name>:", the card's root, in the same form that id()
        // gives for the card folder.
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, card.getName() + ":");
        // The result carries read, write and persistable grant flags; the app is expected to
        // persist the grant and then finish.
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        assertTrue(ask.isFinishing());
        // kept as a persisted grant, and the tree's base and name in the app's preferences
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // sp_base holds the document URI of the tree root inside the tree, and sp_root holds the
        // card's name, here "3A1F-0C22".
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, card.getName() + ":").toString(),
                app.getSharedPreferences("wps_pdf_shared", 0).getString("sp_base", null));
        assertEquals(card.getName(), app.getSharedPreferences("wps_pdf_shared", 0).getString("sp_root", null));

        Thread.sleep(600); // the row takes a second tap only after half a second
        Ui.row(all, sdcard).performClick();
        // With a grant stored, the second tap opens the browser instead of the permission screen.
        Activity browser = Ui.next(ExternalDocumentActivity.class);
        RecyclerView list = browser.findViewById(R.id.recycler_content);
        waitFor("the card's root", () -> hasRow(list, "Books"));
        Ui.row(list, "Books").performClick();
        // Opening Books must list the PDF written on the card before the provider was registered.
        waitFor("the card's folder", () -> hasRow(list, "novel.pdf"));
    }
}
