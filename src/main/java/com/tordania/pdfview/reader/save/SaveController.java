/*
 * Coordinates saving the open document before the reader finishes. requestSave starts a save
 * through a SaveResultListener when the saver reports changes, sets saveScheduled and posts
 * ClearTempTask. When removeSaveListener empties the list, finishSave posts FinishSaveTask, which
 * closes the reader. The two volatile flags are shared across these calls.
 */
package com.tordania.pdfview.reader.save;

import cn.norvavio.moffice.pdf.core.io.FileSaveManager;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.state.ReaderState;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class SaveController extends BaseController {
    private static volatile SaveController instance;
    /**
     * Once requestSave sets this flag, later requestSave calls return true at once and
     * saveDocument returns without saving.
     */
    private volatile boolean saveScheduled = false;
    /**
     * beginSaveOnUi posts only while this is false and finishSave posts only while it is true, so
     * a finish without an earlier begin posts nothing.
     */
    private volatile boolean uiTaskPosted = false;
    private List<cn.norvavio.moffice.pdf.core.io.FileSaver.ProgressCallback> saveListeners = new ArrayList<>();

    /**
     * True only when a saver exists and its isModified() reports true.
     */
    private boolean hasUnsavedChanges() {
        PDFDocument document = DocumentManager.getInstance().getDocument();
        FileSaveManager saver = document != null ? document.getFileIo() : null;
        return saver != null && saver.isModified();
    }

    private void finishSave() {
        if (uiTaskPosted) {
            uiTaskPosted = false;
            reader.runOnUiThread(new FinishSaveTask(this));
        }
    }

    private void beginSaveOnUi() {
        if (!uiTaskPosted) {
            uiTaskPosted = true;
            reader.runOnUiThread(new ClearTempTask(this));
        }
    }

    /**
     * Example: a modified document with no listeners adds a SaveResultListener, whose constructor
     * starts the save; the list size becomes 1, the flag is set, ClearTempTask is posted, and the
     * call returns true.
     */
    public boolean requestSave() {
        if (ReaderState.getInstance().isSuspended()) {
            return false;
        }
        if (saveScheduled) {
            return true;
        }
        if (hasUnsavedChanges()) {
            addSaveListener(new SaveResultListener());
        }

        // Listeners added earlier by other callers also count, so a save can be scheduled even
        // when hasUnsavedChanges is false.
        if (!saveListeners.isEmpty()) {
            saveScheduled = true;
            beginSaveOnUi();
            return true;
        } else {
            return false;
        }
    }

    public void saveDocument() {
        PDFDocument document = DocumentManager.getInstance().getDocument();
        if (document == null || document.getFileIo() == null) {
            return;
        }

        // Does nothing while requestSave has a save scheduled, or when isModified() reports false.
        if (saveScheduled || !document.getFileIo().isModified()) {
            return;
        }
        document.getFileIo().saveFile(DocumentManager.getInstance().getDocument().getFile().getAbsolutePath());
    }

    public static SaveController getInstance() {
        if (instance == null) {
            synchronized (SaveController.class) {
                if (instance == null) {
                    instance = new SaveController();
                }
            }
        }
        return instance;
    }

    public synchronized void addSaveListener(cn.norvavio.moffice.pdf.core.io.FileSaver.ProgressCallback callback) {
        if (callback == null) {
            Logger.logDebug("SaveController", "register Ignore, the listener is null");
            return;
        }
        saveListeners.add(callback);
    }

    @Override
    protected void onDetach() {
        instance = null;
    }

    public synchronized void removeSaveListener(cn.norvavio.moffice.pdf.core.io.FileSaver.ProgressCallback callback) {
        if (callback == null) {
            Logger.logDebug("SaveController", "unregister Ignore, the listener is null");
            return;
        }
        saveListeners.remove(callback);

        // This check also runs when the removed callback was not in the list.
        if (saveListeners.isEmpty()) {
            finishSave();
        }
    }
}
