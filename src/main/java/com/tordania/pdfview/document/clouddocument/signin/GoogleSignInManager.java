package com.tordania.pdfview.document.clouddocument.signin;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.pdffiles.bfs.GoogleAuthManager;

/**
 * Links and unlinks Google Drive: the signed-in account is stored in UserSession (the link that the
 * screens check) and handed to GoogleAuthManager (the Drive client's account). signIn readies a
 * screen, signOut(Activity) asks for an account afresh, connect signs the account out.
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

    /**
     * Signs the account out (the unlink); the sign-out's status goes to handleStatus.
     */
    public void connect() {
        GoogleAuthManager.getInstance().onSignIn(null);
        new SignInResultHandler(this).onResult(new Status(0));
    }

    /**
     * Signs in without asking when an account is linked, so that the Drive client has it again;
     * the callbacks are not told.
     */
    public void signIn(Activity activity) {
        if (UserSession.getInstance().hasGoogleAccount()) {
            GoogleAuthManager.getInstance().onSignIn(GoogleSignIn.getLastSignedInAccount(activity));
        }
    }

    /**
     * A chosen account is stored and the callbacks hear of the success; none chosen is a cancel.
     */
    public void onSignInResult(GoogleSignInAccount result) {
        if (result == null) {
            if (callbacks != null) {
                callbacks.onCancel();
            }
            return;
        }
        UserSession.getInstance().setGoogleAccount(result.getEmail());
        UserSession.getInstance().setGoogleDriveEmail(result.getEmail());
        GoogleAuthManager.getInstance().onSignIn(result);
        if (callbacks != null) {
            callbacks.onSuccess();
        }
    }

    /**
     * The end of a sign-out: on success the stored account is cleared and the callbacks hear that
     * no one is signed in.
     */
    public void handleStatus(Status status) {
        if (status.isSuccess()) {
            UserSession.getInstance().setGoogleAccount("");
            UserSession.getInstance().setGoogleDriveEmail("");
            if (callbacks != null) {
                callbacks.onCancel();
            }
        }
    }

    /**
     * The screen is gone: its callbacks are told nothing more.
     */
    public void disconnect() {
        callbacks = null;
    }

    /**
     * Signs out any account signed in before and asks for one again: the Google sign-in hands back
     * the account chosen on the device, which goes to onSignInResult.
     */
    public void signOut(Activity activity) {
        GoogleAuthManager.getInstance().onSignIn(null);
        onSignInResult(GoogleSignIn.getLastSignedInAccount(activity));
    }
}
