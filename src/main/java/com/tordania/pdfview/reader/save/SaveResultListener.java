package com.tordania.pdfview.reader.save;

import cn.norvavio.moffice.pdf.core.io.c_2;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;

public class SaveResultListener implements cn.norvavio.moffice.pdf.core.io.d_2.a {
    /**
     * Registers itself on the document's saver. If e() reports true, b() is called at once instead
     * of saving to the document path.
     */
    public SaveResultListener() {
        PDFDocument document = DocumentManager.getInstance().getDocument();
        c_2 fileSaver = document != null ? document.g() : null;
        fileSaver.a(this);
        if (!fileSaver.e()) {
            fileSaver.a(DocumentManager.getInstance().getDocument().f().getAbsolutePath());
        } else {
            b();
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void a(float progress) {

    }

    @Override
    public void a(int code, String message) {
        // Any a(int, String) callback removes this listener, and SaveController finishes once none
        // remain.
        SaveController.getInstance().removeSaveListener(this);

    }
}
