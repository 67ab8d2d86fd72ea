/*
 * Holds the connector, a shared AtomicReference and an AuthListener for a sign-in attempt, with
 * handlers shaped for a completed authentication (status, session, user state) or a failed one
 * (LiveAuthException, user state).
 */
package app.reader.auth;

import com.microsoft.services.msa.LiveAuthException;
import com.microsoft.services.msa.LiveConnectSession;
import com.microsoft.services.msa.LiveStatus;

import java.util.concurrent.atomic.AtomicReference;

import app.cloud.callback.AuthListener;

class SignInCallback {

    final AuthConnector client;
    final AtomicReference result;
    final AuthListener listener;

    SignInCallback(AuthConnector client, AtomicReference result, AuthListener listener) {
        this.client = client;
        this.result = result;
        this.listener = listener;
    }

    public void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
    }

    public void onAuthError(LiveAuthException exception, Object userState) {
    }
}
