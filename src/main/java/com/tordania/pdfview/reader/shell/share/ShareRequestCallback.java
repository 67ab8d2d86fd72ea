/*
 * Starts an image capture of the visible child when shareRequested becomes true; a change to
 * false, as DismissResetListener makes, does nothing. Each true passes a new ShareImageCallback to
 * currentFragment.captureImage.
 */
package com.tordania.pdfview.reader.shell.share;

import android.databinding.Observable;

import com.tordania.pdfview.share.analytics.EventTracker;

class ShareRequestCallback extends Observable.OnPropertyChangedCallback {
    ShareRequestCallback(TextShareFragment textShareFragment) {
        this.fragment = textShareFragment;
    }
    @Override
    public void onPropertyChanged(final Observable sender, final int propertyId) {
        if (fragment.viewModel.shareRequested.get()) {
            EventTracker.getInstance().logEvent(116);
            fragment.currentFragment.captureImage(new ShareImageCallback(this));
        }
    }
    final TextShareFragment fragment;
}
