package com.tordania.pdfview.document.clouddocument.signin;

import com.google.android.gms.common.api.Status;

public final class SignInResultHandler {
    private final GoogleSignInManager signInManager;

    public SignInResultHandler(GoogleSignInManager signInManager) {
        this.signInManager = signInManager;
    }

    /**
     * Called with the sign-in result. It currently ignores the result and does not forward it to
     * the held manager.
     */
    public final void onResult(Status result) {
    }
}
