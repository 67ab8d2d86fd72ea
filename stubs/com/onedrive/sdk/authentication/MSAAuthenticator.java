// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.authentication;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.ICallback;

/** Microsoft account sign-in: the app names its client id and scopes. */
public abstract class MSAAuthenticator implements IAuthenticator {

    private boolean loggedIn;

    public abstract String getClientId();

    public abstract String[] getScopes();

    /** Signs in the local account. */
    public void login() {
        loggedIn = true;
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The signed-in account is a Microsoft account; null when no one is signed in. */
    @Override
    public IAccountInfo getAccountInfo() {
        return loggedIn ? () -> AccountType.MicrosoftAccount : null;
    }

    @Override
    public void logout(final ICallback<Void> callback) {
        loggedIn = false;
        new Handler(Looper.getMainLooper()).post(() -> callback.success(null));
    }
}
