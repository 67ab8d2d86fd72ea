/*
 * Tests the Wi-Fi file transfer between a send screen and a receive screen inside one Robolectric
 * process. Two shadows keep requests the system or camera would answer: HotspotWifiManager keeps
 * the app's local-only hotspot callback and ScannerCamera keeps the scanner's one-shot preview
 * callback, both in static fields the tests read back. startSender writes two random files, starts
 * the send screen and completes its hotspot; scan() paints a QR bitmap into a synthetic NV21 frame
 * for the capture screen; receiveFirst acts as the receiving phone over loopback sockets on port
 * 9999. Waiting helpers alternate idling the main looper with real sleeps, since socket work in
 * receiveFirst runs off the main thread while screen updates need the looper.
 */
package com.tordania.pdfview.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.tordania.pdfview.wifi.transfer.ui.WifiReceiveActivity;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;
import com.zalderio.zxing.DefaultCaptureActivity;
import com.zalderio.zxing.QRCodeUtil;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import java.io.DataInputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** W2+W3: the receiver scans the sender's hotspot QR code, joins it, gets the files over loopback and opens one; failed files are sent again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {QuickShareTest.HotspotWifiManager.class, QuickShareTest.ScannerCamera.class})
public class QuickShareTest {
    // Holds the source documents; files lists them in creation order, index 0 the 300000-byte file
    // and index 1 the 5-byte one.
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    // Routed through HotspotWifiManager by the class's @Config, so hotspot starts are captured
    // rather than run.
    private final WifiManager wifi = app.getSystemService(WifiManager.class);
    private final List<File> files = new ArrayList<>();
    // Kept so a test can move the send screen through its lifecycle (pause, stop, start, resume)
    // after startSender.
    private ActivityController<WifiSendActivity> senderScreen;

