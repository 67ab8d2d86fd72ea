/*
 * Bridges download events to a ModelUpdater. Each event is logged; start, success and complete are
 * forwarded to the updater's callback when one is set, success then records the file through
 * onDownloaded, and failure goes only to onDownloadError, which does its own callback reporting.
 */
package app.scan.model;

import app.reader.download.DownloadListener;
import app.reader.download.DownloadState;
import app.util.TfUtil;

class ModelDownloadListener implements DownloadListener {

    final ModelUpdater updater;

    ModelDownloadListener(ModelUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onStart(String name) {
        TfUtil.logDebug("Download started: " + name);
        if (updater.callback != null) {
            updater.callback.onStart(name);
        }
    }

    @Override
    public void onSuccess(String name) {
        TfUtil.logDebug("Download success: " + name);
        if (updater.callback != null) {
            updater.callback.onSuccess(name);
        }
        updater.onDownloaded(name);
    }

    @Override
    public void onFailure(String name, DownloadState state) {
        TfUtil.logDebug("Download failed: " + state.toString());
        updater.onDownloadError(name, state);
    }

    @Override
    public void onComplete() {
        if (updater.callback != null) {
            updater.callback.onComplete();
        }
    }
}
