/*
 * Starts OneDrive sign-in. login builds a client config around OneDriveConfig and lets the SDK run
 * the login flow for the given activity. The result comes back through OneDriveLoginCallback,
 * which fills OneDriveSessionHolder before telling the caller. login is synchronized on the
 * manager, so two calls on one instance start one after the other.
 */
package com.tordania.pdfview.share.pdffiles.bfs;

import android.app.Activity;
import android.content.Context;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.core.DefaultClientConfig;
import com.onedrive.sdk.core.IClientConfig;
import com.onedrive.sdk.extensions.OneDriveClient;
import com.onedrive.sdk.logger.LoggerLevel;

public class OneDriveManager {

    public synchronized void login(
            final Activity activity,
            final ICallback<Void> callback) {
        final OneDriveLoginCallback loginCallback = new OneDriveLoginCallback(
                this,
                activity,
                callback);

        final OneDriveClient.Builder builder = new OneDriveClient.Builder();
        builder.fromConfig(this.createClient(activity));
        builder.loginAndBuildClient(
                activity,
                loginCallback);
    }

    private IClientConfig createClient(Context context) {
        final IClientConfig client = DefaultClientConfig.createWithAuthenticator(new OneDriveConfig(this, context));
        // Debug, rather than Error, makes the SDK write its detailed log output.
        client.getLogger().setLoggingLevel(LoggerLevel.Debug);
        return client;
    }

    /**
     * Used for sign-out through OneDriveSignOutCallback; login reports through the SDK's ICallback
     * instead.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError(ClientException error);
    }
}
