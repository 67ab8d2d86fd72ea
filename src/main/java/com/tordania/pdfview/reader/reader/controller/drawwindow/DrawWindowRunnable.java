/*
 * A package-private Runnable whose run method has an empty body.
 */
package com.tordania.pdfview.reader.reader.controller.drawwindow;

class DrawWindowRunnable implements Runnable {

    @Override
    public void run() {
    }
}
