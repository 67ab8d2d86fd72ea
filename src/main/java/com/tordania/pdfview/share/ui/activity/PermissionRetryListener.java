/*
 * Positive-button handler for the rationale dialog that asks the system again for the pending
 * request's permissions and then dismisses the dialog.
 */
package com.tordania.pdfview.share.ui.activity;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {

    private final PermissionsActivity activity;

    PermissionRetryListener(final PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(final DialogInterface dialog, final int which) {
        // Reads the activity's stored request, which stays set while the rationale dialog can be
        // shown.
        activity.requestPermissions();
        dialog.dismiss();
    }
}
