/*
 * Process-wide holder for the signed-in OneDrive client. init must run before getInstance, which
 * otherwise throws NullPointerException; repeated init calls are ignored. The client is stored by
 * OneDriveLoginCallback and cleared by OneDriveSignOutCallback after a successful logout.
 */
package com.tordania.pdfview.share.pdffiles.bfs;

import android.content.Context;

import com.onedrive.sdk.extensions.IOneDriveClient;

import java.util.concurrent.atomic.AtomicReference;

public class OneDriveSessionHolder {

    private static OneDriveSessionHolder instance;
    /**
     * Package-visible so that OneDriveSignOutCallback can clear it directly.
     */
    final AtomicReference<IOneDriveClient> session = new AtomicReference<>();
    private Context context;

    private OneDriveSessionHolder(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no client has been stored.
     */
    public synchronized IOneDriveClient getSession() {
        if (this.session.get() == null) {
            return null;
        }
        return this.session.get();
    }


    public final static OneDriveSessionHolder getInstance() {
        OneDriveSessionHolder me = OneDriveSessionHolder.instance;
        if (me == null) {
            throw new NullPointerException("OneDrive init null");
        }

        return me;
    }

    public synchronized static void init(Context context) {
        if (OneDriveSessionHolder.instance != null) {
            return;
        }

        OneDriveSessionHolder.instance = new OneDriveSessionHolder(context.getApplicationContext());
    }


    public synchronized void setSession(IOneDriveClient session) {
        this.session.set(session);
    }

    /**
     * With no session this returns without calling the callback; otherwise the SDK's logout result
     * decides which callback method runs.
     */
    public void signOut(OneDriveManager.LoginCallback callback) {
        if (this.session.get() == null) {
            return;
        }

        this.session.get().getAuthenticator().logout(new OneDriveSignOutCallback(this, callback));
    }
}
