package com.tordania.pdfview.share.pdffiles.bfs;

import android.content.Context;

import c.h.a.b.f_2;
import c.h.a.d.n;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.callback.ContextCallback;

/**
 * On login success, stores the session and flips login state before telling the caller.
 */
class OneDriveLoginCallback extends ContextCallback<n> {
    final OneDriveManager manager;
    final f_2<Void> callback;

    OneDriveLoginCallback(OneDriveManager manager, Context context, f_2<Void> callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(n iOneDriveSession) {
        // Session is stored first so the callback can already read it.
        OneDriveSessionHolder.getInstance().setSession(iOneDriveSession);
        UserSession.getInstance().setOneDrive(true);
        // Success carries no value, hence the null Void.
        this.callback.a((Void) null);
    }

    @Override
    public void a(c.h.a.c.b error) {
        this.callback.a(error);
    }
}
