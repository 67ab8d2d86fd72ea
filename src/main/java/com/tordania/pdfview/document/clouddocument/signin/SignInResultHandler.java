package com.tordania.pdfview.document.clouddocument.signin;

import com.google.android.gms.common.api.Status;

public final class SignInResultHandler {
    private final GoogleSignInManager signInManager;

    public SignInResultHandler(GoogleSignInManager signInManager) {
        this.signInManager = signInManager;
    }

    /**
     * Called with a sign-out's result, which goes to the held manager.
     */
    public final void onResult(Status result) {
        signInManager.handleStatus(result);
    }
}
