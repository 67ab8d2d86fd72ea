/*
 * On a OneDrive path or entry tap, loads the children of the Item stored in the view's tag, then
 * rebuilds the activity's path views up to that item.
 */
package com.tordania.pdfview.document.clouddocument;

import android.view.View;

import com.onedrive.sdk.extensions.Item;

import com.tordania.pdfview.share.helper.SafeClickListener;

class OneDriveItemClickListener extends SafeClickListener {
    final OneDriveDocumentActivity activity;

    OneDriveItemClickListener(OneDriveDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
        // The view's tag must hold an Item, otherwise the cast throws.
        Item item = (Item) v.getTag();
        activity.viewModel.loadChildren(item);
        activity.updatePathViews(activity.binding.pathScrollView, activity.binding.rootLayout, item);
    }
}
