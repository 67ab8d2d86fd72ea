package com.tordania.pdfview.document.save.fragment;

import com.tordania.pdfview.document.clouddocument.signin.GoogleSignInManager;

/**
 * Redraws the cloud choices once a Google sign-in ends, whatever its outcome, so a linked Google
 * Drive leaves the list.
 */
class GoogleSignInCallback implements GoogleSignInManager.SignInCallbacks {
    final ChooseCloudFragment fragment;

    GoogleSignInCallback(ChooseCloudFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every outcome does the same refresh, so any mix of these callbacks only redraws the list
     * again.
     */
    @Override
    public void onCancel() {
        fragment.refreshPathList();
    }

    @Override
    public void onComplete() {
        fragment.refreshPathList();
    }

    @Override
    public void onError() {
        fragment.refreshPathList();
    }

    @Override
    public void onSuccess() {
        fragment.refreshPathList();
    }
}
