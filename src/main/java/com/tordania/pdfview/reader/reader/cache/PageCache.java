/*
 * Tracks which bitmaps hold which rendered pages, so render tasks can reuse them. putTask records
 * a task's bitmap in the active list, either as an entry owned by one page or as a shared entry
 * whose pages are stacked top to bottom. obtain hands back a shared entry with room below its last
 * page, or a released entry. releaseTask drops a page and moves an emptied entry to the cached
 * list. putTask sets rendering and markNotRendering clears it, and obtain skips entries still
 * rendering. setSize must run first, because heights are scaled to viewWidth and the room check
 * uses viewHeight.
 */
package com.tordania.pdfview.reader.reader.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import java.util.LinkedList;
import java.util.ListIterator;

import editors.ads.reader.log.Preconditions;

public class PageCache {

    /**
     * Holds one bitmap and the page or pages drawn into it: pageIndex is used when singlePage is
     * true, otherwise pageRects maps each page index to its band in the bitmap.
     */
    public static class Entry {

        public Bitmap bitmap;
        public int pageIndex;
        public SparseArray<Rect> pageRects;
        public boolean singlePage;
        public boolean recycled;
        public boolean rendering;

        public Entry(Bitmap bitmap) {
            this.pageRects = new SparseArray<>();
            this.recycled = false;
            this.rendering = false;
            this.bitmap = bitmap;
        }

        /**
         * Returns the first non-empty page rect, stretched down to the lowest bottom of all page rects.
         */
        public Rect getBounds() {
            Rect bounds = new Rect();
            int n = pageRects.size();
            for (int i = 0; i < n; i++) {
                Rect r = pageRects.valueAt(i);
                // An empty first rect leaves bounds empty, so the next rect replaces it; with no
                // rects the result is an empty rect whose bottom is 0.
                if (bounds.isEmpty()) {
                    bounds.set(r);
                } else if (r.bottom > bounds.bottom) {
                    bounds.bottom = r.bottom;
                }
            }
            return bounds;
        }

        @Override
        public String toString() {
            String pageInfo = "";
            if (singlePage) {
                pageInfo += pageIndex;
            } else {
                int n = pageRects.size();
                for (int i = 0; i < n; i++) {
                    Rect r = pageRects.valueAt(i);
                    pageInfo += pageIndex + ":" + r;
                }
            }
            return bitmap + "pageInfo-->" + pageInfo + " isSingle-->" + singlePage + " isRecycle-->" + bitmap.isRecycled() + " isRendering-->" + rendering;
        }
    }


    /**
     * Released entries waiting for reuse; obtain takes from the front and releaseTask appends.
     */
    private LinkedList<Entry> cachedEntries = new LinkedList<Entry>();
    /**
     * Entries whose bitmaps currently hold pages; putTask appends, and releaseTask or removeEntry
     * take entries out.
     */
    private LinkedList<Entry> activeEntries = new LinkedList<Entry>();
    public int viewWidth, viewHeight;

    public void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    private void onChanged() {
    }

    public synchronized Entry obtain(RenderTask task) {
        // A task with singlePage false only gets a cached entry, while a task with it true may
        // first share an active multi-page entry.
        if (!task.singlePage) {
            if (!cachedEntries.isEmpty()) {
                return cachedEntries.removeFirst();
            }
        } else {
            // First, try to find a shared entry with room left at its bottom.
            for (ListIterator<Entry> it = activeEntries.listIterator(); it.hasNext(); ) {
                Entry entry = it.next();
                if (entry.rendering) continue;
                if (entry.singlePage) continue;
                // Page height scaled to the view width in float math: a 600x800 page at viewWidth
                // 1080 needs 1440 rows, so an entry whose pages end at 400 fits only if viewHeight
                // is at least 1840.
                int renderedHeight = (int) (task.pageHeight * viewWidth / task.pageWidth);
                Rect bounds = entry.getBounds();
                if (viewHeight - bounds.bottom >= renderedHeight) {
                    // The entry stays in activeEntries; putTask then finds it by its bitmap and
                    // stacks the new page below.
                    return entry;
                }
            }
            // Then, try to use an entry from cache.
            if (!cachedEntries.isEmpty()) {
                // The cached entry leaves both lists here; putTask builds a new Entry for the
                // bitmap rather than re-adding this object.
                return cachedEntries.removeFirst();
            }
        }
        // Nothing can be reused.
        return null;
    }

