/*
 * Rebuilds ChooseCloudFragment's list whenever the shared page number changes; the value itself is
 * not read.
 */
package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.Observer;

class ChooseCloudRefreshObserver implements Observer<Integer> {
    final ChooseCloudFragment fragment;

    ChooseCloudRefreshObserver(ChooseCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer resultCode) {
        fragment.refreshPathList();
    }
}
