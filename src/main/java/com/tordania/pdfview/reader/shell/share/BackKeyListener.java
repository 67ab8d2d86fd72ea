/*
 * Handles the back key while the share image dialog is open by calling that dialog's
 * onBackPressed, reaching it through ShareImageCallback, ShareRequestCallback and
 * TextShareFragment.
 */
package com.tordania.pdfview.reader.shell.share;

import android.content.DialogInterface;
import android.view.KeyEvent;

import editors.ads.crypto.Logger;

class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener(ShareImageCallback imageCallback) {
        this.owner = imageCallback;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("TextShareFragment", "On key press ... " + keyCode);
            owner.owner.fragment.shareDialog.onBackPressed();
            // Returning true stops the dialog's own back handling for this key; any other key
            // returns false and keeps the default.
            return true;
        }

        return false;
    }

    final ShareImageCallback owner;
}
