/*
 * Broadcast receiver that sets its owning uploader's cancelled flag on every broadcast it
 * receives. The uploader checks that flag while it buffers the body.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CancelReceiver extends BroadcastReceiver {
    final ChunkedS3Uploader owner;

    CancelReceiver(ChunkedS3Uploader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.cancelled = true;
    }
}
