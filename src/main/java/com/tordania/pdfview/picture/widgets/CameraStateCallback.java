/*
 * Camera2 device state callback that records the opened or lost device on the shared CameraWidget.
 * On open it releases the widget's open/close lock, stores the device, marks the widget open and
 * clickable, then builds the preview session. On disconnect or error it clears the device, marks
 * the widget closed and unclickable, releases the lock and closes the device.
 */
package com.tordania.pdfview.picture.widgets;

import android.hardware.camera2.CameraDevice;

import editors.ads.crypto.Logger;

class CameraStateCallback extends CameraDevice.StateCallback {

    final CameraWidget controller;

    CameraStateCallback(CameraWidget controller) {
        this.controller = controller;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        // This method is called when the camera is opened.  We start camera preview here.
        Logger.logError(CameraWidget.TAG,"onOpened success");
        // The lock is released on every outcome, so a thread waiting on it is freed.
        controller.cameraOpenCloseLock.release();
        controller.cameraDevice = cameraDevice;
        controller.closed = false;
        controller.clickable = true;
        controller.createCameraPreviewSession();
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        Logger.logError(CameraWidget.TAG,"onDisconnected");
        controller.cameraDevice = null;
        controller.closed = true;
        controller.cameraOpenCloseLock.release();
        controller.clickable = false;
        cameraDevice.close();
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        Logger.logError(CameraWidget.TAG,"onOpened  onError");
        controller.cameraDevice = null;
        controller.closed = true;
        controller.cameraOpenCloseLock.release();
        controller.clickable = false;
        cameraDevice.close();
    }

}
