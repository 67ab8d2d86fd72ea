// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.authentication.IAuthenticator;
import com.onedrive.sdk.authentication.MSAAuthenticator;
import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.IClientConfig;

import java.io.File;

public class OneDriveClient implements IOneDriveClient {

    private final IClientConfig config;
    private final File root;

    OneDriveClient(IClientConfig config) {
        this.config = config;
        this.root = new File(System.getProperty("pdfview.onedrive.dir",
                new File(System.getProperty("java.io.tmpdir"), "onedrive").getPath()));
        root.mkdirs();
    }

    @Override
    public IAuthenticator getAuthenticator() {
        return config.getAuthenticator();
    }

    @Override
    public DriveRequestBuilder getDrive() {
        return new DriveRequestBuilder(root);
    }

    public static class Builder {
        private IClientConfig config;

        public Builder fromConfig(IClientConfig config) {
            this.config = config;
            return this;
        }

        /** Signs in (at once, no screen) and hands the client to the callback on the main thread. */
        public void loginAndBuildClient(Activity activity, final ICallback<IOneDriveClient> callback) {
            // The activity goes unused; in the SDK it hosts the Microsoft sign-in screen.
            if (config.getAuthenticator() instanceof MSAAuthenticator) {
                ((MSAAuthenticator) config.getAuthenticator()).login();
            }
            final OneDriveClient client = new OneDriveClient(config);
            new Handler(Looper.getMainLooper()).post(() -> callback.success(client));
        }
    }
}
