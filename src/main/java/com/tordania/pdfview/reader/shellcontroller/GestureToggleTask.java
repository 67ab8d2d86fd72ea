/*
 * Runnable registered with ReaderState as a gesture listener; each run reads the current gesture
 * flag and hands it to the controller's toggleGesture.
 */
package com.tordania.pdfview.reader.shellcontroller;

import com.tordania.pdfview.reader.state.ReaderState;

class GestureToggleTask implements Runnable {
    final ShellController controller;

    GestureToggleTask(ShellController bag) {
        controller = bag;
    }

    @Override
    public void run() {
        controller.toggleGesture(ReaderState.getInstance().isGestureOn());
    }
}
