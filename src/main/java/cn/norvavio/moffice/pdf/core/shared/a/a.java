package cn.norvavio.moffice.pdf.core.shared.a;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.cache.BasePageCache;
import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

/**
 * The shared page cache and render scheduler under the names its callers use; PDFPageCache makes
 * its one instance as an a. Page numbers are 1-based.
 */
public class a extends PDFPageCache {
    public static a b() {
        return (a) getInstance();
    }

    public void a() {
        clear();
    }

    public void a(PDFDocument document) {
        setDocument(document);
    }

    public void a(BasePageCache.PageLoadListener listener) {
        addLoadListener(listener);
    }

    public void b(BasePageCache.PageLoadListener listener) {
        removeLoadListener(listener);
    }

    public PDFPage f(int pageNum) {
        return getPage2(pageNum);
    }

    public float h(int pageNum) {
        return getPageHeight(pageNum);
    }

    public float e(int pageNum) {
        return getPageZoom(pageNum);
    }

    public RectF c(int pageNum) {
        return loadPage(pageNum);
    }

    public void c(int pageNum, RenderIntent intent) {
        removeObserver(pageNum, intent);
    }

    public boolean b(int pageNum, RenderIntent intent) {
        return hasObserver(pageNum, intent);
    }

    public void b(int pageNum, RenderIntent intent, Completion completion) {
        registerCallback(pageNum, intent, completion);
    }

    public boolean a(int pageNum, RenderIntent intent) {
        return addObserver(pageNum, intent);
    }

    public void a(int pageNum, RenderIntent intent, Completion completion) {
        unregisterCallback(pageNum, intent, completion);
    }

    public PDFPage.a a(int pageNum, float x, float y, int threshold) {
        return (PDFPage.a) hitTestPage(pageNum, x, y, threshold);
    }

    public boolean a(int pageNum, float x, float y, RectF imageBounds) {
        return isInside(pageNum, x, y, imageBounds);
    }

    public boolean a(int pageNum, float x, float y, String imagePath) {
        return hasTextAt(pageNum, x, y, imagePath);
    }
}
