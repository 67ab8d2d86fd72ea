package com.tordania.pdfview.share;

import android.app.Application;

import app.scan.App;

/**
 * First step of the application's set-up: hands the application context to the scan SDK, whose
 * classes (classifiers, model store) read it through App.getContext().
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application) {
        // Must run before any scan SDK class calls App.getContext(). No second argument is given.
        App.init(application, null);
    }
}
