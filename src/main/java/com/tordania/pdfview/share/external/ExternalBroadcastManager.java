/*
 * Receives system broadcasts and, for the media-unmounted action only, calls execute() on each
 * registered ExternalReceiver in the order they were added. The listener list is static, so
 * registrations made through addListener and removeListener are shared by every instance and stay
 * until removed.
 */
package com.tordania.pdfview.share.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordania.pdfview.share.external.actions.ExternalReceiver;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExternalBroadcastManager extends BroadcastReceiver {
    public static final String logTag = "ExternalBroadcastManager";
    private static List<ExternalReceiver> listeners = new ArrayList();

    public ExternalBroadcastManager() {
    }

    public static boolean addListener(ExternalReceiver listener1) {
        // A listener already in the list (by equals) yields false and is not added again, so each
        // is notified at most once per broadcast.
        return !listeners.contains(listener1) && listeners.add(listener1);
    }

    public static boolean removeListener(ExternalReceiver listener1) {
        return listeners.remove(listener1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.logDebug(logTag, "ExternalBroadcast:" + action);
        if (action != null) {
            byte actionIndex = -1;
            // The hash case only preselects: equals confirms the action before actionIndex becomes
            // 0, and any other action leaves it at -1, so nothing is notified.
            switch(action.hashCode()) {
                case -963871873:
                    if (action.equals("android.intent.action.MEDIA_UNMOUNTED")) {
                        actionIndex = 0;
                    }
                default:
                    switch(actionIndex) {
                        case 0:
                            this.notifyMediaUnmounted();
                        default:
                    }
            }
        }
    }

    private void notifyMediaUnmounted() {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            ExternalReceiver listener = (ExternalReceiver)iterator.next();
            listener.execute();
        }

    }
}
