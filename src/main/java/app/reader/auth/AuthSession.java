package app.reader.auth;

/**
 * Represents a user session.
 */
public interface AuthSession {
    /**
     * Gets the type of the account
     */
    AccountType getType();

    /**
     * Returns a value indicating whether a session is signed in
     */
    boolean isSignedIn();

    /**
     * @return the account id
     */
    String getAccountId();

    /**
     * @return the token for the current session
     */
    String getToken();

    /**
     * Signs out from the current session
     */
    void signOut();
}
