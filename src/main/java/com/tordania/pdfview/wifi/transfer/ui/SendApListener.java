/*
 * Handles access-point start, stop and failure events for the send activity. It stores the started
 * configuration on the activity, and on failure it marks the hotspot view model as errored.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.net.wifi.WifiConfiguration;

import com.tordania.pdfview.wifi.hotspot.WifiApManager;

import editors.ads.crypto.Logger;

class SendApListener implements WifiApManager.ApStateListener {
    final WifiSendActivity activity;

    SendApListener(WifiSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(WifiConfiguration config) {
        this.activity.hotspotConfig = config;
        // The config is always stored, but the screen is updated only if hotspotStarted is already
        // set. Otherwise the stored config is kept as the fallback for a later enable event.
        if (this.activity.hotspotStarted) {
            this.activity.onHotspotStarted(this.activity.hotspotConfig);
        }
        Logger.debug("WifiSendActivity", "openWifiAp onStarted: " + this.activity.hotspotConfig.SSID);
    }

    @Override
    public void onStopped() {
        Logger.debug("WifiSendActivity", "openWifiAp onStopped: ");
    }

    @Override
    public void onFailed() {
        Logger.debug("WifiSendActivity", "openWifiAp onFailed: ");
        this.activity.getHotspotVM().isError.set(true);
    }
}
