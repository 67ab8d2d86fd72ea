package com.tordania.pdfview.reader.controller;

/**
 * A reading-mode handler that DeviceCapabilities keeps per mode number.
 */
public interface LinkAction {
}
