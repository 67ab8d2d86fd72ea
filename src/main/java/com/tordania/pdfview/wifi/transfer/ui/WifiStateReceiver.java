/*
 * Wi-Fi broadcast callbacks for WifiReceiveActivity that read and schedule work through the
 * activity's package-visible fields. A connection to the scanned SSID made before the transfer is
 * joined schedules wifiCheckTask. A disconnect cancels that task and, if the transfer was already
 * joined, summarises the result.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.wifi.connect.WifiBroadcastReceiver;

import editors.ads.crypto.Logger;

class WifiStateReceiver extends WifiBroadcastReceiver {
    final WifiReceiveActivity activity;

    WifiStateReceiver(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(String ssid) {
        Logger.debug("WifiReceiveActivity", "onWifiConnected: " + ssid);
        String currentSsid = activity.wifiConnector != null ? activity.wifiConnector.getCurrentSsid() : null;
        // All four must hold: not yet joined, an SSID was scanned, the reported name contains it,
        // and the connector reports a current SSID.
        if (!activity.wifiJoined && activity.connectedSsid != null && ssid.contains(activity.connectedSsid) && currentSsid != null) {
            // Removing first turns repeated connect broadcasts into one check, run 1000 ms after
            // the last of them.
            TaskExecutor.getInstance().removeCallback(activity.wifiCheckTask);
            TaskExecutor.getInstance().postDelayed(activity.wifiCheckTask, 1000);
        }
    }

    @Override
    public void onWifiDisabled() {
        Logger.debug("WifiReceiveActivity", "onWifiDisabled");
    }

    @Override
    public void onDisconnected() {
        Logger.debug("WifiReceiveActivity", "onWifiDisconnected");
        // Cancels any pending check so that it cannot run after the link is gone.
        TaskExecutor.getInstance().removeCallback(activity.wifiCheckTask);
        if (activity.wifiJoined) {
            activity.updateTransferStatus();
        }
    }

    @Override
    public void onWifiEnabled() {
        Logger.debug("WifiReceiveActivity", "onWifiEnabled");
    }

}
