/*
 * Writes a fixed error message under the "MainActivity" tag each time onVersionUpdateFailed is
 * called, whatever exception it receives.
 */
package com.tordania.pdfview;

import editors.ads.crypto.Logger;

class VersionUpdateFailHandler {
    final MainActivity activity;

    VersionUpdateFailHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onVersionUpdateFailed(Exception exc) {
        Logger.error("MainActivity", "version update fail!");
    }
}
