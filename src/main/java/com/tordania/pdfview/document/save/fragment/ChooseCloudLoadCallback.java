/*
 * Completion hook for the OneDrive login started in ChooseCloudFragment. On success it rebuilds
 * the fragment's list so the row of the newly linked service is removed.
 */
package com.tordania.pdfview.document.save.fragment;

import android.content.Context;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

class ChooseCloudLoadCallback extends AsyncLoadTask<Void> {

    final ChooseCloudFragment fragment;

    ChooseCloudLoadCallback(ChooseCloudFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Void result) {
        fragment.refreshPathList();
    }
}
