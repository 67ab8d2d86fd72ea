package com.tordania.pdfview.reader.shell.save.callback;

/**
 * What the save-as screen hears from a running save.
 */
public interface SaveCallback {
    /**
     * Forwarded from the saver's onStart by SaveCallbackAdapter.
     */
    void onBegin();

    /** @param progress 0 to 100 */
    void onProgress(int progress);

    /** @param reason the saver's error code; 5 is lack of storage space */
    void onError(int reason);

    /**
     * Forwarded from the saver's onInterrupted.
     */
    void onInterrupt();

    /** A cloud save wrote its staging file, which is to be uploaded. */
    void onFileReady(String path);

    /** A local save wrote the file at path. */
    void postFileNameChange(String path);
}
