/*
 * Queued in DocumentManager when a fragment's view exists before any document; when run it removes
 * itself from the queue, then runs the fragment's layout setup.
 */
package com.tordania.pdfview.reader.shell.common;

import android.view.View;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;

class ViewAttachRunnable implements Runnable {
    final ShellFragment fragment;
    final View view;

    ViewAttachRunnable(ShellFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        DocumentManager.getInstance().removeTask(this);
        fragment.setUpLayout(view);
    }
}
