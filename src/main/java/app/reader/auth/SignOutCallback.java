/*
 * Keeps the connector, AuthListener and shared AtomicReference for a sign-out, and exposes
 * completion and error handlers taking the same LiveStatus, LiveConnectSession and user-state
 * arguments as the sign-in callbacks.
 */
package app.reader.auth;

import com.microsoft.services.msa.LiveAuthException;
import com.microsoft.services.msa.LiveConnectSession;
import com.microsoft.services.msa.LiveStatus;

import java.util.concurrent.atomic.AtomicReference;

import app.cloud.callback.AuthListener;

class SignOutCallback {

    final AuthConnector client;
    final AuthListener listener;
    final AtomicReference result;

    SignOutCallback(AuthConnector client, AuthListener listener, AtomicReference result) {
        this.client = client;
        this.listener = listener;
        this.result = result;
    }

    public void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
    }

    public void onAuthError(LiveAuthException exception, Object userState) {
    }
}
