package app.reader.auth;

import android.app.Activity;

import app.cloud.callback.ResultCallback;
import app.cloud.callback.SignInListener;
import app.cloud.handler.CallbackHandler;
import app.cloud.scope.Scopes;

/**
 * Basic auth provider for authentication and authorization in the app.
 */

public interface AuthProvider {
    /**
     * An interactive login for the user.
     *
     * @param callback        the listener for success/failure
     * @param requiredScopes  scopes that we need
     * @param activity        the activity to attach the sign in
     * @param callbackHandler the callback handler
     */
    void signIn(SignInListener callback, Scopes requiredScopes, Activity activity, CallbackHandler callbackHandler);

    /**
     * @param userId the user id to retrieve an account
     * @return {@link AuthSession} for authentication on the {@code userId}
     */
    AuthSession getSession(String userId);

    /**
     * @return returns a session for the provider.
     */
    AuthSession getDefaultSession();

    /**
     * @return {@link AuthSession} available on the provider.
     */
    AuthSession getCurrentSession();

    /**
     * Execute a sign out
     */
    void signOut(ResultCallback<Void> callback);
}
