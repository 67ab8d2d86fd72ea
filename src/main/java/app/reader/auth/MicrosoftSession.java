/*
 * Session of the MicrosoftAccount type, built from a connector, a LiveConnectSession and a
 * callback handler, of which only the connector and handler are stored. Its accessors return fixed
 * values: an empty token and account id, and false from isSignedIn.
 */
package app.reader.auth;

import com.microsoft.services.msa.LiveConnectSession;

import app.cloud.handler.CallbackHandler;

/**
 * Represents a {@link AuthSession} for Microsoft accounts
 */
public class MicrosoftSession implements AuthSession {
    private final AuthConnector connector;
    private final CallbackHandler callbackHandler;

    public MicrosoftSession(AuthConnector connector,
                            LiveConnectSession session,
                            CallbackHandler callbackHandler) {
        this.connector = connector;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void signOut() {
    }


    @Override
    public String getToken() {
        return "";
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public AccountType getType() {
        return AccountType.MicrosoftAccount;
    }

    @Override
    public String getAccountId() {
        return "";
    }
}
