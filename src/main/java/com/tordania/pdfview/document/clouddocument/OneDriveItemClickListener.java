package com.tordania.pdfview.document.clouddocument;

import android.view.View;

import cloud.onedrive.api.model.OneDriveItem;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * The tagged item is selected in the view model before the activity opens it.
 */
class OneDriveItemClickListener extends SafeClickListener {
    final OneDriveDocumentActivity activity;

    OneDriveItemClickListener(OneDriveDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
        OneDriveItem item = (OneDriveItem) v.getTag();
        activity.viewModel.select(item);
        activity.openItem(activity.binding.headerLayout, activity.binding.emptyText, item);
    }
}
