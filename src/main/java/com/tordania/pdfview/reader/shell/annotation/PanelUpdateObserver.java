package com.tordania.pdfview.reader.shell.annotation;

import android.arch.lifecycle.Observer;

/**
 * Any emitted value, including null, makes the color and width panel update.
 */
class PanelUpdateObserver implements Observer<Boolean> {
    final AnnotationFragment fragment;

    PanelUpdateObserver(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean unused) {
        this.fragment.slideAdapter.refreshItems();
    }
}
