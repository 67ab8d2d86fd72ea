package com.tordania.pdfview.document.clouddocument.signin;

import android.app.Activity;

/**
 * start does nothing with the given activity, so calling it launches no sign-in.
 */
public class SignInLauncher {
    public void start(Activity activity) {
    }
}
