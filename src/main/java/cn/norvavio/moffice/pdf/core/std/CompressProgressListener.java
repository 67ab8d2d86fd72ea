package cn.norvavio.moffice.pdf.core.std;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

/**
 * Follows the copy that optimize makes first: a cancelled compress stops the copy. The copy's own
 * progress is only logged, as the compress progress starts after it.
 */
class CompressProgressListener implements FileCopier.ProgressListener {
    private final PDFDocument document;
    private final PDFDocument.OptimizeCallback callback;

    CompressProgressListener(PDFDocument document, PDFDocument.OptimizeCallback callback) {
        this.document = document;
        this.callback = callback;
    }

    @Override
    public boolean isCancelled() {
        // Polled during the copy; a true answer stops it.
        return callback.isCancelled();
    }

    @Override
    public void onProgress(float progress) {
        // document.getFile() must stay non-null while the copy runs, or this throws.
        Logger.debug("PDFDocument", "compress copy " + document.getFile().getName() + ": " + progress);
    }
}
