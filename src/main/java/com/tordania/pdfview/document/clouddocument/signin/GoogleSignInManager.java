package com.tordania.pdfview.document.clouddocument.signin;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * Every method here has an empty body, so connect, signIn and signOut leave no state behind. The
 * callbacks set here are stored but never invoked.
 */
public class GoogleSignInManager {

    /**
     * These connection hooks are private and empty, so a connect or suspend event changes nothing.
     */
    private class ConnectionCallbacks {
        private ConnectionCallbacks() {
        }

        public void onConnected(Bundle bundle) {
        }

        public void onConnectionSuspended(int cause) {
        }
    }

    /**
     * Failures reported here are dropped, so no caller hears about a failed connection.
     */
    private class ConnectionFailedListener {
        private ConnectionFailedListener() {
        }

        public void onConnectionFailed(ConnectionResult result) {
        }
    }

    public interface SignInCallbacks {
        public abstract void onCancel();

        public abstract void onComplete();

        public abstract void onError();

        public abstract void onSuccess();
    }

    private SignInCallbacks callbacks;

    /**
     * This replaces any earlier callbacks. Passing null clears them.
     */
    public void setCallbacks(SignInCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
    }

    public void signIn(Activity activity) {
    }

    public void onSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInAccount result) {
    }

    public void handleStatus(Status status) {
    }

    public void disconnect() {
    }

    public void signOut(Activity activity) {
    }
}
