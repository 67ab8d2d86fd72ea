package cn.norvavio.moffice.pdf.core.std;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

/**
 * Follows the copy that applyPasswords makes of the document; the copy is never cancelled.
 */
class CopyProgressListener implements FileCopier.ProgressListener {
    private final PDFDocument document;

    CopyProgressListener(PDFDocument document) {
        this.document = document;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onProgress(float progress) {
        // document.getFile() must stay non-null while the copy runs, or this throws.
        Logger.debug("PDFDocument", "copy " + document.getFile().getName() + ": " + progress);
    }
}
