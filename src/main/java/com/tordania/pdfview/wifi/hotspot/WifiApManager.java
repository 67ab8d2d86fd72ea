/*
 * Base for the two hotspot back ends, holding the context and system WifiManager they share and
 * the start, stop and configuration contract. It supplies a WPA2-PSK configuration builder for
 * subclasses, plus the write-settings check and request flow that HotspotManager uses before
 * starting. Listeners receive onStarted with the active configuration, onStopped, or onFailed.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Wi-Fi Ap 管理者
 */
public abstract class WifiApManager {
    Context context;
    WifiManager wifiManager;

    WifiApManager(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * ssid密码创建无线配置
     */
    WifiConfiguration createWpa2Configuration(String ssid, String password) {
        // The SSID and password are stored as given, without quotes; TKIP and CCMP are both
        // allowed for group and pairwise ciphers.
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = ssid;
        wifiConfiguration.preSharedKey = password;
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        return wifiConfiguration;
    }

    /**
     * 需要写入设置？
     */
    public boolean needsWriteSettingsPermission() { // 需要写入设置
        // Below Android 6.0 this is always false; from 6.0 on it is true until the app is granted
        // permission to modify system settings.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context);
    }

    public void release() { // 释放资源
        // After release the base fields are null, so no other method may be called on this
        // manager.
        this.context = null;
        this.wifiManager = null;
    }

    // 跳转到修改系统设置的授权页面
    void requestWriteSettingsPermission() {
        if (needsWriteSettingsPermission()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public abstract void startHotspot(ApStateListener listener);

    public abstract void stopHotspot();

    public abstract WifiConfiguration getConfiguration();

    public interface ApStateListener { // 热点状态侦听器

        void onStarted(WifiConfiguration wifiConfiguration); // 已开启

        void onStopped(); // 已停止

        void onFailed();  // 失败
    }
}
