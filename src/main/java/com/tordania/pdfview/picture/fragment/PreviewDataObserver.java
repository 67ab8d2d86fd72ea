/*
 * Refreshes the PreviewPageFragment's page indicator whenever the observed data set reports a
 * change; invalidation is ignored.
 */
package com.tordania.pdfview.picture.fragment;

import android.database.DataSetObserver;

class PreviewDataObserver extends DataSetObserver {

    final PreviewPageFragment previewFragment;

    PreviewDataObserver(PreviewPageFragment previewFragment) {
        this.previewFragment = previewFragment;
    }

    @Override
    public void onInvalidated() {}

    @Override
    public void onChanged() {
        previewFragment.updatePageIndicator();
    }
}
