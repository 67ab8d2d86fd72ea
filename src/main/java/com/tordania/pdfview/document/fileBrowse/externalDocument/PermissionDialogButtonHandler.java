/*
 * Connects the permission dialog's buttons to the permission activity. Confirm opens the system
 * folder-tree picker with request code 1000, which the activity's result handler matches, and
 * cancel finishes the activity.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class PermissionDialogButtonHandler implements PermissionDialog.DialogButtonListener {

    final ExternalPermissionActivity activity;

    PermissionDialogButtonHandler(ExternalPermissionActivity externalPermissionActivity) {
        this.activity = externalPermissionActivity;
    }

    @Override
    public void onConfirm(View v) {
        // When no app can handle the picker, the ActivityNotFoundException is caught and the
        // activity stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            this.activity.startActivityForResult(intent, 1000);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    public void onCancel(View v) {
        this.activity.finish();
    }
}
