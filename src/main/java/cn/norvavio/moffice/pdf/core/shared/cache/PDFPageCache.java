package cn.norvavio.moffice.pdf.core.shared.cache;

import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.search.PDFPageSearch;
import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.PDFPage;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

public class PDFPageCache extends BasePageCache {

    private static PDFPageCache instance = null;

    protected PDFPageCache() {
    }

    /**
     * Creates the shared instance lazily, and creates it again after clear() sets it back to null.
     */
    public static PDFPageCache getInstance() {
        if (instance == null) {
            synchronized (PDFPageCache.class) {
                if (instance == null) {
                    instance = new PDFPageCache();
                }
            }
        }
        return instance;
    }

    public boolean hasObserver(int pageIndex, RenderIntent intent) {
        // Looks only at already cached pages and never triggers a load, unlike the methods that
        // call getPage.
        PDFPage page = getCachedPage(pageIndex);
        return page != null && page.isTaskReady(intent);
    }

    public void removeObserver(int pageIndex, RenderIntent intent) {
        // Loads the page if it is not cached, then calls startRender for the intent.
        PDFPage page = getPage(pageIndex);
        if (page != null)
            page.startRender(intent);
    }

    public long getNativeHandle(int pageIndex) {
        PDFPage page = getPage(pageIndex);
        return page != null ? page.getNativeHandle() : 0;
    }

    public float getPageZoom(int pageIndex) {
        PDFPage page = getPage(pageIndex);
        // Returns the page's getHeight() value, or 0 when the page is out of range, released or
        // failed to load.
        return page != null ? page.getHeight() : 0;
    }

    public PDFPage getPage2(int pageIndex) {
        return getPage(pageIndex);
    }

    public PDFPageSearch getPageSearch(int pageIndex) {
        PDFPage page = getPage(pageIndex);
        return page != null ? page.createSearch() : null;
    }

    public float getPageHeight(int pageIndex) {
        PDFPage page = getPage(pageIndex);
        // Returns the page's getWidth() value, with 0 for the same missing-page cases.
        return page != null ? page.getWidth() : 0;
    }

    public void registerCallback(int pageIndex, RenderIntent intent, Completion completion) {
        // Both registerCallback and unregisterCallback forward to notifyTask on a cached page
        // only.
        PDFPage page = getCachedPage(pageIndex);
        if (page != null)
            page.notifyTask(intent, completion);
    }

    public RectF loadPage(int pageIndex) {
        // Returns null when no page could be obtained.
        PDFPage page = getPage(pageIndex);
        return page != null ? page.getPageSize() : null;
    }

    public void setRotation(int pageIndex, int flags) {
        PDFPage page = getCachedPage(pageIndex);
        if (page != null)
            page.clearFlags(flags);
    }

    public void setLocked(int pageIndex, boolean loaded) {
        PDFPage page = getPage(pageIndex);
        if (page != null)
            page.scheduleLoad(loaded);
    }

    public boolean isInside(int pageIndex, float x, float y, RectF page) {
        PDFPage pdfPage = getPage(pageIndex);
        // Delegates to captureImage and is false when the page is unavailable.
        return pdfPage != null && pdfPage.captureImage(x, y, page);
    }

    public boolean hasTextAt(int pageIndex, float x, float y, String text) {
        PDFPage page = getPage(pageIndex);
        return page != null && page.saveImage(x, y, text);
    }

    public void setZoom(int pageIndex, int flags) {
        PDFPage page = getPage(pageIndex);
        if (page != null)
            page.addFlags(flags);
    }

    public boolean addObserver(int pageIndex, RenderIntent intent) {
        PDFPage page = getCachedPage(pageIndex);
        return page != null && page.isTaskReady(intent);
    }

    public void unregisterCallback(int pageIndex, RenderIntent intent, Completion completion) {
        PDFPage page = getCachedPage(pageIndex);
        if (page != null)
            page.notifyTask(intent, completion);
    }

    public Matrix getPageMatrix(int pageIndex, RectF pageArea, int style) {
        // Maps the page into pageArea using the given style, or returns null without a page.
        PDFPage page = getPage(pageIndex);
        return page != null ? page.getDisplayMatrix(pageArea, style) : null;
    }

    public PDFPage.HitResult hitTestPage(int pageIndex, float pageX, float pageY, int threasholes) {
        PDFPage page = getPage(pageIndex);
        return page != null ? page.hitTest(pageX, pageY, threasholes) : null;
    }

    @Override
    public void clear() {
        // Clears the singleton before releasing, so a later getInstance builds a fresh cache
        // instead of returning a released one.
        instance = null;
        super.clear();
    }
}
