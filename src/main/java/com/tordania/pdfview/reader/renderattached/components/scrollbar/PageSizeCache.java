/*
 * Keeps a height for each page and the running offsets along the scroll axis, so an offset can be
 * turned into a page number and a page into an offset. Heights come from PDFPageCache page zoom
 * values. For documents with more than ten pages, the first ten are measured and the rest get the
 * most common of those heights and are marked pending. Those pending pages are corrected as
 * PageSizeForwarder reports loaded sizes, and registered callbacks then run. It is a lazily
 * created singleton, and onDetach discards it.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.cache.BasePageCache;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.util.RectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PageSizeCache extends BaseController {
    /**
     * Cleared in onDetach, so the next getInstance builds a fresh cache.
     */
    private static PageSizeCache instance;
    /**
     * Entry i is the sum of the heights of pages before it; index = page number - 1.
     */
    private float[] pageOffsets;
    private float[] pageSizes;
    /**
     * 1-based page numbers whose heights are estimated and still await the loaded size.
     */
    private ArrayList<Integer> pendingPages;
    /**
     * pageOffsets[last] + pageSizes[last] once computed; 0 before that.
     */
    private float totalHeight;
    private boolean dirty;
    private BasePageCache.PageLoadListener listener;
    /**
     * Not started here; onDetach interrupts it if it is alive.
     */
    Thread updateThread;
    private ArrayList<Runnable> callbacks;

    public PageSizeCache() {
        this.pageOffsets = null;
        this.pageSizes = null;
        this.pendingPages = null;
        this.totalHeight = 0;
        this.dirty = false;
        this.listener = null;
        this.updateThread = new UpdateThread(this);
        this.callbacks = new ArrayList<>();
        // Returns false while no document is open, leaving the arrays null; later calls retry the
        // allocation.
        this.ensureInit();
    }

    public static synchronized PageSizeCache getInstance() {
        if (instance == null) {
            instance = new PageSizeCache();
        }

        return instance;
    }

    /**
     * With pending pages, only those are measured and the list is emptied. With none, every page
     * is measured. Offsets are rebuilt only when some height changed.
     */
    final synchronized boolean flushPending() {
        boolean resized = false;
        Iterator iter;
        Integer page;
        if (this.pendingPages.size() > 0) {
            iter = this.pendingPages.iterator();

            while (iter.hasNext()) {
                page = (Integer) iter.next();
                resized |= this.updatePageHeight(page);
            }

            this.pendingPages.clear();
        } else {
            resized |= this.updatePageRange(1, DocumentManager.getInstance().getPageCount());
        }

        if (resized) {
            this.recomputeOffsets(0);
        }

        return resized;
    }

    // Measures the first ten pages and assumes their most common height for the rest
    private synchronized void computeAverageHeights() {
        if (!(this.totalHeight > 0.0F && !this.dirty)) {
            int pageCount = DocumentManager.getInstance().getPageCount();
            int keepCount = 10;
            // Pages 1 to 10 fill indices 0 to 9; this path is only reached from getTotalHeight for
            // documents with more than ten pages.
            this.updatePageRange(1, 10);
            Float currentKey = (float) 0;
            Float bestKey = (float) 0;
            Map<Float, Integer> hist = new HashMap<Float, Integer>();

            int i;
            // Example: seven heights of 792 and three of 612 make 792 the estimate for every later
            // page. Ties go to whichever height the HashMap yields first, because only a strictly
            // larger count replaces bestKey.
            for (i = 0; i < keepCount; ++i) {
                currentKey = pageSizes[i];
                if (hist.containsKey(currentKey)) {
                    hist.put(currentKey, (hist.get(currentKey)) + 1);
                } else {
                    hist.put(currentKey, 1);
                }
            }

            i = 0;

            for (Iterator iterator = hist.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (i < (Integer) entry.getValue()) {
                    i = (Integer) entry.getValue();
                    bestKey = (Float) entry.getKey();
                }
            }

            // Each estimated page is queued by its 1-based number, so onPageSizeChanged will
            // accept its real size.
            for (i = keepCount; i < pageCount; ++i) {
                this.pageSizes[i] = bestKey;
                this.pageOffsets[i] = this.pageOffsets[i - 1] + bestKey;
                this.pendingPages.add(i + 1);
            }

            this.recomputeOffsets(0);
        }
    }

    /**
     * Entries are run in insertion order on the calling thread, and null entries are skipped.
     */
    final void notifyCallbacks() {
        Iterator iter = this.callbacks.iterator();

        while (iter.hasNext()) {
            Runnable run = (Runnable) iter.next();
            if (run != null) {
                run.run();
            }
        }

    }

    /**
     * Returns 0 when the cache cannot be initialised or the page count no longer matches the
     * arrays. Example for three pages of 792, 792 and 612: every page is measured and the total is
     * 2196.
     */
    public synchronized float getTotalHeight() {
        if (!this.ensureInit()) {
            return 0;
        } else if (this.totalHeight > 0.0F && !this.dirty) {
            return this.totalHeight;
        } else {
            int pageCount = DocumentManager.getInstance().getPageCount();
            if (pageCount != this.pageSizes.length) {
                return 0;
            } else {
                if (pageCount > 10) {
                    this.computeAverageHeights();
                    // Pending pages from the estimate are corrected as the page cache reports
                    // loaded sizes through this listener.
                    this.listener = new PageSizeForwarder(this);
                    cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().addLoadListener(this.listener);
                } else {
                    this.flushPending();
                }

                this.dirty = false;
                return this.totalHeight;
            }
        }
    }

    public synchronized float getAverageHeight() {
        int pageCount = DocumentManager.getInstance().getPageCount();
        // Example: a total of 2196 over 3 pages gives 732.
        return this.getTotalHeight() / pageCount;
    }

    public boolean ensureInit() {
        PDFDocument sDoc;
        int count;
        // The first successful call sizes both arrays to the document's page count. Later calls
        // only check that the count still matches; false tells callers the arrays are unusable.
        if (this.pageOffsets == null) {
            sDoc = DocumentManager.getInstance().getDocument();
            if (sDoc == null) {
                return false;
            }

            count = sDoc.getPageCount();
            this.pageOffsets = new float[count];
            this.pageSizes = new float[count];
            this.pendingPages = new ArrayList<Integer>();
        } else {
            count = DocumentManager.getInstance().getPageCount();
            if (count != this.pageSizes.length) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onDetach() {
        if (this.updateThread.isAlive()) {
            try {
                this.updateThread.interrupt();
            } catch (Exception ignored) {
            }
        }

        this.pageOffsets = null;
        this.pageSizes = null;
        this.pendingPages = null;
        if (this.listener != null) {
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeLoadListener(this.listener);
        }

        this.callbacks.clear();
        instance = null;
    }

    private boolean updatePageHeight(int pageNum) {
        // Converts the 1-based number to an index.
        pageNum -= 1;
        float oldHeight = this.pageSizes[pageNum];
        float newHeight = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(pageNum + 1) * this.getScale(pageNum + 1);
        if (0.0F == newHeight) {
            // A zero height takes the previous page's height, or the fixed 37 for the first page.
            // Measuring in ascending order lets each page inherit the value just stored.
            newHeight = pageNum != 0 ? this.pageSizes[pageNum - 1] : 37;
        }

        this.pageSizes[pageNum] = newHeight;
        return oldHeight != newHeight;
    }

    private float getScale(int i) {
        // Returns 1 for every page, so stored heights equal the page cache values.
        return 1.0F;
    }

    public float getPageOffset(int page) {
        // page is 1-based; 0 is returned when the cache cannot be initialised.
        return this.ensureInit() ? this.pageOffsets[page - 1] : 0.0F;
    }

    private void recomputeOffsets(int pageOnly) {
        // When the first offset is not positive, a nonzero start is reset to 0 and the whole array
        // is rebuilt.
        if (this.pageOffsets[0] <= 0.0F && pageOnly > 0) {
            pageOnly = 0;
        }

        int lastPage = this.pageSizes.length - 1;

        for (int i = pageOnly; i < this.pageSizes.length; ++i) {
            if (i == 0) {
                this.pageOffsets[0] = 0.0F;
            } else {
                // Example: heights 792, 792 and 612 give offsets 0, 792 and 1584, and a total of
                // 1584 + 612 = 2196.
                this.pageOffsets[i] = this.pageOffsets[i - 1] + this.pageSizes[i - 1];
            }
        }

        this.totalHeight = this.pageOffsets[lastPage] + this.pageSizes[lastPage];
    }

    /**
     * Stored offsets and heights are multiplied by the second argument before comparison. Returns
     * a 1-based page, or 1 when uninitialised, when the total is not positive or when the offset
     * is not positive.
     */
    public int findPageAt(float offset, float totalHeight) {
        if (!this.ensureInit()) {
            return 1;
        } else if (!(this.totalHeight <= 0.0F) && !(offset <= 0.0F)) {
            int pageCount = this.pageOffsets.length;
            float averageSize = this.totalHeight / (float) pageCount * totalHeight;
            // Example with heights 792, 792 and 612, multiplier 1 and offset 1000: average 732,
            // and round(1000 / 732 - 1) = round(0.37) = 0.
            int startPage = Math.round(offset / averageSize - 1.0F);
            if (startPage < 0) {
                startPage = 0;
            }

            // Walk from the estimated page towards the one containing the offset
            if (!(this.pageOffsets[startPage] * totalHeight <= offset && offset < (this.pageOffsets[startPage] + this.pageSizes[startPage]) * totalHeight)) {
                int stopPage;
                int delta;
                // Continuing the example: page 0 covers 0 to 792, and 1000 lies beyond it, so the
                // walk goes forward and stops at index 1 (792 to 1584). If no page matches, the
                // walk ends on the first or last page.
                if (this.pageOffsets[startPage] * totalHeight > offset) {
                    stopPage = 0;
                    delta = -1;
                } else {
                    stopPage = pageCount - 1;
                    delta = 1;
                }

                for (; startPage != stopPage; startPage += delta) {
                    if (this.pageOffsets[startPage] * totalHeight <= offset && offset < (this.pageOffsets[startPage] + this.pageSizes[startPage]) * totalHeight) {
                        break;
                    }
                }
            }

            // Past the middle of the found page, the next page is reported. For 1000, 1000 - 792 =
            // 208 is not above 396, so page 2 is returned; for 1300, 508 is above 396, so page 3.
            if (startPage < this.pageOffsets.length - 1 && offset - this.pageOffsets[startPage] * totalHeight > this.pageSizes[startPage] * totalHeight / 2.0F) {
                ++startPage;
            }

            return startPage + 1;
        } else {
            return 1;
        }
    }

    void onPageSizeChanged(int pageNumber, RectF size) {
        int listPageNumber = pageNumber - 1;
        // Only estimated pages are corrected; sizes for pages measured directly are ignored.
        if (this.pendingPages.contains(pageNumber)) {
            // The cast makes remove(Object) drop the page number; remove(int) would drop an index
            // instead.
            this.pendingPages.remove((Integer) pageNumber);
            if (!RectUtils.almostEqual(this.pageSizes[listPageNumber], size.height())) {
                this.pageSizes[listPageNumber] = size.height() * this.getScale(pageNumber);
                // Offsets are rebuilt from the changed page onward, and callbacks run only when
                // the height really differs.
                this.recomputeOffsets(listPageNumber);
                this.notifyCallbacks();
            }
        }

    }

    public void addCallback(Runnable callback) {
        // Duplicate registrations, judged by equals, are ignored.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

    }

    private boolean updatePageRange(int fromPage, int toPage) {
        boolean resized = false;

        for (int pageNum = fromPage; pageNum <= toPage; ++pageNum) {
            // |= does not short-circuit, so every page in the inclusive range is measured even
            // after one has changed.
            resized |= this.updatePageHeight(pageNum);
        }

        return resized;
    }
}
