/*
 * Turns Wi-Fi system broadcasts into four callbacks for subclasses: radio enabled, radio disabled,
 * connected with the current SSID, and disconnected. A caller registers the receiver with the
 * filter from getIntentFilter, which lists exactly the two actions onReceive handles. onReceive
 * then reads the state extra of each broadcast and calls the matching abstract method. A
 * WifiConnector is created on the first broadcast and reused to look up the SSID when a connection
 * completes.
 */
package com.tordania.pdfview.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public abstract class WifiBroadcastReceiver extends BroadcastReceiver {
    private WifiConnector wifiConnector;

    public IntentFilter getIntentFilter() { // 获取意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) { // 广播接收处理
        // Built lazily because a Context first becomes available here; later broadcasts reuse the
        // same instance.
        if (wifiConnector == null) {
            wifiConnector = new WifiConnector(context);
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (networkInfo == null) {
                    return;
                }

                // Only the final CONNECTED and DISCONNECTED detailed states trigger callbacks;
                // intermediate states fall through to the break with no callback.
                if (networkInfo.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED)) {
                    onConnected(wifiConnector.getCurrentSsid());
                }
                if (networkInfo.getDetailedState().equals(NetworkInfo.DetailedState.DISCONNECTED)) {
                    onDisconnected();
                }
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // A missing extra reads as 0, which matches neither branch, so no callback fires;
                // transitional states are ignored the same way.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    onWifiEnabled();
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    onWifiDisabled();
                }
                break;
            default:
                return;
        }
    }

    public abstract void onWifiEnabled(); // 无线启用

    public abstract void onWifiDisabled(); // 无线禁用

    public abstract void onConnected(String ssid); // 已连接

    public abstract void onDisconnected(); // 断开
}
