/*
 * Runnable that keeps a connector and the user id being signed out; its listener argument is
 * accepted but not stored.
 */
package app.reader.auth;

import com.microsoft.services.msa.LiveAuthListener;

class SignOutTask implements Runnable {

    final AuthConnector client;
    final String userId;

    SignOutTask(AuthConnector client, String userId, LiveAuthListener listener) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
    }
}
