package com.tordania.pdfview.share.pdffiles.bfs;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

/**
 * Process-wide holder; init must run before getInstance.
 */
public class GoogleAuthManager {
    private static GoogleAuthManager instance;
    private Context context;
    private GoogleSignInAccount account;

    private GoogleAuthManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; the application context is kept
     * to avoid holding an activity.
     */
    public synchronized static void init(Context context) {
        if (GoogleAuthManager.instance != null) {
            return;
        }

        GoogleAuthManager.instance = new GoogleAuthManager(context.getApplicationContext());
    }

    /**
     * Unsynchronized read; throws when init has not run.
     */
    public final static GoogleAuthManager getInstance() {
        GoogleAuthManager me = GoogleAuthManager.instance;
        if (me == null) {
            throw new NullPointerException("Google init null");
        }

        return me;
    }

    public void onSignIn(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * True once onSignIn has received an account.
     */
    public boolean isSignedIn() {
        return account != null;
    }

    /**
     * A Drive client for the signed-in account. The system property "pdfview.gdrive.url" points
     * it at another Drive host (a local one), else it talks to Google's.
     */
    public Drive getDrive() {
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(System.getProperty("pdfview.gdrive.url", Drive.DEFAULT_ROOT_URL))
                .setApplicationName(context.getPackageName())
                .build();
    }
}
