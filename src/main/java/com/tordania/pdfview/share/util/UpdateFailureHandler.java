/*
 * Logs a fixed failure message under AppLauncher.TAG for any exception; the exception itself is
 * not logged.
 */
package com.tordania.pdfview.share.util;

import editors.ads.crypto.Logger;

final class UpdateFailureHandler {
    UpdateFailureHandler() {
    }

    public void onError(Exception e) {
        Logger.error(AppLauncher.TAG, "version update fail!");
    }
}
