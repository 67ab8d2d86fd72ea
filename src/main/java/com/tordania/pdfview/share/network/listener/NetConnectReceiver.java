/*
 * Turns connectivity-change broadcasts into two callbacks that a subclass implements. onConnected
 * receives the active network's type when a connected active network exists; onDisconnected runs
 * in every other case. When skipNext is set, one broadcast is dropped and the flag clears itself.
 */
package com.tordania.pdfview.share.network.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import editors.ads.crypto.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetConnectReceiver extends BroadcastReceiver {
    private static final String TAG = NetConnectReceiver.class.getSimpleName();
    /**
     * When true, the next broadcast of any action is ignored and the flag is reset, so only one
     * broadcast is swallowed each time it is set.
     */
    private boolean skipNext;
    private AtomicBoolean connected = new AtomicBoolean(false);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (skipNext) {
            skipNext = false;
            return;
        }
        // Broadcasts with any other action fall through with no callback.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network (no default network) counts as disconnected, as does one that
            // exists but is not yet connected.
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                // The value passed on is a ConnectivityManager TYPE_ constant, such as TYPE_WIFI.
                onConnected(activeNetInfo.getType());
                Logger.log(TAG, "onReceive: ----> " + " connect");
            } else {
                onDisconnected();
                Logger.log(TAG, "onReceive: ----> " + " disconnect");
            }
        }
    }

    public abstract void onConnected(int networkType);

    public abstract void onDisconnected();
}
