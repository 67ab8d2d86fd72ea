/*
 * Runs the Runnable held by a SoftKeyboardResultReceiver; the receiver posts this task 100 ms
 * after its result arrives, and a null callback is skipped.
 */
package com.tordania.pdfview.share.util;

class ReceiverCallbackTask implements Runnable {
    final SoftKeyboardUtil.SoftKeyboardResultReceiver receiver;

    ReceiverCallbackTask(SoftKeyboardUtil.SoftKeyboardResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver.callback != null) {
            receiver.callback.run();
        }
    }
}
