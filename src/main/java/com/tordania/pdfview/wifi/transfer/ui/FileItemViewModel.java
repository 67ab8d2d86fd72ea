/*
 * Holds the observable state that a data-bound row shows for one received File. Each mark method
 * sets a combination of the done, connecting, sending, failed and cancelled flags. markDone,
 * markConnecting and markReceiving call resetState first, so only the flags they set remain true.
 * markFailed and markSending check the current flags before changing anything. openFile routes the
 * file's path to the reader and logs an analytics event.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.wifi.R;

import java.io.File;

public class FileItemViewModel {
    /**
     * Per-file percentage written by ReceiveSessionListener.onProgress; resetState never touches
     * it, so it keeps its last value across state changes.
     */
    public ObservableInt progress;
    public ObservableBoolean cancelled;
    public ObservableBoolean failed;
    public ObservableBoolean sending;
    public ObservableBoolean done;
    public ObservableBoolean connecting;
    public ObservableField<String> detailText;
    public ObservableField<String> fileName;
    private File file;

    public FileItemViewModel(File file) {
        fileName = new ObservableField<>();
        detailText = new ObservableField<>();
        done = new ObservableBoolean();
        connecting = new ObservableBoolean();
        progress = new ObservableInt();
        sending = new ObservableBoolean();
        failed = new ObservableBoolean();
        cancelled = new ObservableBoolean();
        this.file = file;
        resetState();
    }

    /**
     * Re-reads the name from the file and clears all five boolean flags; progress and detailText
     * are left as they are.
     */
    private void resetState() {
        fileName.set(file.getName());
        done.set(false);
        connecting.set(false);
        sending.set(false);
        failed.set(false);
        cancelled.set(false);
    }

    public File getFile() {
        return file;
    }

    public void markFailed() {
        // Ignored once done is set, so a later error cannot change a row that is already marked
        // done.
        if (!done.get()) {
            sending.set(false);
            failed.set(true);
        }
    }

    public void markSending() {
        // Acts only when done, sending, failed and cancelled are all false (connecting is not
        // checked), and then sets both done and sending.
        if (!done.get() && !sending.get() && !failed.get() && !cancelled.get()) {
            done.set(true);
            sending.set(true);
        }
    }

    public void markDone() {
        // Resetting first removes any earlier failed, cancelled or connecting flag before done and
        // sending are set.
        resetState();
        done.set(true);
        sending.set(true);
    }

    public void markConnecting() {
        resetState();
        connecting.set(true);
    }

    public void markReceiving() {
        resetState();
        sending.set(true);
    }

    /**
     * Navigates by path to the reader route; FLAG_ACTIVITY_SINGLE_TOP reuses a reader already on
     * top instead of stacking a second one.
     */
    public void openFile(View view) {
        ARouter.getInstance().build("/reader/PDFReader")
                .withString("FILEPATH", file.getPath())
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(view.getContext());
        EventLogger.logEventWithResource("tools", "QuickShare", R.string.als_transmission_receive_openfile);
    }
}
