/*
 * Relays local-only hotspot callbacks from the system to the owning manager's listener, skipping
 * each call while that listener is null.
 */
package com.tordania.pdfview.wifi.hotspot;

import android.net.wifi.WifiManager;

class LocalOnlyHotspotListener extends WifiManager.LocalOnlyHotspotCallback {
    final LocalOnlyWifiApManager owner;

    LocalOnlyHotspotListener(LocalOnlyWifiApManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
        if (owner.listener != null) {
            owner.listener.onFailed();
        }
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        // A stop requested before the start completed closes the new reservation at once, with no
        // onStarted; otherwise the reservation is kept so stopHotspot and getConfiguration can use
        // it.
        if (owner.stopRequested) {
            reservation.close();
        } else {
            owner.reservation = reservation;
            if (owner.listener != null) {
                owner.listener.onStarted(reservation.getWifiConfiguration());
            }
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (owner.listener != null) {
            owner.listener.onStopped();
        }
    }
}
