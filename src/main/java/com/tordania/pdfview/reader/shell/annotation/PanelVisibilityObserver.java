/*
 * Turns a Boolean from the view model into a toolbar animation: false hides the toolbar, true
 * shows it, and null is ignored.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.arch.lifecycle.Observer;

class PanelVisibilityObserver implements Observer<Boolean> {
    final AnnotationFragment fragment;

    PanelVisibilityObserver(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean show) {
        if (show == null) {
            return;
        }
        if (!show) {
            this.fragment.hideWithAnimation();
        } else {
            this.fragment.showWithAnimation();
        }
    }
}
