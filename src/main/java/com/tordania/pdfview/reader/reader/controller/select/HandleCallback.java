package com.tordania.pdfview.reader.reader.controller.select;

import com.tordania.pdfview.reader.reader.controller.select.handle.SelectHandle;

/**
 * Forwards handle updates to the owner as a scroll request, which throttles them to one
 * re-placement per 30 ms.
 */
class HandleCallback implements SelectHandle.Callback {

    final SelectControllerBase owner;

    HandleCallback(final SelectControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate() {
        owner.requestScroll();
    }
}
