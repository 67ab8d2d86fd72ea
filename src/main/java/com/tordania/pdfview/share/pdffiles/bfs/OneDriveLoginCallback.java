/*
 * Receives the outcome of OneDrive sign-in. On success it stores the built client in
 * OneDriveSessionHolder, marks OneDrive as signed in on UserSession, then tells the caller's
 * callback; on failure it only forwards the error.
 */
package com.tordania.pdfview.share.pdffiles.bfs;

import android.content.Context;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.IOneDriveClient;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.dialog.AsyncLoadTask;

class OneDriveLoginCallback extends AsyncLoadTask<IOneDriveClient> {
    final OneDriveManager manager;
    final ICallback<Void> callback;

    OneDriveLoginCallback(OneDriveManager manager, Context context, ICallback<Void> callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void success(IOneDriveClient iOneDriveSession) {
        // OneDriveSessionHolder.init must have run before this point, or getInstance throws
        // NullPointerException here.
        OneDriveSessionHolder.getInstance().setSession(iOneDriveSession);
        UserSession.getInstance().setOneDrive(true);
        this.callback.success((Void) null);
    }

    @Override
    public void failure(ClientException error) {
        this.callback.failure(error);
    }
}
