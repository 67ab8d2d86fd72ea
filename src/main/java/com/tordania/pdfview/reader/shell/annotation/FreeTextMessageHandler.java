package com.tordania.pdfview.reader.shell.annotation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tordania.pdfview.reader.shell.annotation.handler.freetext.FreeTextHandler;

/**
 * Applies the deletion and text from WordInputConnection to the current free-text handler, then hands it to the
 * UI handler.
 */
class FreeTextMessageHandler extends Handler {
    final WordInputConnection owner;

    FreeTextMessageHandler(WordInputConnection freeTextHolder, Looper looper) {
        super(looper);
        this.owner = freeTextHolder;
    }

    @Override
    public void handleMessage(Message message) {
        FreeTextHandler handler = this.owner.currentAnnotation();
        if (handler == null) {
            return;
        }
        handler.deleteChars(message.arg1);
        // arg1 characters before the cursor are replaced: deleted first, then null or empty text adds nothing.
        if (message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
            handler.insertText(message.obj.toString());
        }
        handler.syncCursorBounds();

        Message msg = this.owner.throttleHandler.obtainMessage();
        msg.obj = handler;
        // Older UI messages are removed so only the newest refresh gets delivered.
        this.owner.throttleHandler.removeCallbacksAndMessages(null);
        this.owner.throttleHandler.sendMessage(msg);
    }
}
