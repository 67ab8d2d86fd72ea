package com.tordania.pdfview.reader.shell.save.callback;

import cn.norvavio.moffice.pdf.core.io.FileSaver;

/**
 * Turns the document saver's events into SaveCallback calls. A finished cloud save hands its
 * staging file on for upload; a finished local save reports the written file.
 */
public class SaveCallbackAdapter implements FileSaver.SaveListener {

    private final SaveCallback callback;
    /**
     * Read only when onSaved arrives, so it must be set before the save finishes.
     */
    private boolean cloudSave;
    private String cachePath;

    public SaveCallbackAdapter(SaveCallback callback) {
        this.callback = callback;
    }

    public void setCloudSave(boolean cloudSave) {
        this.cloudSave = cloudSave;
    }

    /** The path of the open document the save copies from. */
    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    @Override
    public void onStart() {
        callback.onBegin();
    }

    @Override
    public void onProgress(float progress) {
        // The cast drops the fraction: 99.9 is reported as 99.
        callback.onProgress((int) progress);
    }

    @Override
    public void onError(int code, String message) {
        // Only the code goes on. The saver's message is dropped.
        callback.onError(code);
    }

    @Override
    public void onSaved(String path) {
        if (cloudSave) {
            callback.onFileReady(path);
        } else {
            callback.postFileNameChange(path);
        }
    }

    @Override
    public void onInterrupted() {
        callback.onInterrupt();
    }
}
