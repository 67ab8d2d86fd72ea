package com.tordania.pdfview.reader.common.task;

import com.tordania.pdfview.reader.common.reader.popup.ReaderService;
import com.tordania.pdfview.reader.common.reader.popup.ServiceLocator;

/**
 * Looks up the loading popup and shows it. The locator builds the popup on first use.
 */
final class PopupDismissTask implements Runnable {

    @Override
    public void run() {
        ReaderService loadingPopup = (ReaderService) ServiceLocator.getInstance().get(ServiceLocator.SERVICE_TYPE_LOADING);
        // show() is a no-op while the popup is already showing. No popup exists without a reader.
        if (loadingPopup != null) {
            loadingPopup.show();
        }
    }
}
