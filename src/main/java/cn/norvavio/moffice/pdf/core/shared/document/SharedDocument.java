package cn.norvavio.moffice.pdf.core.shared.document;

import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;

/**
 * The document shown now, seen through its shared page cache, so that every part of the core
 * works on the same open pages.
 */
public final class SharedDocument {
    private SharedDocument() {
    }

    public static PDFPageCache getDocument() {
        // This is the same call PageManager makes, so both reach the same open pages.
        return PDFPageCache.getInstance();
    }
}
