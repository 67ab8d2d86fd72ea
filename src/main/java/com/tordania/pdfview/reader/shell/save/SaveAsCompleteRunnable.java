/*
 * Deferred task that finishes the save-as flow after SaveAsFinishObserver reports a result. A
 * non-null path is opened in the reader, and the save screen is popped. Its absolute path is then
 * sent in a local broadcast, and a toast shows its file name. A null path shows the uploading
 * notice and finishes the whole activity.
 */
package com.tordania.pdfview.reader.shell.save;

import android.content.Intent;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

class SaveAsCompleteRunnable implements Runnable {
    final SaveAsFinishObserver owner;
    final String filePath;

    SaveAsCompleteRunnable(SaveAsFinishObserver owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // The dialog is dismissed first so it closes even when a detached fragment returns early.
        owner.fragment.saveDialog.dismiss();
        if (!owner.fragment.isAdded()) {
            return;
        }
        if (filePath != null) {
            File localFile = new File(filePath);
            // The cast requires the host activity to be a PDFReader; any other host throws
            // ClassCastException here.
            PDFReader reader = (PDFReader) owner.fragment.getActivity();
            reader.startReader(filePath, null);
            reader.onBackPressed();

            // Receivers of this action get the file's absolute path in the FILEPATH extra.
            android.support.v4.content.LocalBroadcastManager.getInstance(owner.fragment.getContext())
                    .sendBroadcast(new Intent()
                            .setAction("local_broadcast_estimate_compress_key")
                            .putExtra("FILEPATH", localFile.getAbsolutePath()));
            ToastUtil.showShort(owner.fragment.getContext(), localFile.getName());
        } else {
            // Null-path branch: the activity itself is finished, not just this screen.
            ToastUtil.showShort(owner.fragment.getContext(), R.string.public_upload_file_notify_title_uploading);
            owner.fragment.getActivity().finish();
        }
    }
}
