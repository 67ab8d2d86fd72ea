/*
 * Holds a lazily filled, size-bounded map of loaded PDF pages keyed by 1-based page number, and
 * tells load listeners each page's bounds. setDocument must come first, because pageCount stays 0
 * until then and getPage returns null for every index. Access to pages is serialized on lock,
 * which PageCloseTask and PageCloseCallback also use. Releasing closes the document at once when
 * no pages are cached; otherwise a PageCloseTask on the IO executor closes every page first, and
 * the document closes when the last page is removed.
 */
package cn.norvavio.moffice.pdf.core.shared.cache;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.PDFListener;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BasePageCache {
    Map<Integer, PDFPage> pages;
    PDFDocument document;
    private PDFListener listener;
    private ArrayList<PageLoadListener> loadListeners;
    private int pageCount;
    private boolean released;

    final Object lock;
    private Runnable closeTask;

    public interface PageLoadListener {
        void onPageLoaded(int pageIndex, RectF pageSize);
    }

    protected BasePageCache() {
        // The map keeps insertion order, so eviction scans the oldest cached pages first.
        pages = new LinkedHashMap<>();
        loadListeners = new ArrayList<>();
        lock = new Object();
        closeTask = new PageCloseTask(this);
    }

    private PDFPage loadPage(int pageIndex) {
        PDFDocument document = this.document;
        if (document == null) {
            return null;
        }
        listener = null;
        try {
            PDFPage page = document.getPage(pageIndex);
            RectF rect = new RectF();
            // A page that failed to load still gets a notification, using the document's default
            // bounds.
            if (page == null) {
                this.document.copyDefaultBounds(rect);
            } else {
                page.getBounds(rect);
            }
            notifyPageLoaded(pageIndex, rect);
            return page;
        } catch (Exception e) {
            Logger.logError("PDFPageServiceLoad", "_loadPage: ", e);
        }
        return null;
    }

    public void addLoadListener(PageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void removeLoadListener(PageLoadListener listener) {
        loadListeners.remove(listener);
    }

    public void setDocument(PDFDocument document) {
        this.document = document;
        pageCount = this.document.getPageCount();
    }

    public PDFPage getPage(int pageIndex) {
        if (pageIndex < 1 || pageIndex > pageCount) {
            return null;
        }
        if (released) {
            return null;
        }
        // Loading and listener callbacks run while lock is held.
        synchronized (lock) {
            PDFPage page = pages.get(pageIndex);
            if (page == null) {
                page = loadPage(pageIndex);
                cachePage(page);
            }
            return page;
        }
    }

    protected PDFPage getCachedPage(int pageIndex) {
        if (pageIndex < 1 || pageIndex > pageCount) {
            return null;
        }
        synchronized (lock) {
            return pages.get(pageIndex);
        }
    }

    // 缓存满 8 页时，释放空闲且未修改的页面
    private void cachePage(PDFPage page) {
        if (page == null) {
            return;
        }
        // Eviction stops once the size drops below 8. If every page is busy or dirty, nothing is
        // removed and the map grows past 8. Example: with 8 pages and the oldest one idle and
        // clean, that page is released, the size falls to 7, and adding the new page brings it
        // back to 8.
        if (pages.size() >= 8) {
            Iterator<Map.Entry<Integer, PDFPage>> iter = pages.entrySet().iterator();
            while (iter.hasNext() && pages.size() >= 8) {
                PDFPage it = iter.next().getValue();
                if (!it.isBusy() && !it.isDirty()) {
                    it.release();
                    iter.remove();
                }
            }
        }
        pages.put(page.getPageNumber(), page);
    }

    /**
     * After released is set, getPage returns null. Pages stay in the map until their close
     * callbacks remove them.
     */
    private synchronized void release() {
        released = true;
        if (pages.isEmpty()) {
            if (document != null)
                document.close();
        } else {
            TaskExecutor.executeIo(closeTask);
        }
    }

    private void notifyPageLoaded(int pageIndex, RectF size) {
        for (PageLoadListener listener : loadListeners) {
            listener.onPageLoaded(pageIndex, size);
        }
    }

    protected void clear() {
        loadListeners.clear();
        release();
    }
}
