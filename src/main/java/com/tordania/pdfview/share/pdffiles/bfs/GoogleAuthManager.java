package com.tordania.pdfview.share.pdffiles.bfs;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Process-wide holder; init must run before getInstance.
 */
public class GoogleAuthManager {
    private static GoogleAuthManager instance;
    private Context context;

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

    }

    /**
     * Always reports false, whatever onSignIn received.
     */
    public boolean isSignedIn() {
        return false;
    }
}
