/*
 * Polls the receive activity's connector for a gateway address, then reports either success with
 * that address or a refresh of the screen.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import editors.ads.crypto.Logger;

class WifiAddressCheckTask implements Runnable {
    final WifiReceiveActivity activity;

    WifiAddressCheckTask(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String wifiAddress = this.activity.getWifiConnector().getGatewayAddress();
            int maxAttempts = 10;
            // After the first read there are up to ten more, each followed by an 800 ms sleep, so
            // a missing address gives up after about eight seconds. Any exception, an interrupt
            // included, also ends in a refresh.
            while (wifiAddress == null && maxAttempts > 0) {
                wifiAddress = this.activity.getWifiConnector().getGatewayAddress();
                maxAttempts--;
                Thread.sleep(800L);
            }
            Logger.verbose("WifiReceiveActivity", "checkConnectedWifiAddress: executeOnIOThread " + wifiAddress);
            if (wifiAddress != null) {
                this.activity.onConnectedSucceed(wifiAddress);
            } else {
                this.activity.refreshOnUiThread();
            }
        } catch (Exception e) {
            this.activity.refreshOnUiThread();
        }
    }
}
