package com.tordania.pdfview.reader.shell.common;

import android.view.ViewTreeObserver;

/**
 * One-shot: detaches on the first layout after the fragment is ready, then applies the current
 * configuration. While getActivity() is null it stays attached and retries on the next layout.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShellFragment fragment;

    GlobalLayoutListener(ShellFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.requireActivity().getWindow().
                getDecorView().getViewTreeObserver().
                removeOnGlobalLayoutListener(this);

        fragment.applyConfiguration(fragment.getResources().getConfiguration());
    }
}
