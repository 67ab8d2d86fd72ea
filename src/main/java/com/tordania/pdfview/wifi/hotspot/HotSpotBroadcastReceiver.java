/*
 * Turns the access-point state broadcast into three subclass callbacks: hotspot enabled, hotspot
 * disabled and failed. The action is given as a literal string, and getIntentFilter returns a
 * filter for that same action. onReceive ignores any other action.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class HotSpotBroadcastReceiver extends BroadcastReceiver {

    public IntentFilter getIntentFilter() {
        return new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            // A missing state extra reads as 14, which no case lists, so it goes to the failure
            // branch unless the error code is 1.
            dispatchApState(intent.getIntExtra("wifi_state", 14),
                    intent.getIntExtra("wifi_ap_error_code", 0));
        }
    }

    private void dispatchApState(int apState, int errorCode) {
        switch (apState) {
            case 10: // 正在关闭
            case 12: // 正在开启
                break;
            case 11: // 已关闭
                onHotspotDisabled();
                break;
            case 13: // 已开启
                onHotspotEnabled();
                break;
            default:
                if (errorCode != 1) { // 错误码为 1 时不回调
                    onHotspotFailed();
                }
                break;
        }
    }

    public abstract void onHotspotFailed(); // 热点开启失败

    public abstract void onHotspotEnabled(); // 热点已启用

    public abstract void onHotspotDisabled(); // 热点禁用
}
