/*
 * Positive handler for the write-settings prompt: it opens the system permission screen and sets
 * writeSettingsOpened so HotspotManager.onResume rechecks the grant on return.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.DialogInterface;

class WriteSettingsListener implements DialogInterface.OnClickListener {
    final HotspotManager controller; // 热点管理器

    WriteSettingsListener(HotspotManager controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        controller.apManager.requestWriteSettingsPermission();
        controller.writeSettingsOpened = true;
    }
}
