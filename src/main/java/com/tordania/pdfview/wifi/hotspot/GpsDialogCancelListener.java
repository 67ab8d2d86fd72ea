/*
 * Cancel handler for the location prompt: it closes the dialog and finishes the manager's
 * activity, abandoning the hotspot start.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.DialogInterface;

class GpsDialogCancelListener implements DialogInterface.OnClickListener {
    final HotspotManager controller; // 热点管理器

    GpsDialogCancelListener(HotspotManager controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        controller.activity.finish();
    }
}