    /** Robolectric has no local-only hotspot: this keeps the app's request so the test answers it as the system. */
    @Implements(WifiManager.class)
    public static class HotspotWifiManager extends ShadowWifiManager {
        /**
         * Static because Robolectric creates shadow instances itself; tests reach the callback
         * through the class, and one test clears it to null to prove no hotspot was asked for.
         */
        static WifiManager.LocalOnlyHotspotCallback request;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            // Starts nothing; startSender later calls onStarted on the kept callback with its own
            // configuration.
            request = callback;
        }
    }

    /** Keeps the scanner's request for the next preview frame, so the test hands it one as the camera. */
    @Implements(Camera.class)
    public static class ScannerCamera extends ShadowCamera {
        /**
         * Holds only the latest one-shot callback; scan() calls it once with its painted frame.
         */
        static Camera.PreviewCallback nextFrame;

        @Implementation
        protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
            nextFrame = callback;
        }
    }

    @Test
    public void scannedQrCodeJoinsTheHotspotAndFilesArriveByteIdentical() throws Exception {
        WifiSendActivity sender = startSender();
        // The QR image is found by its content description, which find() matches as well as text.
        ImageView qr = (ImageView) find(sender, ImageView.class, sender.getString(R.string.pdf_wifi_scan_tips));
        // The SSID and password labels must show the values startSender gave the hotspot
        // configuration.
        assertTrue(find(sender, TextView.class, sender.getString(R.string.pdf_wifi_ssid_format, "AndroidShare_4821")).isShown());
        assertTrue(find(sender, TextView.class, sender.getString(R.string.pdf_wifi_pwd_format, "k7Qm2xPz9")).isShown());

        // The receive screen starts the scanner for a result as soon as it is set up; scan() runs
        // that request on the sender's QR bitmap.
        WifiReceiveActivity receiver = Robolectric.setupActivity(WifiReceiveActivity.class);
        ShadowActivity.IntentForResult scan = shadowOf(receiver).getNextStartedActivityForResult();
        DefaultCaptureActivity scanner = scan(scan.intent, ((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Passing the scanner's result back must make the receiver add a network whose SSID and
        // key are quoted, as WifiConfiguration stores them.
        shadowOf(receiver).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"AndroidShare_4821\"", joined.SSID);
        assertEquals("\"k7Qm2xPz9\"", joined.preSharedKey);

        // The phone joins the hotspot; its gateway, the sender, is this machine.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("AndroidShare_4821");
        shadowOf(info).setNetworkId(joined.networkId);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f; // 127.0.0.1, low byte first
        shadowOf(wifi).setDhcpInfo(dhcp);
        // A CONNECTED Wi-Fi network broadcast tells the receiver it has joined, so it can reach
        // the gateway set above.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));

        // Both screens must show the success tip for 2 of 2 files before the bytes are compared.
        awaitText(receiver, receiver.getString(R.string.pdf_wifi_receive_bar_success_tip, 2, 2));
        awaitText(sender, sender.getString(R.string.pdf_wifi_send_bar_success_tip, 2, 2));
        // Received files land in a subfolder of the public Downloads directory; each must match
        // its source byte for byte.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wps_pdf");
        for (File f : files) {
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(new File(saved, f.getName()).toPath()));
        }
        assertTrue(find(receiver, TextView.class, receiver.getString(R.string.pdf_wifi_receive_open_file)).isShown());
        // Tapping open must start the reader with FILEPATH set to the saved copy of the first
        // file.
        click(receiver, R.string.pdf_wifi_receive_open_file);
        Intent reader = shadowOf(receiver).getNextStartedActivity();
        assertEquals("com.tordania.pdfview.reader.PDFReader", reader.getComponent().getClassName());
        assertEquals(new File(saved, files.get(0).getName()).getPath(), reader.getStringExtra("FILEPATH"));
    }

    @Test
    public void aFileTheReceiverMissedIsListedAndSentAgain() throws Exception {
        WifiSendActivity sender = startSender();
        // receiveFirst(2) takes the two-entry list and the first file, then never connects again,
        // so the sender must report 1 sent and 1 failed of 2.
        receiveFirst(2); // a receiver that takes the list and the first file, then goes away
        awaitText(sender, sender.getString(R.string.pdf_wifi_send_bar_result_tip, 1, 2, 1));

        // Opening the failure list, selecting all and retrying resends only the missed file; the
        // new list has one entry and its bytes equal the second file.
        click(sender, R.string.pdf_wifi_send_bar_see);
        click(sender, R.string.public_select_all);
        click(sender, R.string.pdf_wifi_retry_select);
        assertArrayEquals(Files.readAllBytes(files.get(1).toPath()), receiveFirst(1));
    }

    /** A receiver that connects while the send screen is in the background (its state saved) gets the file; the result shows on return. */
    @Test
    public void aReceiverConnectingWhileTheSendScreenIsInTheBackgroundGetsTheFile() throws Exception {
        WifiSendActivity sender = startSender();
        // The transfer must complete while the screen is stopped; its result text is only checked
        // after start() and resume().
        senderScreen.pause().stop();
        assertArrayEquals(Files.readAllBytes(files.get(0).toPath()), receiveFirst(2));
        senderScreen.start().resume();
        awaitText(sender, sender.getString(R.string.pdf_wifi_send_bar_result_tip, 1, 2, 1));
    }

    /** Without the location permission (refused, its reason declined) the send screen closes and starts no hotspot. */
    @Test
    public void refusedLocationClosesTheSendScreen() {
        // Cleared because the field is static and earlier tests set it; it stays null only if this
        // screen never asks for a hotspot.
        HotspotWifiManager.request = null;
        // Built without startSender, so no location permission is granted and the screen has to
        // request it.
        WifiSendActivity sender = Robolectric.buildActivity(WifiSendActivity.class, new Intent(app, WifiSendActivity.class)
                .putStringArrayListExtra("EXTRA_FILE_PATHS", new ArrayList<>(Arrays.asList("/sdcard/a.pdf")))).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(sender).getLastRequestedPermission();
        // Answers every requested permission as denied, with the rationale flag set true so the
        // screen explains its reason in a dialog.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        for (String p : asked.requestedPermissions) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        sender.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        answer(sender.getString(R.string.pdf_wifi_rationale_request), DialogInterface.BUTTON_NEGATIVE); // the reason, declined
        assertTrue(sender.isFinishing());
        assertEquals(null, HotspotWifiManager.request);
    }

    /** A code that is no hotspot's asks to scan again; a hotspot that never comes up offers it too, or leaves. */
    @Test
    public void aForeignCodeOrAnUnjoinedHotspotAsksToScanAgain() throws Exception {
        // A QR code holding an ordinary URL is not a hotspot's; the receiver must show the error
        // dialog, whose positive button starts the scanner again.
        WifiReceiveActivity receiver = Robolectric.setupActivity(WifiReceiveActivity.class);
        ShadowActivity.IntentForResult scan = shadowOf(receiver).getNextStartedActivityForResult();
        DefaultCaptureActivity scanner = scan(scan.intent, QRCodeUtil.createQRCode("https://example.org/menu", 400, 400, null));
        shadowOf(receiver).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        answer(receiver.getString(R.string.pdf_wifi_qr_code_error_tips), DialogInterface.BUTTON_POSITIVE);
        assertEquals(DefaultCaptureActivity.class.getName(), shadowOf(receiver).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Reuses the scan request and supplies a result carrying hotspot credentials directly,
        // skipping the camera.
        shadowOf(receiver).receiveResult(scan.intent, shadowOf(scanner).getResultCode(),
                new Intent().putExtra("RESULT_VALUE", "{\"ssid\":\"AndroidShare_4821\",\"pwd\":\"k7Qm2xPz9\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // no network change arrives
        // With no connection, the connect-failed dialog appears; its negative button must close
        // the receiver.
        answer(receiver.getString(R.string.pdf_wifi_connect_failed_tips), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(receiver.isFinishing());
    }

    // Asserts the latest dialog is showing this message, clicks the button and idles the looper so
    // work posted by the click runs.
    private static void answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message, dialog.isShowing() && find(dialog.getWindow().getDecorView(), TextView.class, message) != null);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The send screen with two documents, its hotspot started by the system. */
    private WifiSendActivity startSender() throws Exception {
        // Grants location and Wi-Fi permissions and enables GPS so the send screen passes its
        // checks and asks for a hotspot.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ArrayList<String> paths = new ArrayList<>();
        // Random is seeded with the size, so each file's content is the same on every run; the
        // large file needs many socket reads.
        for (int size : new int[] {300_000, 5}) {
            byte[] data = new byte[size];
            new Random(size).nextBytes(data);
            files.add(tmp.newFile("doc" + size + ".pdf"));
            Files.write(files.get(files.size() - 1).toPath(), data);
            paths.add(files.get(files.size() - 1).getPath());
        }
        senderScreen = Robolectric.buildActivity(WifiSendActivity.class,
                new Intent(app, WifiSendActivity.class).putStringArrayListExtra("EXTRA_FILE_PATHS", paths)).setup();
        WifiSendActivity sender = senderScreen.get();
        // Answers the captured request as the system would, handing over a reservation with this
        // SSID and passphrase; this needs setup() to have called startLocalOnlyHotspot, or request
        // is null.
        SoftApConfiguration ap = new SoftApConfiguration.Builder().setSsid("AndroidShare_4821")
                .setPassphrase("k7Qm2xPz9", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
        HotspotWifiManager.request.onStarted(wifi.new LocalOnlyHotspotReservation(ap));
        // Then broadcasts an access-point state change and idles half a second so the screen can
        // react before its views are checked.
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return sender;
    }

    /** The scanner screen sees the code through the camera: one NV21 frame with the code inside its framing square. */
    private DefaultCaptureActivity scan(Intent request, Bitmap code) throws Exception {
        // Registers one camera and gives any media source a 100 ms duration, so the scanner's
        // camera and its beep can both be prepared.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        DefaultCaptureActivity scanner = Robolectric.buildActivity(DefaultCaptureActivity.class, request).setup().get();
        SurfaceView preview = scanner.findViewById(com.zalderio.zxing.R.id.preview_view);
        // Iterates over a copy, so callbacks added or removed while surfaceCreated opens the
        // camera cannot break the loop; opening it is what sets nextFrame.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(preview.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        int w = scanner.getCameraManager().getPreviewWidth(), h = scanner.getCameraManager().getPreviewHeight();
        Rect frame = scanner.getCameraManager().getFramingRectInFrame(w, h);
        // The code takes four fifths of the framing square's shorter side, leaving a white quiet
        // zone inside the square.
        int side = Math.min(frame.width(), frame.height()) * 4 / 5;
        // NV21 holds w*h luma bytes then w*h/2 chroma bytes, so 640 x 480 gives 460800; filling
        // with 255 makes the picture white.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Nearest-neighbour scaling of the code into the luma plane, centred on the
                // framing rectangle: with side 200 and a 400 px code, x = 10 samples column 20.
                boolean dark = code.getPixel(x * code.getWidth() / side, y * code.getHeight() / side) == 0xff000000;
                nv21[(frame.centerY() - side / 2 + y) * w + frame.centerX() - side / 2 + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame is handed over with a null camera; decoding then happens on the scanner's
        // side.
        ScannerCamera.nextFrame.onPreviewFrame(nv21, null);
        // Waits up to five seconds, in 50 ms steps, for the scanner to finish with its result.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return scanner;
    }

    /** Takes the sender's list (of {@code listed} files) and then its first file, as the receiving phone does. */
    private byte[] receiveFirst(int listed) throws Exception {
        // Runs on its own thread because socket reads block, while the test thread keeps idling
        // the main looper for the app.
        Future<byte[]> got = Executors.newSingleThreadExecutor().submit(() -> {
            try (Socket list = connect()) {
                // The list arrives as one readUTF string holding a JSON array; its length must
                // equal listed.
                List<Map<?, ?>> names = new Gson().fromJson(new DataInputStream(list.getInputStream()).readUTF(), List.class);
                assertEquals(listed, names.size());
            }
            // The second connection reads until the sender closes the stream, which yields the
            // first file's bytes.
            try (Socket file = connect()) {
                return file.getInputStream().readAllBytes();
            }
        });
        while (!got.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // get() rethrows a failed assertion from the worker thread wrapped in an
        // ExecutionException, failing the test.
        return got.get();
    }

    private static Socket connect() throws Exception {
        // Retries while the connection is refused, 100 ms apart; the failure at i == 100 is
        // rethrown, after about ten seconds.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", 9999);
            } catch (ConnectException notYet) {
                if (i == 100) throw notYet;
                Thread.sleep(100);
            }
        }
    }

    private static void click(Activity screen, int text) {
        find(screen, TextView.class, screen.getString(text)).performClick();
        // Advances the main looper half a second so work delayed by the click also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void awaitText(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 600 && find(screen, TextView.class, text) == null; i++) { // up to 30 s on a busy machine
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Fails with the expected text as the message when it never appeared.
        assertNotNull(text, find(screen, TextView.class, text));
    }

    private static View find(Activity screen, Class<?> type, String text) {
        return find(screen.getWindow().getDecorView(), type, text);
    }

    /** The view of this type showing this text or described by it. */
    private static View find(View v, Class<?> type, String text) {
        // Matches the content description, or for a TextView its text; contentEquals compares any
        // CharSequence, styled text included.
        if (type.isInstance(v) && (text.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return v;
        // Searches depth-first in child order and returns the first match, or null when none is
        // found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
