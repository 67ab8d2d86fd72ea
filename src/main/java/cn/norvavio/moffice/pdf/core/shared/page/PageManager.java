package cn.norvavio.moffice.pdf.core.shared.page;

import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.search.PDFPageSearch;
import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

/**
 * Page access for the search: pages are taken from the shared page cache and held with a flag
 * while in use, so the cache does not close them. Page numbers are 1-based.
 */
public final class PageManager {
    /**
     * Made eagerly at class load, so getInstance needs no lock.
     */
    private static final PageManager instance = new PageManager();

    public static PageManager getInstance() {
        return instance;
    }

    private PDFPageCache cache() {
        return PDFPageCache.getInstance();
    }

    public long getPageHandle(int pageNum) {
        // Each call asks the cache again; nothing is kept in this class.
        return cache().getNativeHandle(pageNum);
    }

    public void acquirePage(int pageNum, int flags) {
        cache().setZoom(pageNum, flags);
    }

    public void releasePage(int pageNum, int flags) {
        cache().setRotation(pageNum, flags);
    }

    public void setPageActive(int pageNum, boolean active) {
        cache().setLocked(pageNum, active);
    }

    public PDFPageSearch getPageSearch(int pageNum) {
        return cache().getPageSearch(pageNum);
    }

    public float getPageWidth(int pageNum) {
        PDFPage page = cache().getPage(pageNum);
        // A page the cache does not hold gives 0 width or height; dividing by it gives infinity or
        // NaN.
        return page != null ? page.getWidth() : 0;
    }

    public float getPageHeight(int pageNum) {
        PDFPage page = cache().getPage(pageNum);
        return page != null ? page.getHeight() : 0;
    }

    public Matrix getPageMatrix(int pageNum, RectF pageArea, int style) {
        return cache().getPageMatrix(pageNum, pageArea, style);
    }
}
