package com.tordania.pdfview.document.clouddocument.signin;

import android.app.Activity;
import android.text.TextUtils;

import com.tordania.pdfview.share.UserSession;

import localcloud.DropboxSignIn;

/**
 * Links Dropbox: start opens Dropbox's sign-in, and the screen that the user comes back to stores
 * the token it hands back through storeToken.
 */
public class SignInLauncher {
    public void start(Activity activity) {
        DropboxSignIn.startOAuth2Authentication(activity);
    }

    /**
     * Stores the access token of a sign-in that ended; false when none was handed back.
     */
    public static boolean storeToken() {
        String token = DropboxSignIn.getOAuth2Token();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        UserSession.getInstance().setDropBoxToken(token);
        return true;
    }
}
