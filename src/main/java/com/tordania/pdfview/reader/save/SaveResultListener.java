package com.tordania.pdfview.reader.save;

import cn.norvavio.moffice.pdf.core.io.FileSaveManager;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;

public class SaveResultListener implements cn.norvavio.moffice.pdf.core.io.FileSaver.ProgressCallback {
    /**
     * Registers itself on the document's saver. If isRunning() reports true, onStart() is called
     * at once instead of saving to the document path.
     */
    public SaveResultListener() {
        PDFDocument document = DocumentManager.getInstance().getDocument();
        FileSaveManager fileSaver = document != null ? document.getFileIo() : null;
        fileSaver.setProgressCallback(this);
        if (!fileSaver.isRunning()) {
            fileSaver.saveFile(DocumentManager.getInstance().getDocument().getFile().getAbsolutePath());
        } else {
            onStart();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onError(int code, String message) {
        // Any onError(int, String) callback removes this listener, and SaveController finishes once
        // none remain.
        SaveController.getInstance().removeSaveListener(this);

    }
}
