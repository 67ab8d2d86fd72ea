/*
 * Forwards handle changes to the owning controller as an immediate scroll request, which
 * scheduleScroll throttles to one direct tick per 30 ms.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import com.tordania.pdfview.reader.reader.controller.select.handle.SelectionHandle;

class HandleCallback implements SelectionHandle.HandleListener {

    final SelectControllerBase owner;

    HandleCallback(final SelectControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.requestScroll();
    }
}
