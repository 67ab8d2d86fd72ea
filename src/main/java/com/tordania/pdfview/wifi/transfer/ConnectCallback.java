/*
 * Reports whether the first receiver connection succeeded or the send session failed.
 */
package com.tordania.pdfview.wifi.transfer;

public interface ConnectCallback {

    void onConnected();

    void onError(Exception e);
}
