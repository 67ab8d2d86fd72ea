/*
 * Groups an AuthConnector, an AuthListener and a shared AtomicReference for a login attempt, and
 * offers completion and error handlers that take a LiveStatus, a LiveConnectSession or
 * LiveAuthException, and a user-state object.
 */
package app.reader.auth;

import com.microsoft.services.msa.LiveAuthException;
import com.microsoft.services.msa.LiveConnectSession;
import com.microsoft.services.msa.LiveStatus;

import java.util.concurrent.atomic.AtomicReference;

import app.cloud.callback.AuthListener;

class LoginCallback {

    final AuthConnector client;
    final AuthListener listener;
    final AtomicReference result;

    LoginCallback(AuthConnector client, AuthListener listener, AtomicReference result) {
        this.client = client;
        this.listener = listener;
        this.result = result;
    }

    public void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
    }

    public void onAuthError(LiveAuthException exception, Object userState) {
    }
}
