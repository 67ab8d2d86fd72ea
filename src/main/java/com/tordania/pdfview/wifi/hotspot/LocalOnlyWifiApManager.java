/*
 * Runs a local-only hotspot on Android 8.0 and later, where the system picks the SSID and
 * password. startHotspot requests one with a LocalOnlyHotspotListener, which fills in the
 * reservation field here and reads the listener field. stopHotspot closes the reservation, and
 * stopRequested covers a stop that arrives before the start completes.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import editors.ads.crypto.Logger;

import java.lang.reflect.Method;

public class LocalOnlyWifiApManager extends WifiApManager {
    WifiManager.LocalOnlyHotspotReservation reservation;
    ApStateListener listener;
    boolean stopRequested;

    LocalOnlyWifiApManager(Context context) {
        super(context);
    }

    private void cancelRequest() {
        try {
            Method method = wifiManager.getClass().getMethod("cancelLocalOnlyHotspotRequest"); // 取消本地热点请求
            method.invoke(wifiManager);
        } catch (Exception exception) {
            Logger.logError("WifiApManager26", "cancelLocalOnlyHotspotRequest", exception);
        }
    }

    @Override
    public WifiConfiguration getConfiguration() {
        WifiConfiguration wifiConfiguration = null;
        if (reservation != null) {
            wifiConfiguration = reservation.getWifiConfiguration();
        }
        return wifiConfiguration;
    }

    @Override
    public void release() {
        super.release();
        listener = null;
        reservation = null;
    }

    @Override
    public void startHotspot(ApStateListener listener) { // 开启热点
        if (listener != null) {
            this.listener = listener;
            // Any pending request is cancelled first through a method looked up by name, with
            // failure only logged, and the stop flag is reset so the new start is not closed on
            // arrival.
            cancelRequest();
            stopRequested = false;
            wifiManager.startLocalOnlyHotspot(new LocalOnlyHotspotListener(this), null); // 开启Ap
        }
    }

    @Override
    public void stopHotspot() {
        if (reservation != null && listener != null) {
            reservation.close();
            reservation = null;
            listener.onStopped();
        }
        // Set even when nothing is running yet, so a later onStarted closes its reservation.
        stopRequested = true;
    }

    @Override
    public boolean needsWriteSettingsPermission() {
        return false;
    }
}
