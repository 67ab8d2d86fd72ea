package com.tordania.pdfview.share.external.listener;

import com.tordania.pdfview.share.external.actions.ExternalReceiver;

/**
 * Told by ExternalBroadcastManager when external storage is unmounted.
 */
public abstract class ExternalStorageListener implements ExternalReceiver {
    @Override
    public void execute() {
        // execute is the ExternalReceiver hook, so subclasses implement only onStorageRemoved.
        onStorageRemoved();
    }

    public abstract void onStorageRemoved();
}
