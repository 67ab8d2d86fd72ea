package com.tordania.pdfview.reader.shell.annotation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tordania.pdfview.reader.shell.annotation.handler.freetext.FreeTextHandler;

/**
 * Applies the text size and text to the current free-text handler, then hands the handler to the
 * UI handler.
 */
class FreeTextMessageHandler extends Handler {
    final FreeTextHolder owner;

    FreeTextMessageHandler(FreeTextHolder freeTextHolder, Looper looper) {
        super(looper);
        this.owner = freeTextHolder;
    }

    @Override
    public void handleMessage(Message message) {
        FreeTextHandler handler = this.owner.getFreeTextHandler();
        if (handler == null) {
            return;
        }
        handler.setTextSize(message.arg1);
        // Null or empty text keeps the handler's current text, but the size is always applied.
        if (message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            handler.setText(message.obj.toString());
        }
        handler.refresh();

        Message msg = this.owner.uiHandler.obtainMessage();
        msg.obj = handler;
        // Older UI messages are removed so only the newest refresh gets delivered.
        this.owner.uiHandler.removeCallbacksAndMessages(null);
        this.owner.uiHandler.sendMessage(msg);
    }
}
