/*
 * Runs as the task that openFile queues on DocumentManager, holding the PDFReader for its context.
 * When it runs, it removes itself from DocumentManager's tasks, tells ShellController the document
 * is open, writes the manager's file path into the document, and sends two local broadcasts. These
 * broadcasts reach receivers in the same process only.
 */
package com.tordania.pdfview.reader;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tordania.pdfview.reader.shellcontroller.ShellController;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.share.UserSession;

class ToolActivityCloser implements Runnable {

    final PDFReader activity;

    ToolActivityCloser(PDFReader activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Removing itself first means that each queued instance does its work a single time.
        DocumentManager.getInstance().removeTask(this);

        ShellController.getInstance().onDocumentOpened();
        String filePath = DocumentManager.getInstance().getFilePath();
        // Sets the document's path to the path it was opened from; it assumes getDocument() is
        // non-null once the document has opened.
        DocumentManager.getInstance().getDocument().setFilePath(filePath);
        // Both broadcasts carry only an action and no extras.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent().setAction("local_broadcast_finish_tool_file_activity_kek"));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent().setAction("local_broadcast_finish_tool_cloud_file_activity_kek"));
    }
}
