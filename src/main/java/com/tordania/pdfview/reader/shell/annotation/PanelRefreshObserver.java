package com.tordania.pdfview.reader.shell.annotation;

import android.arch.lifecycle.Observer;

/**
 * Any emitted value, including null, makes the color and width panel refresh.
 */
class PanelRefreshObserver implements Observer<Boolean> {
    final AnnotationFragment fragment;

    PanelRefreshObserver(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean unused) {
        this.fragment.slideAdapter.refreshItems();
    }
}
