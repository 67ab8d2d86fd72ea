/*
 * Runnable that builds a fresh tips view model and binds it. Because it casts the host to
 * WifiSendActivity, any other host throws a ClassCastException.
 */
package com.tordania.pdfview.wifi.transfer.ui.hotspot;

import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

class InstallTipsInitTask implements Runnable {
    final InstallTipsFragment fragment;

    InstallTipsInitTask(InstallTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InstallTipsVM vm = new InstallTipsVM((WifiSendActivity) this.fragment.getActivity());
        this.fragment.getBinding().setViewModel(vm);
    }
}
