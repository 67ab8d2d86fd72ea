/*
 * Runs a hotspot on pre-8.0 Android by calling WifiManager methods through reflection by name.
 * startHotspot builds a WPA2 configuration with a generated SSID and password, switches station
 * Wi-Fi off and enables the access point, reporting the outcome to the listener it stores.
 * stopHotspot disables the access point using its current configuration. Each reflective call logs
 * any exception and returns false or null.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import editors.ads.crypto.Logger;
import editors.ads.crypto.StringUtils;

import java.lang.reflect.Method;

public class LegacyWifiApManager extends WifiApManager {
    private ApStateListener listener; // ap 状态侦听器

    LegacyWifiApManager(Context context) {
        super(context);
    }

    @Override
    public void startHotspot(ApStateListener listener) {
        // Does nothing when no listener is given or an access point is already up, so repeated
        // starts are ignored.
        if (listener != null && !isApEnabled()) {
            this.listener = listener;
            // The SSID is the fixed prefix plus a suffix built by StringUtils from the digit
            // string; the password comes from StringUtils.randomString(9).
            WifiConfiguration config = createWpa2Configuration("AndroidShare_" + StringUtils.pickRandom("0123456789", 4), StringUtils.randomString(9));
            if (setApEnabled(config, true)) {
                listener.onStarted(config);
            } else {
                listener.onFailed();
            }
        }
    }

    @Override
    public void stopHotspot() {
        // onStopped fires only after the disable call succeeds and only when a listener was stored
        // by an earlier start.
        if (isApEnabled() && setApEnabled(getConfiguration(), false) && listener != null) {
            listener.onStopped();
        }
    }

    @Override
    public WifiConfiguration getConfiguration() {
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            return (WifiConfiguration) method.invoke(wifiManager);
        } catch (Exception exception) {
            Logger.logError(LegacyWifiApManager.class.toString(), "", exception);
            return null;
        }
    }

    @Override
    public void release() {
        super.release();
        this.listener = null;
    }

    public boolean isApEnabled() {
        try {
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception exception) {
            Logger.logError(LegacyWifiApManager.class.toString(), "", exception);
            return false;
        }
    }

    private boolean setApEnabled(WifiConfiguration wifiConfig, boolean enabled) {
        try {
            if (enabled) {
                // Station Wi-Fi is turned off only before enabling the access point; disabling
                // leaves station Wi-Fi as it is.
                wifiManager.setWifiEnabled(false);
            }
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) method.invoke(wifiManager, wifiConfig, enabled);
        } catch (Exception exception) {
            Logger.logError(LegacyWifiApManager.class.toString(), "", exception);
            return false;
        }
    }
}
