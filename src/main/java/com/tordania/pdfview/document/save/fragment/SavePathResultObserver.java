package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.Observer;

import com.tordania.pdfview.document.R;

class SavePathResultObserver implements Observer<Integer> {
    final SavePathFragment fragment;

    SavePathResultObserver(SavePathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer resultCode) {
        // Reacts only while the isAdded() check passes. Rows are redrawn so changes in login or link
        // state show up.
        if (fragment.isAdded()) {
            if (fragment.pathAdapter != null) {
                fragment.pathAdapter.notifyDataSetChanged();
            }
            if (resultCode != null) {
                // 10003: login request issued from the save-path list
                if (resultCode == 10003) {
                    fragment.openCloudPage(
                        "/document/cloud/CloudDocumentCommonActivity", false,
                        5000, R.string.pdf_save_as_wps_cloud_file);
                }
            }
        }
    }
}
