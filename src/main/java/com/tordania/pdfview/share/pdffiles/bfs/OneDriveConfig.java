/*
 * Supplies the OneDrive SDK's Microsoft account authenticator with the app's client id, read from
 * string resources, and the fixed permission scopes requested at sign-in; OneDriveManager creates
 * one for each login.
 */
package com.tordania.pdfview.share.pdffiles.bfs;

import android.content.Context;

import com.onedrive.sdk.authentication.MSAAuthenticator;

import com.tordania.pdfview.share.R;

class OneDriveConfig  extends MSAAuthenticator {
    final OneDriveManager manager;
    final Context context;

    OneDriveConfig(OneDriveManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public String getClientId() {
        // Read from resources on each call through the stored context.
        return context.getResources().getString(R.string.one_drive_client_id);
    }

    @Override
    public String[] getScopes() {
        return new String[]{
                "onedrive.readwrite",
                "onedrive.appfolder",
                "wl.offline_access",
                "wl.emails"
        };
    }
}
