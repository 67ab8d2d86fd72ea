/*
 * Runs the sending side of Wi-Fi sharing. onCreate turns EXTRA_FILE_PATHS into Files, finishes if
 * there are none, and asks for location and Wi-Fi permissions. showHotspotFragment registers the
 * hotspot receiver, shows the hotspot fragment and starts the access point through HotspotManager.
 * onHotspotStarted, given the hotspot configuration, publishes the ssid/pwd JSON to WifiHotspotVM
 * and opens a FileSendSession on the IO pool. While a session is active, finish asks for
 * confirmation, and onDestroy unregisters the receiver, stops and releases the hotspot, and closes
 * the session.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.permission.PermissionRequest.PermissionRequestBuilder;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.ui.activity.FragmentTransactionBuilder;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.GsonUtils;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.hotspot.HotSpotBroadcastReceiver;
import com.tordania.pdfview.wifi.hotspot.HotspotManager;
import com.tordania.pdfview.wifi.transfer.ConnectCallback;
import com.tordania.pdfview.wifi.transfer.FileSendSession;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotFragment;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotVM;
import com.tordania.pdfview.wifi.transfer.ui.send.SenderVM;
import com.tordania.pdfview.wifi.transfer.ui.send.WifiSendFragment;
import editors.ads.threadpool.TaskExecutor;
import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wifi/wifiShare/WifiSendActivity")
public class WifiSendActivity extends BaseFragmentActivity {

    private List<File> files;
    private WifiHotspotVM hotspotVM;
    private SenderVM senderVM;
    private HotSpotBroadcastReceiver hotspotReceiver;
    /**
     * Created by startHotspot on first use, and stopped, released and nulled in onDestroy;
     * onResume forwards to it only while it is set.
     */
    HotspotManager hotspotManager;
    private FileSendSession sessionServer;
    /**
     * Set through setSendListener and cleared in onDestroy before the session is closed.
     */
    ConnectCallback sendListener;
    WifiConfiguration hotspotConfig;
    boolean hotspotStarted;

    private boolean isSessionActive() {
        return sessionServer != null && !sessionServer.isStopped();
    }

    private void setupHotspotUi() {
        // isReady stays true from here until onHotspotStarted sets it false, and sending is
        // disabled before the manager starts.
        getHotspotVM().isReady.set(true);
        getSenderVM().canSend.set(false);
        hotspotManager.start(new SendApListener(this));
    }

    final void showHotspotFragment() {
        // The receiver is registered before startHotspot, so it is listening when the hotspot
        // changes state.
        registerHotspotReceiver();
        getSupportFragmentManager().popBackStack();
        addFragment(R.id.doc_wifi_share_content, createFragment(WifiHotspotFragment.class));
        startHotspot();
    }

    private void registerHotspotReceiver() {
        hotspotReceiver = new SendHotspotReceiver(this);
        registerReceiver(hotspotReceiver, hotspotReceiver.getIntentFilter());
    }

    private void requestLocationPermission() {
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.addPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE");
        builder.setRationale(getString(R.string.pdf_wifi_rationale_request));
        builder.setRationaleAskAgain(getString(R.string.pdf_wifi_denied_rationale_request));
        // SendPermissionCallback receives the outcome of this request.
        requestPermissions(builder.build(this), new SendPermissionCallback(this));
    }

    private void showCancelDialog() {
        new PDFDialogBuilder(this).setMessage(R.string.pdf_wifi_transfer_cancel_confirm).setPositiveButton(R.string.public_ok, new StartSendDialogListener(this)).setNegativeButton(R.string.public_cancel, new DismissDialogListener(this)).show();
    }

    /**
     * Commits once, allowing state loss, since a receiver may connect while this screen is in the
     * background.
     */
    final void showSendFragment() {
        FragmentTransactionBuilder builder = transactionBuilder(R.id.doc_wifi_share_content, createFragment(WifiSendFragment.class));
        builder.setReorderingAllowed();
        builder.commitAllowingStateLoss();
    }

    final void superFinish() {
        super.finish();
    }

    @Override
    public void finish() {
        // An active session turns finish into a confirmation dialog; superFinish is the direct
        // close.
        if (!isSessionActive()) {
            super.finish();
        } else {
            showCancelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pdf_wifi_base_layout_activity);

        ArrayList<String> filePaths = getIntent().getStringArrayListExtra("EXTRA_FILE_PATHS");
        // A missing or empty list ends the screen at once; permissions are requested only when
        // there is something to send.
        if (filePaths == null || filePaths.size() <= 0) {
            finish();
        } else {
            files = FileCopier.toFiles(filePaths);
            requestLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        HotSpotBroadcastReceiver receiver = hotspotReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            hotspotReceiver = null;
        }

        HotspotManager manager = hotspotManager;
        if (manager != null) {
            // Stopped before it is released, and the field is then nulled so onResume stops
            // forwarding to it.
            manager.stop();
            hotspotManager.release();
            hotspotManager = null;
        }

        sendListener = null;
        stopSession();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HotspotManager manager = hotspotManager;
        if (manager != null) {
            manager.onResume();
        }
    }

    /**
     * Nulling the field makes a second call a no-op and makes isSessionActive return false.
     */
    final void stopSession() {
        if (sessionServer != null) {
            sessionServer.close();
            sessionServer = null;
        }
    }

    public List<File> getFiles() {
        return files;
    }

    public WifiHotspotVM getHotspotVM() {
        if (hotspotVM == null) {
            hotspotVM = new WifiHotspotVM(this);
        }
        return hotspotVM;
    }

    public FileSendSession getSession() {
        return sessionServer;
    }

    public SenderVM getSenderVM() {
        if (senderVM == null) {
            senderVM = new SenderVM(this);
        }
        return senderVM;
    }

    /**
     * On a repeat call the existing manager is stopped and reused rather than replaced; in both
     * cases setupHotspotUi starts it.
     */
    public void startHotspot() {
        HotspotManager manager = hotspotManager;
        if (manager == null) {
            hotspotManager = new HotspotManager(this);
        } else {
            manager.stop();
        }
        setupHotspotUi();
    }

    public void startSession() {
        // Closing first means sessionServer never holds more than one live session.
        stopSession();
        // The session sends the current files list, reports through SendConnectionListener and
        // runs on the IO pool.
        sessionServer = new FileSendSession(9999, files, new SendConnectionListener(this));
        TaskExecutor.submitIo(sessionServer);
        getSenderVM().resetState();
    }

    void onHotspotStarted(WifiConfiguration config) {
        // Builds the ssid/pwd JSON that WifiReceiveActivity.parseWifiCredentials reads back after
        // the QR scan.
        Map map = new HashMap();
        map.put("ssid", config.SSID);
        map.put("pwd", config.preSharedKey);
        String json = GsonUtils.toJson(map);
        Logger.debug("WifiSendActivity", "openWifiAp onStarted: " + json);

        // The JSON goes into hotspotName; the formatted SSID and key strings go into
        // hotspotPassword and hotspotAddress, in that order.
        getHotspotVM().hotspotName.set(json);
        getHotspotVM().hotspotPassword.set(getString(R.string.pdf_wifi_ssid_format, config.SSID));
        getHotspotVM().hotspotAddress.set(getString(R.string.pdf_wifi_pwd_format, config.preSharedKey));
        getHotspotVM().isError.set(false);
        getHotspotVM().isReady.set(false);
        // Started only after the hotspot details are published, so a session exists once the
        // access point is up.
        startSession();
    }

    /**
     * The previous list is emptied before the reference is replaced; later startSession calls send
     * the new list.
     */
    public void setFiles(List<File> files) {
        this.files.clear();
        this.files = files;
    }

    public void setSendListener(ConnectCallback listener) {
        this.sendListener = listener;
    }
}
