/*
 * Guides a hotspot start through two prerequisites before handing off to a WifiApManager chosen by
 * API level: the local-only variant on Android 8.0 and later, the reflection-based legacy one
 * below. start checks write-settings permission, then location, and shows a dialog for the first
 * one that is missing. The dialog listeners set the package flags here and either open a settings
 * screen or finish the activity. When the activity resumes, onResume rechecks the prerequisite
 * that was opened and either finishes or calls start again with the saved listener.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.os.Build;

import com.tordania.pdfview.share.ui.activity.PermissionsActivity;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.wifi.R;

/**
 * 热点管理器
 */
public class HotspotManager {
    PermissionsActivity activity; // 权限Activity
    WifiApManager apManager; // 热点管理器

    /**
     * Kept so onResume can restart with the same listener after the user returns from settings.
     */
    private WifiApManager.ApStateListener listener;
    /*package*/boolean locationSettingsOpened; // 定位设置开启
    /*package*/boolean writeSettingsOpened; // 写入设置开启
    /**
     * Makes the first onResume a no-op, since it follows creation rather than a return from
     * settings.
     */
    private boolean resumed; // 恢复

    /**
     * 热点管理器
     */
    public HotspotManager(PermissionsActivity activity) {
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            apManager = new LocalOnlyWifiApManager(activity);
        } else {
            apManager = new LegacyWifiApManager(activity);
        }
    }

    /**
     * 是否定位失效
     */
    private boolean isLocationDisabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Disabled means both the GPS and network providers are off; a missing LocationManager
        // counts as enabled, so start proceeds.
        return locationManager != null &&
                !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 需要设置？
     */
    private boolean needsWriteSettings() {
        return apManager.needsWriteSettingsPermission();
    }

    /**
     * 显示GPS对话
     */
    private void showGpsDialog() {
        new PDFDialogBuilder(activity).setMessage(activity.getString(R.string.pdf_wifi_open_gps_tips))
                .setPositiveButton2(R.string.permission_rationale_setting, new LocationSettingsListener(this))
                .setNegativeButton(R.string.public_cancel, new GpsDialogCancelListener(this))
                .show();
    }

    /**
     * 显示写设置对话
     */
    private void showWriteSettingsDialog() {
        new PDFDialogBuilder(activity)
                .setMessage(activity.getString(R.string.pdf_wifi_write_setting_request))
                .setPositiveButton2(R.string.permission_rationale_setting, new WriteSettingsListener(this))
                .setNegativeButton(R.string.public_cancel, new WriteSettingsCancelListener(this))
                .show();
    }

    /**
     * 释放
     */
    public void release() {
        apManager.release();
        // The activity is dropped here, so onResume and the dialog listeners must not run after
        // release.
        this.activity = null;
    }

    /**
     * 恢复时检查设置结果
     */
    public void onResume() {
        if (!resumed) {
            this.resumed = true;
        } else if (writeSettingsOpened) {
            writeSettingsOpened = false;
            if (needsWriteSettings()) {
                activity.finish();
            } else {
                start(listener);
            }
        } else if (locationSettingsOpened) {
            locationSettingsOpened = false;
            if (isLocationDisabled()) {
                activity.finish();
            } else {
                start(listener);
            }
        }
    }

    /**
     * 开启
     */
    public void start(WifiApManager.ApStateListener listener) {
        this.listener = listener;
        // Write permission is asked before location, and the hotspot starts only when both checks
        // pass; the local-only manager never needs write permission, so on 8.0 and later only
        // location is checked.
        if (needsWriteSettings()) {
            showWriteSettingsDialog();
        } else if (isLocationDisabled()) {
            showGpsDialog();
        } else {
            apManager.startHotspot(listener);
        }
    }

    public WifiConfiguration getConfiguration() {
        return apManager.getConfiguration();
    }

    /**
     * 停止
     */
    public void stop() {
        apManager.stopHotspot();
    }
}
