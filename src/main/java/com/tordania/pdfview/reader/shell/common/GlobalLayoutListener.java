package com.tordania.pdfview.reader.shell.common;

import android.view.ViewTreeObserver;

/**
 * One-shot: detaches on the first layout after the fragment is ready, then applies the current
 * configuration. While g() is null it stays attached and retries on the next layout.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShellFragment fragment;

    GlobalLayoutListener(ShellFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.g() == null) {
            return;
        }

        fragment.ma().getWindow().
                getDecorView().getViewTreeObserver().
                removeOnGlobalLayoutListener(this);

        fragment.applyConfiguration(fragment.A().getConfiguration());
    }
}
