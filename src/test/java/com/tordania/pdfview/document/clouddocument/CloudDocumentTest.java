/*
 * Drives the cloud screens under Robolectric against local servers and folders named through
 * system properties. For Dropbox, OneDrive and Google Drive, each test links the account from
 * SettingActivity, lists a seeded folder, downloads a file and uploads a local PDF. It then
 * unlinks the account and checks the session and the account's row in Settings. setUp collects the
 * FILEPATH of each downloaded file into opened and writes the local.pdf that the uploads send.
 * Further tests cover the own-cloud group list reached from the share sheet, the login form's
 * checks and a cloud row's binding; tearDown stops both servers after every test.
 */
package com.tordania.pdfview.document.clouddocument;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.binding.WpsCloudItemBinding;
import com.tordania.pdfview.document.settings.SettingActivity;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.tordania.pdfview.user.databinding.LogInAccountBinding;
import com.tordania.pdfview.user.login.LogInAccountActivity;
import localcloud.DriveServer;
import org.robolectric.shadows.ShadowToast;
import localcloud.DropboxServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * C1 to C4: the cloud screens driven as a user runs them, against the loopback stand-ins; each
 * account is linked and unlinked from Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDocumentTest {
    /**
     * TemporaryFolder deletes each test's folders afterwards, so cloud roots and local.pdf never
     * carry over from one test to the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Filled from the download broadcast; tests wait until it is non-empty and then read the first
     * path.
     */
    private final List<String> opened = new ArrayList<>();
    /**
     * Contents seeded into each cloud folder; the downloaded copy must match them byte for byte.
     */
    private final byte[] pdf = "%PDF-1.4 cloud test".getBytes();
    private File local;

    @Before
    public void setUp() throws Exception {
        Ui.app();
        // The receiver collects the FILEPATH extra of each local_broadcast_cloud_download_file_key
        // broadcast. It is registered before any screen is built, so a download that finishes
        // early is still seen.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add(intent.getStringExtra("FILEPATH"));
            }
        }, new IntentFilter("local_broadcast_cloud_download_file_key"));
        local = tmp.newFile("local.pdf");
        // These contents differ from pdf, so the upload check cannot pass by matching a seeded
        // file.
        Files.write(local.toPath(), "%PDF-1.4 uploaded".getBytes());
    }

    @After
    public void tearDown() {
        // Both servers are stopped after each test whether or not that test started them.
        DropboxServer.stop();
        DriveServer.stop();
    }

    @Test
    public void dropbox() throws Exception {
        File root = tmp.newFolder("dropbox");
        // The property points the Dropbox side at this folder; a.pdf and the docs folder are what
        // the list must then show.
        System.setProperty("pdfview.dropbox.dir", root.getPath());
        Files.write(new File(root, "a.pdf").toPath(), pdf);
        new File(root, "docs").mkdir();
        DropboxServer.start();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Ui.tap(settings.get().getWindow().getDecorView(), "Dropbox");
        // The account shown is the local user name at localhost, and it may appear only after the
        // resume, hence the wait rather than a direct assertion.
        settings.pause().resume(); // back from Dropbox's sign-in page
        String account = System.getProperty("user.name") + "@localhost";
        Ui.waitFor("the linked account", () -> settingsRow(settings.get(), "Dropbox").contains(account));
        assertTrue(settingsRow(settings.get(), "Dropbox").contains(signOut()));
        // Unlike the other two clouds, no separate download screen is run here: the broadcast is
        // awaited straight after the tap.
        Activity a = Robolectric.buildActivity(DropBoxDocumentActivity.class).setup().get();
        Ui.await(a.getWindow().getDecorView(), "a.pdf");
        assertNotNull(Ui.find(a.getWindow().getDecorView(), "docs"));
        Ui.tap(a.getWindow().getDecorView(), "a.pdf");
        Ui.waitFor("the download", () -> !opened.isEmpty());
        assertArrayEquals(pdf, Files.readAllBytes(new File(opened.get(0)).toPath()));

        upload(DropBoxDocumentActivity.class, "a.pdf", com.tordania.pdfview.document.R.id.upload_file_to_dropbox, root);

        // A second tap on the linked row, once confirmed, unlinks: the token is gone and the row
        // shows neither the account nor the sign-out text.
        Ui.tap(settings.get().getWindow().getDecorView(), "Dropbox");
        Ui.confirm(null);
        assertFalse(UserSession.getInstance().hasDropBoxToken());
        assertFalse(settingsRow(settings.get(), "Dropbox").contains(account));
        assertFalse(settingsRow(settings.get(), "Dropbox").contains(signOut()));
    }

    @Test
    public void oneDrive() throws Exception {
        File root = tmp.newFolder("onedrive");
        // No server is started for OneDrive; linking is checked right after the tap through
        // isOneDrive, with no pause and resume.
        System.setProperty("pdfview.onedrive.dir", root.getPath());
        Files.write(new File(root, "b.pdf").toPath(), pdf);
        new File(root, "work").mkdir();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.tap(settings.getWindow().getDecorView(), "OneDrive");
        assertTrue(UserSession.getInstance().isOneDrive());
        assertTrue(settingsRow(settings, "OneDrive").contains(signOut()));
        Activity a = Robolectric.buildActivity(OneDriveDocumentActivity.class).setup().get();
        Ui.await(a.getWindow().getDecorView(), "b.pdf");
        assertNotNull(Ui.find(a.getWindow().getDecorView(), "work"));
        Ui.tap(a.getWindow().getDecorView(), "b.pdf");
        // The file tap starts a download screen for a result, which downloadDialog runs to its end
        // before the broadcast is awaited.
        downloadDialog(a);
        Ui.waitFor("the download", () -> !opened.isEmpty());
        assertArrayEquals(pdf, Files.readAllBytes(new File(opened.get(0)).toPath()));

        upload(OneDriveDocumentActivity.class, "b.pdf", com.tordania.pdfview.document.R.id.upload_file_to_one_drive, root);

        Ui.tap(settings.getWindow().getDecorView(), "OneDrive");
        Ui.confirm(null);
        assertFalse(UserSession.getInstance().isOneDrive());
        assertFalse(settingsRow(settings, "OneDrive").contains(signOut()));
    }

    @Test
    public void googleDrive() throws Exception {
        File root = tmp.newFolder("gdrive");
        System.setProperty("pdfview.gdrive.dir", root.getPath());
        // pdfview.google.account names the account used for the link; hasGoogleAccount must be
        // true straight after the tap.
        System.setProperty("pdfview.google.account", "tester@localhost");
        Files.write(new File(root, "c.pdf").toPath(), pdf);
        new File(root, "shared").mkdir();
        DriveServer.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.tap(settings.getWindow().getDecorView(), "Google Drive");
        assertTrue(UserSession.getInstance().hasGoogleAccount());
        assertTrue(settingsRow(settings, "Google Drive").contains(signOut()));
        Activity a = Robolectric.buildActivity(GoogleDriveDocumentActivity.class).setup().get();
        Ui.await(a.getWindow().getDecorView(), "c.pdf");
        assertNotNull(Ui.find(a.getWindow().getDecorView(), "shared"));
        Ui.tap(a.getWindow().getDecorView(), "c.pdf");
        downloadDialog(a);
        Ui.waitFor("the download", () -> !opened.isEmpty());
        assertArrayEquals(pdf, Files.readAllBytes(new File(opened.get(0)).toPath()));

        upload(GoogleDriveDocumentActivity.class, "c.pdf", com.tordania.pdfview.document.R.id.upload_file_to_google, root);

        Ui.tap(settings.getWindow().getDecorView(), "Google Drive");
        Ui.confirm(null);
        assertFalse(UserSession.getInstance().hasGoogleAccount());
        assertFalse(settingsRow(settings, "Google Drive").contains(signOut()));
    }

    /** C1: with a stored session, the sheet's own-cloud target lists the session's groups as folders; a tap opens the
     * only group, and the listing that fails says so and stops the spinner. */
    @Test
    public void ownCloudGroups() throws Exception {
        // The session gets an sid, an email and group JSON holding one group, id 7 named Team,
        // which the list must show as a folder.
        UserSession session = UserSession.getInstance();
        session.setWpsSid("sid-1");
        session.setAccountEmail("user@example.com");
        session.setGroupInfo("{\"groups\": [{\"id\": 7, \"name\": \"Team\"}]}");
        Ui.tap(Ui.sheet(local).getWindow().getDecorView(), "WPS Cloud");
        PDFDocumentActivity a = Ui.next(PDFDocumentActivity.class);
        Ui.await(a.getWindow().getDecorView(), "Team");
        Ui.tap(a.getWindow().getDecorView(), "Team");
        // toastText reads only the newest toast, so the wait ends once this message is the latest
        // one shown.
        String noNet = a.getString(com.tordania.pdfview.document.R.string.public_upload_no_net);
        Ui.waitFor("the toast", () -> noNet.equals(toastText()));
        android.support.v4.widget.SwipeRefreshLayout refresh = Ui.find(a.getWindow().getDecorView(), android.support.v4.widget.SwipeRefreshLayout.class::isInstance);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void ownCloudLogin() throws Exception {
        // The binding is made on the content view's first child, so its fields are the views on
        // screen.
        LogInAccountActivity a = Robolectric.buildActivity(LogInAccountActivity.class).setup().get();
        LogInAccountBinding b = android.databinding.DataBindingUtil.bind(
                ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        android.content.res.Resources r = a.getResources();
        // The button stays disabled until both fields hold text; three spaces of password enable
        // it, so the blank password is caught only on click, with the password-empty toast.
        assertFalse(b.loginButton.isEnabled());
        b.emailInput.setText("user@example.com");
        assertFalse(b.loginButton.isEnabled());
        b.passwordInput.setText("   ");
        assertTrue(b.loginButton.isEnabled());
        b.loginButton.performClick();
        Ui.waitFor("the toast", () -> r.getString(com.tordania.pdfview.user.R.string.home_account_user_password_empty).equals(toastText()));
        // Next case: a blank email with a real password must give the user-info-empty toast.
        b.emailInput.setText("  ");
        b.passwordInput.setText("secret");
        Thread.sleep(600); // the button ignores a second tap within 500 ms
        b.loginButton.performClick();
        Ui.waitFor("the toast", () -> r.getString(com.tordania.pdfview.user.R.string.home_account_user_info_empty).equals(toastText()));
        // The request's URL is a hidden string (blank): it fails and the screen says so.
        b.emailInput.setText("user@example.com");
        Thread.sleep(600);
        b.loginButton.performClick();
        Ui.waitFor("the toast", () -> r.getString(com.tordania.pdfview.user.R.string.public_upload_no_net).equals(toastText()));
        assertFalse(a.isFinishing());
    }

    /** A cloud file row's binding holds its title and detail views under those names. */
    @Test
    public void cloudFileRowBinding() {
        // Inflated with no parent and not attached, since only the ids of the binding's views are
        // checked.
        WpsCloudItemBinding b = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                com.tordania.pdfview.document.R.layout.cloud_pdf_file, null, false);
        assertEquals(com.tordania.pdfview.document.R.id.tv_item_tittle, b.title.getId());
        assertEquals(com.tordania.pdfview.document.R.id.tv_item_detail_date, b.detail.getId());
    }

    /** The texts of a cloud's row in Settings. */
    private static List<String> settingsRow(Activity settings, String title) {
        // The row is the parent of the view showing the cloud's title, and the contains checks run
        // on the texts under that parent.
        return Ui.texts((View) Ui.find(settings.getWindow().getDecorView(), title).getParent());
    }

    /**
     * The sign-out label the tests expect in a cloud's row while it is linked and not once it is
     * unlinked.
     */
    private static String signOut() {
        return RuntimeEnvironment.getApplication().getString(com.tordania.pdfview.document.R.string.home_setting_cloud_sign_out);
    }

    /** Runs the download screen that a tapped file starts to its end and hands its result back to the list. */
    private static void downloadDialog(Activity list) throws Exception {
        // The download screen's class is read from the recorded intent and loaded by name, so the
        // same helper serves OneDrive and Google Drive.
        Intent dl = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity dialog = Robolectric.buildActivity(Class.forName(dl.getComponent().getClassName()).asSubclass(Activity.class), dl).setup().get();
        // The screen is waited on until it finishes itself; its result code and intent are then
        // passed to the list's onActivityResult, as the system would.
        Ui.waitFor("the download dialog", dialog::isFinishing);
        shadowOf(list).receiveResult(dl, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /** Opens the cloud's screen with the local file to upload, taps its upload button, and checks the copy in the cloud's folder. */
    private void upload(Class<? extends Activity> screen, String listed, int button, File root) throws Exception {
        // The cloud screen is started with local.pdf's path in file_full_path, and the seeded file
        // must be listed before the upload button is clicked.
        Activity up = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("file_full_path", local.getPath())).setup().get();
        Ui.await(up.getWindow().getDecorView(), listed);
        up.findViewById(button).performClick();
        // Robolectric only records started services, so runService creates and starts
        // UploadService itself; the copy under the cloud root is then compared byte for byte with
        // local.pdf.
        runService(shadowOf(up).getNextStartedService());
        Ui.waitFor("the upload", () -> new File(root, "local.pdf").exists());
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(new File(root, "local.pdf").toPath()));
    }

    private void runService(Intent intent) {
        // The recorded start must name UploadService; onStartCommand is called after create with
        // flags 0 and start id 1.
        assertEquals(UploadService.class.getName(), intent.getComponent().getClassName());
        Service s = Robolectric.buildService(UploadService.class, intent).create().get();
        s.onStartCommand(intent, 0, 1);
    }

    /**
     * Returns null when no toast has been shown; otherwise the text of the toast's view, which
     * must be a TextView.
     */
    static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView()).getText());
    }
}
