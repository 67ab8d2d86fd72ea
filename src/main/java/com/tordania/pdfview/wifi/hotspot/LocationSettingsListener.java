/*
 * Positive handler for the location prompt: it opens the system location settings and sets
 * locationSettingsOpened so HotspotManager.onResume rechecks location and then restarts or
 * finishes.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
    final HotspotManager controller; // 热点管理器

    LocationSettingsListener(HotspotManager controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        controller.activity.startActivity(intent);
        controller.locationSettingsOpened = true;
    }
}
