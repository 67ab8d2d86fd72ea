/*
 * Turns hotspot broadcast events into send-activity state. Enabling sets the hotspotStarted flag
 * and shows the hotspot using the best configuration available. Disabling and failing both go
 * through one shared handler, which flags errors only if the hotspot had been started, and failing
 * also shows a toast.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.net.wifi.WifiConfiguration;

import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.wifi.hotspot.HotSpotBroadcastReceiver;

import editors.ads.crypto.Logger;

class SendHotspotReceiver extends HotSpotBroadcastReceiver {
    final WifiSendActivity activity;

    SendHotspotReceiver(WifiSendActivity activity) {
        this.activity = activity;
    }

    private void handleHotspotStopped() {
        Logger.debug("WifiSendActivity", "onHotspotStopped ");
        // Errors are raised only when a running hotspot stops, so a disable event that arrives
        // before any enable just clears the flag.
        if (this.activity.hotspotStarted) {
            this.activity.getHotspotVM().isError.set(true);
            this.activity.getHotspotVM().isReady.set(false);
            this.activity.getSenderVM().isError.set(true);
            if (this.activity.sendListener != null) {
                this.activity.sendListener.onError(new InterruptedException("hotspot onHotSpotDisabled"));
            }
        }
        this.activity.hotspotStarted = false;
    }

    @Override
    public void onHotspotDisabled() {
        handleHotspotStopped();
        Logger.debug("WifiSendActivity", "onHotSpotDisabled ");
    }

    @Override
    public void onHotspotEnabled() {
        Logger.info("WifiSendActivity", "onHotSpotEnabled ");
        this.activity.hotspotStarted = true;
        if (this.activity.hotspotManager != null) {
            WifiConfiguration currentConfiguration = this.activity.hotspotManager.getConfiguration();
            // The manager's live configuration is preferred, and the one stored by the
            // access-point listener is the fallback. If neither exists, nothing is shown.
            if (currentConfiguration != null) {
                this.activity.onHotspotStarted(currentConfiguration);
            } else if (this.activity.hotspotConfig != null) {
                this.activity.onHotspotStarted(this.activity.hotspotConfig);
            }
        }
    }

    @Override
    public void onHotspotFailed() {
        Logger.debug("WifiSendActivity", "onHotspotStopped ");
        handleHotspotStopped();
        ToastUtil.showShort(this.activity.mContext, "onHotSpotError");
    }
}