    public synchronized void markNotRendering(RenderTask task) {
        for (ListIterator<Entry> it = activeEntries.listIterator(); it.hasNext(); ) {
            Entry entry = it.next();
            // Bitmaps are compared by identity, and only the first matching entry is updated.
            if (entry.bitmap == task.bitmap) {
                entry.rendering = false;
                return;
            }
        }
    }

    public synchronized boolean releaseTask(RenderTask task) {
        Entry releasedEntry = null;
        boolean found = false;
        // The loop stops at the first entry holding the page, so a page listed in two entries is
        // released from only the first.
        for (ListIterator<Entry> it = activeEntries.listIterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.singlePage) {
                if (entry.pageIndex != task.pageIndex) continue;
                releasedEntry = entry;
            } else {
                // A shared entry loses just this page's rect and is released only once no rects
                // remain; for example, an entry with pages 3 and 4 survives releasing 3.
                if (entry.pageRects.get(task.pageIndex) == null) continue;
                entry.pageRects.remove(task.pageIndex);
                if (entry.pageRects.size() == 0) {
                    releasedEntry = entry;
                }
            }
            // found is true even when the shared entry still holds other pages and stays active.
            found = true;
            break;
        }

        if (releasedEntry != null) {
            releasedEntry.recycled = true;
            cachedEntries.add(releasedEntry);
            activeEntries.remove(releasedEntry);
        }

        onChanged();

        return found;
    }

    public synchronized void putTask(RenderTask task) {
        Entry entry;
        // A task with singlePage false gets its own entry marked singlePage, holding just its page
        // index.
        if (!task.singlePage) {
            entry = new Entry(task.bitmap);
            entry.singlePage = true;
            entry.pageIndex = task.pageIndex;
            entry.recycled = false;
            activeEntries.add(entry);
        } else {
            // First, find an entry where this goes below.
            entry = findEntry(activeEntries, task.bitmap);

            if (entry == null) {
                // No entry uses this bitmap yet: start a new one with this page at the top.
                entry = new Entry(task.bitmap);
                entry.singlePage = false;
                entry.pageRects.put(task.pageIndex, new Rect(0, 0, viewWidth,
                        computeHeight(task.pageWidth, task.pageHeight)));
                entry.recycled = false;
                activeEntries.add(entry);
            } else {
                Rect bounds = entry.getBounds();
                int lastBottom = bounds.bottom;
                // The new band starts at the current lowest bottom: with pages ending at 1440 and
                // a 1440-row page, it covers rows 1440 to 2880.
                entry.pageRects.put(task.pageIndex, new Rect(0, lastBottom, viewWidth,
                        lastBottom + computeHeight(task.pageWidth, task.pageHeight)));
            }
        }
        Preconditions.logValue(entry);
        // Stays set until markNotRendering gets a task with this bitmap, and meanwhile obtain will
        // not stack more pages onto the entry.
        entry.rendering = true;
    }

    private int computeHeight(float origWidth, float origHeight) {
        // Rounded to the nearest row, e.g. 799 x 1080 / 600 = 1438.2 gives 1438.
        return Math.round(origHeight * viewWidth / origWidth);
    }

    private Entry findEntry(LinkedList<Entry> entries, Bitmap target) {
        for (ListIterator<Entry> it = entries.listIterator(); it.hasNext(); ) {
            Entry value = it.next();
            if (value.bitmap == target) {
                return value;
            }
        }
        return null;
    }

    public synchronized boolean removeEntry(Entry entry) {
        // The active list is checked first, and an entry is removed from at most one list.
        if (activeEntries.contains(entry)) {
            activeEntries.remove(entry);
            return true;
        }

        if (cachedEntries.contains(entry)) {
            cachedEntries.remove(entry);
            return true;
        }
        return false;
    }
}
