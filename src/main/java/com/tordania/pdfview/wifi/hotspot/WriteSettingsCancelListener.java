/*
 * Cancel handler for the write-settings prompt: it closes the dialog and finishes the manager's
 * activity, so the hotspot is never started.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.DialogInterface;

class WriteSettingsCancelListener implements DialogInterface.OnClickListener {
    final HotspotManager controller; // 热点管理器

    WriteSettingsCancelListener(HotspotManager controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        controller.activity.finish();
    }
}
