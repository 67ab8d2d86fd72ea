/*
 * Runs once no new touch has cancelled it 500 ms after a lift: clears GestureBehavior's drawing
 * flag and hands the finished path to recognition.
 */
package com.tordania.pdfview.reader.shell.gesture;

class ResetDrawingTask implements Runnable {
    final GestureBehavior gestureBehavior;

    ResetDrawingTask(GestureBehavior gestureBehavior) {
        this.gestureBehavior = gestureBehavior;
    }

    @Override
    public void run() {
        gestureBehavior.drawing = false;
        gestureBehavior.onGestureRecognized();
    }
}
