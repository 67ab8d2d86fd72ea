/*
 * Negative-button handler for the permission rationale dialog. It dismisses the dialog, then
 * reports a denial to the activity's pending permission listener. The listener is null once a
 * request has succeeded, hence the check.
 */
package com.tordania.pdfview.share.ui.activity;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnClickListener {

    private final PermissionsActivity activity;

    PermissionCancelListener(final PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (activity.mListener != null) {
            activity.mListener.onDenied();
        }
    }
}
