/*
 * Checks that the connector is available, then dispatches to the listener either null on success
 * or the CloudResult thrown by that check, both through the connector's dispatcher.
 */
package app.reader.auth;

import app.cloud.callback.ResultCallback;
import app.cloud.core.CloudResult;

class LoginTask implements Runnable {

    final AuthConnector client;
    final ResultCallback listener;

    LoginTask(AuthConnector client, ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            client.checkAvailable();
            client.dispatcher.dispatch((Object) null, listener);
        } catch (CloudResult error) {
            client.dispatcher.dispatch(error, listener);
        }
    }
}
