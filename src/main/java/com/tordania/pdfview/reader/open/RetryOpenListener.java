/*
 * OK handler of the file-not-found dialog; it finishes the activity through notifyAndFinish rather
 * than opening again, and its extra clearPending is removed by the first teardown.
 */
package com.tordania.pdfview.reader.open;

import android.content.DialogInterface;

class RetryOpenListener implements DialogInterface.OnClickListener {
    final DocumentOpenHandler owner;

    RetryOpenListener(DocumentOpenHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.notifyAndFinish();
        this.owner.clearPending();
    }
}
