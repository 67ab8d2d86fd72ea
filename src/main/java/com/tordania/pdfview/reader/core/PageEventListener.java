package com.tordania.pdfview.reader.core;

import com.tordania.pdfview.reader.controller.LinkAction;

/**
 * The handler a read manager registers with DeviceCapabilities for its mode while it is alive.
 */
public interface PageEventListener extends LinkAction {
}
