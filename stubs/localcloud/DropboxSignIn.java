// Stand-in for Dropbox's sign-in page (the OAuth2 authorize step on www.dropbox.com that the
// Dropbox SDK's Auth opens in a browser), a web host that can't be had here. The user of the local
// Dropbox (DropboxServer) is taken to approve the app at once: startOAuth2Authentication issues a
// fresh access token, and getOAuth2Token hands it back once, as the page's redirect to the app does.
package localcloud;

import android.content.Context;

import java.util.UUID;

public final class DropboxSignIn {
    private static String token;

    private DropboxSignIn() {
    }

    /**
     * The context is ignored and no browser page opens.
     */
    public static synchronized void startOAuth2Authentication(Context context) {
        token = "local." + UUID.randomUUID();
    }

    /** The token of the sign-in that ended, once; null when none is waiting. */
    public static synchronized String getOAuth2Token() {
        String handed = token;
        token = null;
        return handed;
    }
}
