/*
 * Handler that asks its owning DisappearDoodleView to repaint whenever any message arrives; the
 * message's contents are ignored.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.os.Handler;
import android.os.Message;

class InkHandler extends Handler {
    final DisappearDoodleView owner;

    InkHandler(DisappearDoodleView doodleView) {
        this.owner = doodleView;
    }

    @Override
    public void handleMessage(Message message) {
        this.owner.invalidateView();
    }
}
