/*
 * Runnable registered with ReaderState as an annotation listener; each run reads the current
 * annotation flag and hands it to the controller's toggleAnnotation.
 */
package com.tordania.pdfview.reader.shellcontroller;

import com.tordania.pdfview.reader.state.ReaderState;

class AnnotationToggleTask implements Runnable {
    final ShellController controller;

    AnnotationToggleTask(ShellController bag) {
        controller = bag;
    }

    @Override
    public void run() {
        controller.toggleAnnotation(ReaderState.getInstance().isAnnotationOn());
    }
}
