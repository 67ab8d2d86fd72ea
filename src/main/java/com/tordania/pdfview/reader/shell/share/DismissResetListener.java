/*
 * Clears shareRequested when the share dialog closes, so the next requestShare changes the flag
 * again and fires ShareRequestCallback.
 */
package com.tordania.pdfview.reader.shell.share;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {
    DismissResetListener(ShareImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        owner.owner.fragment.viewModel.shareRequested.set(false);
    }

    final ShareImageCallback owner;
}
