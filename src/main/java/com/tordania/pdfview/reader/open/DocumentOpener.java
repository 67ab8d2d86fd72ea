/*
 * Starts file opens: it owns the handler, checks that the file exists and starts a new
 * DocumentOpenThread for each attempt, including each password retry from the dialog. The handler
 * holds this object weakly to read the file path and to start retries.
 */
package com.tordania.pdfview.reader.open;

import android.app.Activity;

import java.io.File;

/**
 * Starts background document open operations.
 */
public class DocumentOpener {

    private final DocumentOpenHandler handler;
    private String filePath;
    private String documentPath;
    private DocumentOpenThread openThread;
    private cn.norvavio.moffice.pdf.core.shared.PDFListener documentSource;
    private cn.norvavio.moffice.pdf.core.shared.PDFObserver documentListener;

    public DocumentOpener(Activity activity, String filePath) {
        this.filePath = filePath;
        // Passing this lets the handler reach getFilePath and openDocument later.
        this.handler = new DocumentOpenHandler(activity, this);
    }

    public boolean checkFileExists() {
        // A null or missing path posts the file-not-found dialog and returns false.
        if (filePath == null || !(new File(filePath)).exists()) {
            handler.sendFileNotFound();
            return false;
        }
        return true;
    }

    public String getFilePath() {
        return filePath;
    }

    public void cancelOpen() {
        if (openThread != null) {
            // Any throwable from interrupt is swallowed; only the latest thread is reached,
            // because each openDocument replaces openThread.
            try {
                openThread.interrupt();
            } catch (Throwable ex) {
            }
        }
    }

    public void openWithCallbacks(String password, cn.norvavio.moffice.pdf.core.shared.PDFListener source,
                                  cn.norvavio.moffice.pdf.core.shared.PDFObserver listener) {
        // Stored first so the thread built by openDocument receives them.
        this.documentSource = source;
        this.documentListener = listener;
        this.openDocument(password);
    }

    public void openDocument(String password) {
        // Each call starts a fresh thread with this password; an earlier thread is not stopped.
        documentPath = password;
        openThread = new DocumentOpenThread(filePath, password, handler, documentSource, documentListener);
        openThread.start();
    }

}
