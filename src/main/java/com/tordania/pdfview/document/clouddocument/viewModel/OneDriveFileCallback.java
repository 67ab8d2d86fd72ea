/*
 * Upload-dialog callback that, on confirm, calls OneDriveViewModel.fetchFileContentFor with the
 * item, id and name captured at construction. Cancelling does nothing, and the dialog's string
 * argument is not used in either case.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import com.onedrive.sdk.extensions.Item;

import com.tordania.pdfview.document.clouddocument.ui.CloudUploadDialog;

class OneDriveFileCallback implements CloudUploadDialog.UploadResultCallback {
    final OneDriveViewModel viewModel;

    final Item item;

    final String itemId;

    final String itemName;

    OneDriveFileCallback(OneDriveViewModel oneDriveViewModel, Item oneDriveItem, String itemId, String itemName) {
        viewModel = oneDriveViewModel;
        item = oneDriveItem;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public void onConfirm(String s) {
        OneDriveViewModel.fetchFileContentFor(viewModel, item, itemId, itemName);
    }

    @Override
    public void onCancel(String s) {}
}
