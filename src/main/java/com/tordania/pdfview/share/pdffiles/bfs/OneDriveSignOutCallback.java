/*
 * Completes OneDrive sign-out. On success it clears the holder's client, marks OneDrive as signed
 * out on UserSession, then notifies the caller; on failure the session stays set and only the
 * error is passed on.
 */
package com.tordania.pdfview.share.pdffiles.bfs;

import com.tordania.pdfview.share.UserSession;

class OneDriveSignOutCallback implements com.onedrive.sdk.concurrency.ICallback<Void> {
    final OneDriveSessionHolder manager;
    final OneDriveManager.LoginCallback callback;

    OneDriveSignOutCallback(OneDriveSessionHolder manager, OneDriveManager.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }


    @Override
    public void success(Void result) {
        this.manager.session.set(null);
        UserSession.getInstance().setOneDrive(false);
        this.callback.onSuccess();
    }

    @Override
    public void failure(com.onedrive.sdk.core.ClientException error) {
        this.callback.onError(error);
    }

}
