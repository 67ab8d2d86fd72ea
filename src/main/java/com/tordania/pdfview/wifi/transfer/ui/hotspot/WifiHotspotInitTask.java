/*
 * Runnable that binds the send activity's shared hotspot view model, so the fragment reflects
 * state that the activity and its listeners update.
 */
package com.tordania.pdfview.wifi.transfer.ui.hotspot;

import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

class WifiHotspotInitTask implements Runnable {
    final WifiHotspotFragment fragment;

    WifiHotspotInitTask(WifiHotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WifiHotspotVM vm = ((WifiSendActivity) this.fragment.getActivity()).getHotspotVM();
        this.fragment.getBinding().setHotspot(vm);
    }
}
