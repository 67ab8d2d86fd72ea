/*
 * Runs the receiving side of Wi-Fi sharing. onCreate registers a Wi-Fi state receiver and opens
 * the QR scanner. The scanned JSON supplies an SSID and password that the connector joins, after
 * which the layout is inflated and a 15-second scanTimeoutTask is scheduled. onConnectedSucceed,
 * given a host address, starts a FileReceiveSession on the IO pool; its ReceiveConnectCallback
 * attaches a ReceiveSessionListener, or summarises the transfer on error. While a session runs,
 * finish asks for confirmation, and onDestroy unregisters the receiver, removes the joined network
 * and cancels the session.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalderio.zxing.DefaultCaptureActivity;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.GsonUtils;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.connect.WifiBroadcastReceiver;
import com.tordania.pdfview.wifi.connect.WifiConnector;
import com.tordania.pdfview.wifi.databinding.ReceiverBinding;
import com.tordania.pdfview.wifi.transfer.FileReceiveSession;
import com.tordania.pdfview.wifi.transfer.Storage;
import com.tordania.pdfview.wifi.transfer.ui.receive.ReceiverVM;
import com.tordania.pdfview.wifi.transfer.ui.receive.WifiReceiveAdapter;
import editors.ads.crypto.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@Route(path = "/wifi/wifiShare/WifiReceiveActivity")
public class WifiReceiveActivity extends BaseFragmentActivity {

    private static final String TAG = "WifiReceiveActivity";
    /**
     * Created lazily by getWifiConnector; onDestroy removes the joined network only when both this
     * and connectedSsid are set.
     */
    WifiConnector wifiConnector;
    /**
     * Null until FileListUpdateTask runs on the UI thread; ReceiveSessionListener waits on
     * readyLatch whenever it finds this null.
     */
    WifiReceiveAdapter adapter;
    ReceiverVM viewModel;
    /**
     * Read by WifiStateReceiver: while false, a connection to the scanned SSID schedules
     * wifiCheckTask; once true, a disconnect triggers updateTransferStatus.
     */
    boolean wifiJoined;
    /**
     * Replaced with a new count-of-one latch at each ReceiveSessionListener.onStart and counted
     * down once the adapter exists.
     */
    CountDownLatch readyLatch;
    /**
     * SSID taken from the QR payload by parseWifiCredentials, used to match connection broadcasts
     * and to remove the network on destroy.
     */
    String connectedSsid;
    private ReceiverBinding binding;
    /**
     * Both tasks are posted with a delay on the shared TaskExecutor, and each is removed before it
     * is reposted so that at most one copy is pending.
     */
    Runnable wifiCheckTask = new ReceiveCleanupTask(this);
    Runnable scanTimeoutTask = new ReceiveRefreshTask(this);
    private WifiBroadcastReceiver wifiReceiver;
    private FileReceiveSession session;

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.pdf_wifi_receiver_activity);
        viewModel = new ReceiverVM(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void finish() {
        // While a session is running, finish only opens the confirmation dialog;
        // DialogConfirmListener does the real close through finishActivity.
        if (!isSessionRunning()) {
            super.finish();
        } else {
            showCancelDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20100 is the request code startScanner uses and 20101 the RESULT_CODE extra it passes;
        // any other result, including a cancelled scan, closes this screen.
        if (requestCode == 20100) {
            if (resultCode == 20101) {
                handleScanResult(data.getStringExtra("RESULT_VALUE"));
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on so the device does not sleep during the join and the transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setStatusBarColor2(this, getResources().getColor(R.color.pdf_doc_wifi_share_text_blue_color));
        // Registered before the scanner starts, so the receiver is already listening when
        // handleScanResult joins the network.
        registerWifiReceiver();
        startScanner();
    }

    @Override
    protected void onDestroy() {
        unregisterWifiReceiver();
        if (wifiConnector != null && connectedSsid != null) {
            wifiConnector.removeExistingNetwork(connectedSsid);
        }
        cancelSession();
        super.onDestroy();
    }

    final void onConnectedSucceed(String hostAddress) {
        Logger.log(TAG, "onConnectedSucceed: " + hostAddress);
        // mkdirs creates the save folder if it is absent and does nothing when it already exists.
        File saveDir = Storage.getWpsPdfDir();
        saveDir.mkdirs();
        session = new FileReceiveSession(hostAddress, saveDir, new ReceiveConnectCallback(this));
        // The session runs on the IO pool; its callback later calls startTransfer on connection or
        // updateTransferStatus on error.
        editors.ads.threadpool.TaskExecutor.submitIo(session);
    }

    private void handleScanResult(String jsonData) {
        // Any exception from parsing, connecting or building the view lands in the catch, which
        // logs it and offers the QR error dialog.
        try {
            String[] credentials = parseWifiCredentials(jsonData);
            getWifiConnector().connect(credentials[0], credentials[1], 2);
            // The layout is inflated only after a scan succeeds, so binding is null before this
            // point and initAdapter depends on it having run.
            initView();
            // Removing first keeps one pending timeout, which fires 15 seconds after the latest
            // successful scan.
            TaskExecutor.getInstance().removeCallback(scanTimeoutTask);
            TaskExecutor.getInstance().postDelayed(scanTimeoutTask, 15000);
        } catch (Exception ignore) {
            Logger.log(TAG, "onScanSucceed: ", ignore);
            showQrErrorDialog();
        }
    }

    final void checkConnectedWifiAddress() {
        Logger.log(TAG, "checkConnectedWifiAddress: ");
        editors.ads.threadpool.TaskExecutor.submitIo(new WifiAddressCheckTask(this));
    }

    /**
     * Nulling the field makes a repeat call, from the dialog and later from onDestroy, a no-op,
     * and makes isSessionRunning return false.
     */
    final void cancelSession() {
        if (session != null) {
            session.cancel();
            session = null;
        }
    }

    private boolean isSessionRunning() {
        // A session that has stopped by itself counts as not running, so finish then closes
        // directly.
        return session != null && !session.isStopped();
    }

    final void startTransfer() {
        // Requires session to be non-null; it is reached from ReceiveConnectCallback.onConnected.
        session.setListener(new ReceiveSessionListener(this));
    }

    /**
     * Items with done set count as successes and the rest as failures, with the on-disk lengths of
     * the failures summed. Example: three items, two done and one 40 KB partial file, give two
     * successes, one failure and a failSize of 40 KB. With no adapter or no failures, control
     * falls through to the connection-error view.
     */
    final void updateTransferStatus() {
        if (adapter != null) {
            adapter.startAll();
            int successCount = 0;
            int failCount = 0;
            long failSize = 0;
            List<FileItemViewModel> items = adapter.getItems();
            for (FileItemViewModel item : items) {
                if (!item.done.get()) {
                    failCount++;
                    // File.length returns 0 for a file that was never created, so it adds nothing
                    // to failSize.
                    failSize += item.getFile().length();
                } else {
                    successCount++;
                }
            }
            reportTransferResult(failCount, successCount);
            if (failCount > 0 && viewModel != null) {
                viewModel.showReceiveResult(failCount, successCount, failSize);
                return;
            }
        }
        if (viewModel != null) {
            viewModel.showConnectError();
        }
    }

    final void refreshOnUiThread() {
        runOnUiThread(new ReceiveInitTask(this));
    }

    private void registerWifiReceiver() {
        wifiReceiver = new WifiStateReceiver(this);
        registerReceiver(wifiReceiver, wifiReceiver.getIntentFilter());
    }

    private void showCancelDialog() {
        new PDFDialogBuilder(this).setMessage(R.string.pdf_wifi_transfer_cancel_confirm)
                .setPositiveButton(R.string.public_ok, new DialogConfirmListener(this))
                .setNegativeButton(R.string.public_cancel, new DialogCancelListener(this))
                .show();
    }

    final void showConnectFailedDialog() {
        new PDFDialogBuilder(this).setMessage(getString(R.string.pdf_wifi_connect_failed_tips))
                .setPositiveButton(R.string.public_ok, new ReconnectDialogListener(this))
                .setNegativeButton(R.string.public_cancel, new FinishDialogListener(this))
                .show();
    }

    private void showQrErrorDialog() {
        new PDFDialogBuilder(this).setMessage(getString(R.string.pdf_wifi_qr_code_error_tips))
                .setPositiveButton(R.string.public_ok, new RetryDialogListener(this))
                .setNegativeButton(R.string.public_cancel, new ExitDialogListener(this))
                .show();
    }

    /**
     * Bypasses the overridden finish and its running-session check.
     */
    final void finishActivity() {
        super.finish();
    }

    final void unregisterWifiReceiver() {
        // Nulling the field after unregistering lets the second caller skip it, because
        // unregisterReceiver throws for a receiver that is not registered.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    public void startScanner() {
        Intent intent = new Intent(this, DefaultCaptureActivity.class);
        // Passes 20101, the same value onActivityResult treats as a successful scan.
        intent.putExtra("RESULT_CODE", 20101);
        intent.putExtra("TITLE", getString(R.string.pdf_wifi_share_title));
        intent.putExtra("SCAN_TIP1", getString(R.string.pdf_wifi_scan_tip1));
        intent.putExtra("SCAN_TIP2", getString(R.string.pdf_wifi_scan_tip2));
        startActivityForResult(intent, 20100);
    }

    private String[] parseWifiCredentials(String jsonData) {
        // Reads a JSON object with string keys ssid and pwd, the same keys
        // WifiSendActivity.onHotspotStarted writes; it also records the SSID in connectedSsid.
        Map map = GsonUtils.fromJson(jsonData, Map.class, String.class, String.class);
        String ssid = (String) map.get("ssid");
        String pwd = (String) map.get("pwd");
        connectedSsid = ssid;
        return new String[]{ssid, pwd};
    }

    /**
     * Called through runOnUiThread by FileListUpdateTask; it needs the binding created in
     * initView.
     */
    final void initAdapter(List<File> files) {
        adapter = new WifiReceiveAdapter(this, files);
        binding.contentList.setLayoutManager(new LinearLayoutManager(this));
        binding.contentList.setAdapter(adapter);
    }

    public WifiConnector getWifiConnector() {
        if (wifiConnector == null) {
            wifiConnector = new WifiConnector(this);
        }
        return wifiConnector;
    }

    final void reportTransferResult(int failedCount, int successCount) {
        // The event text embeds the total, success plus failed, and the failed count.
        String totalCount = getString(R.string.als_transmission_finish_num_format, successCount + failedCount, failedCount);
        EventLogger.logEvent("tools", "QuickShare", getString(R.string.als_transmission_receive_sendfile, totalCount));
    }

}
