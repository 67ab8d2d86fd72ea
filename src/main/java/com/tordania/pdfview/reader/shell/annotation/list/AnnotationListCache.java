/*
 * Caches markup annotations of the current document per page, sorted by position, plus a flattened
 * list across all pages. Pages load lazily through getPageAnnotations or in bulk through
 * loadAllPages. Once every page has loaded, allLoaded lets requestAnnotations answer from memory.
 * A document observer is attached when the page map is first created, and pages passed to
 * markDirty are reloaded on their next access. All state is static and shared, and clear() cancels
 * the three tasks, detaches the observer and drops every collection.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.os.AsyncTask;
import android.util.SparseArray;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.annot.AnnotationObserver;
import cn.norvavio.moffice.pdf.core.std.PDFPage;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnnotationListCache {
    /**
     * Only annotations whose type appears here are listed, and every other type is skipped by
     * collectMarkup.
     */
    private static final PDFAnnotation.AnnotationType[] markupTypes = new PDFAnnotation.AnnotationType[]{
            PDFAnnotation.AnnotationType.Text,
            PDFAnnotation.AnnotationType.Highlight,
            PDFAnnotation.AnnotationType.Underline,
            PDFAnnotation.AnnotationType.StrikeOut,
            PDFAnnotation.AnnotationType.FreeTextTypewriter,
            PDFAnnotation.AnnotationType.Ink
    };
    /**
     * Holds all cached pages in ascending page order and is rebuilt by rebuildAllAnnotations. It
     * is null after clear().
     */
    static List<AnnotationNode> allAnnotations;
    // Pages whose cached annotations must be reloaded on next access
    private static Set<Integer> dirtyPages;
    /**
     * Keyed by page number. A missing key means the page was never loaded, and an empty list means
     * the page has no markup.
     */
    static SparseArray<List<AnnotationNode>> annotationsByPage;
    /**
     * Set only when loadAllPages reaches the end without being cancelled, and reset by clear().
     */
    private static boolean allLoaded;
    private static AnnotationObserver changeListener;
    /**
     * At most one task of each kind is tracked, because starting a new task cancels the previous
     * one.
     */
    private static AsyncTask pageTask;
    private static AsyncTask allPagesTask;
    private static AsyncTask nearbyTask;

    /**
     * Returns true and removes the mark, so each dirty mark causes one reload. Removing inside the
     * for-each works only because the method returns before the iterator advances.
     */
    private static boolean consumeDirtyPage(int page) {
        if (dirtyPages != null && dirtyPages.size() > 0) {
            for (int p :dirtyPages
            ) {
                if (p == page) {
                    dirtyPages.remove(page);
                    return true;
                }
            }
        }
        return false;
    }

    static void markDirty(int page) {
        if (dirtyPages == null)
            dirtyPages = new HashSet<>();

        dirtyPages.add(page);
    }

    /**
     * Reads the page through PDFPageCache and replaces its entry. Callers must have created
     * annotationsByPage first.
     */
    private static List<AnnotationNode> reloadPage(int page) {
        PDFPage pdfPage = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(page);
        List<AnnotationNode> list = collectMarkup(pdfPage);
        annotationsByPage.put(page, list);
        return list;
    }

    /**
     * Tasks are cancelled before the maps are dropped. The observer is removed from the document
     * only while a document is still open.
     */
    public synchronized static void clear() {
        allLoaded = false;
        cancelLoadAll();
        cancelPageLoad();
        cancelNearbyLoad();

        PDFDocument annotationBase = DocumentManager.getInstance().getDocument();
        if (annotationBase != null) {
            if (changeListener != null)
                annotationBase.removeObserver(changeListener);
        }

        changeListener = null;

        if (allAnnotations != null) {
            allAnnotations.clear();
            allAnnotations = null;
        }

        if (annotationsByPage != null) {
            annotationsByPage.clear();
            annotationsByPage = null;
        }

        if (dirtyPages != null) {
            dirtyPages.clear();
            dirtyPages = null;
        }
    }

    /**
     * Does nothing if an observer is already attached. It dereferences getDocument() directly, so
     * a document must be open.
     */
    private static void registerChangeListener() {
        if (changeListener != null)
            return;

        changeListener = new AnnotationChangeListener();
        DocumentManager.getInstance().getDocument().addObserver(changeListener);
    }

    /**
     * Requires annotationsByPage to be non-null, and pages with empty lists add nothing.
     * SparseArray keeps its keys sorted, so for example pages 3 → [b, c] and 1 → [a] yield [a, b,
     * c].
     */
    static void rebuildAllAnnotations() {
        if (allAnnotations == null) {
            allAnnotations = new ArrayList<>();
        } else {
            allAnnotations.clear();
        }

        for (int i = 0; i < annotationsByPage.size(); i++) {
            List<AnnotationNode> infos = annotationsByPage.valueAt(i);
            if (infos == null || infos.size() <= 0)
                continue;

            allAnnotations.addAll(infos);
        }
    }

    /**
     * Cancels any bulk load already running, so that only the latest callback gets results.
     */
    private static void startLoadAllAsync(AnnotationListCallback callback) {
        if (allPagesTask != null) {
            allPagesTask.cancel(true);
        }
        allPagesTask = new LoadAllPagesTask(callback).execute();
    }

    public static void cancelLoadAll() {
        if (allPagesTask != null) {
            allPagesTask.cancel(true);
            allPagesTask = null;
        }
    }

    public static void cancelNearbyLoad() {
        if (nearbyTask != null) {
            nearbyTask.cancel(true);
            nearbyTask = null;
        }
    }

    public static void cancelPageLoad() {
        if (pageTask != null) {
            pageTask.cancel(true);
            pageTask = null;
        }
    }

    /**
     * Handles three cases. Loaded and clean answers from memory. Loaded with dirty pages reloads
     * just those pages and rebuilds the flat list. Anything else starts a background load of every
     * page.
     */
    public static void requestAnnotations(AnnotationListCallback callback) {
        if (callback == null)
            return;

        boolean dirty = dirtyPages != null && dirtyPages.size() > 0;
        if (allLoaded && allAnnotations != null && !dirty) {
            callback.onAllLoaded(allAnnotations);
        }

        if (allLoaded && annotationsByPage != null) {
            synchronized (AnnotationListCache.class) {
                // The dirty pages are reloaded here and the set is then cleared, so
                // getPageAnnotations will not reload them a second time.
                if (dirty) {
                    for (int d :dirtyPages
                    ) {
                        reloadPage(d);
                    }

                    if (dirtyPages != null)
                        dirtyPages.clear();
                }

                rebuildAllAnnotations();
            }
            callback.onAllLoaded(allAnnotations);
            return;
        }

        startLoadAllAsync(callback);
    }

    /**
     * Walks pages 1 to the page count in order and takes the class lock per page rather than for
     * the whole run, so other callers can interleave between pages. Each page is reported to the
     * listener outside the lock. When cancelled, it returns a map that may hold only some pages.
     */
    static SparseArray<List<AnnotationNode>> loadAllPages(PageLoadListener listener) {
        PDFDocument annotationBase = DocumentManager.getInstance().getDocument();
        int pageCount = annotationBase.getPageCount();
        for (int p = 1; p <= pageCount; p++) {
            List<AnnotationNode> list;
            synchronized (AnnotationListCache.class) {
                // The cancel check comes before the page is loaded and shares the lock of clear(),
                // so a cancelled run caches nothing more; allLoaded stays false.
                if (listener != null && listener.isCancelled())
                    return annotationsByPage;

                list = getPageAnnotations(p);
            }
            if (listener != null) {
                PageResult result = new PageResult();
                result.pageIndex = p;
                result.annotations = list;
                listener.onPageResult(result);
            }
        }

        synchronized (AnnotationListCache.class) {
            if (listener != null && listener.isCancelled())
                return annotationsByPage;

            allLoaded = true;
        }
        return annotationsByPage;
    }

    private static boolean isMarkupType(PDFAnnotation annotation) {
        PDFAnnotation.AnnotationType type = annotation.getType();
        for (PDFAnnotation.AnnotationType markupType :markupTypes) {
            if (markupType == type)
                return true;
        }

        return false;
    }

    /**
     * A page is reloaded when it is absent or marked dirty. Otherwise the stored list itself is
     * returned, so a caller that modifies it changes the cache.
     */
    public synchronized static List<AnnotationNode> getPageAnnotations(int pageIndex) {
        if (annotationsByPage == null) {
            annotationsByPage = new SparseArray<>();
            registerChangeListener();
        }

        int index = annotationsByPage.indexOfKey(pageIndex);
        // consumeDirtyPage runs only for pages already cached, so a dirty mark on a page that was
        // never loaded stays in the set.
        if (index < 0 || consumeDirtyPage(pageIndex)) {
            return reloadPage(pageIndex);
        }

        return annotationsByPage.valueAt(index);
    }

    /**
     * A null or empty annotation list yields a new empty list, never null.
     */
    private static List<AnnotationNode> collectMarkup(PDFPage pdfPage) {
        List<PDFAnnotation> annotations = pdfPage.getAnnotations();
        List<AnnotationNode> sources = new ArrayList<>();

        if (annotations == null || annotations.size() <= 0)
            return sources;

        for (PDFAnnotation annot : annotations) {
            if (!AnnotationListCache.isMarkupType(annot))
                continue;

            sources.add(new AnnotationNode(annot));
        }

        if (sources.size() > 1)
            Collections.sort(sources, new AnnotationPositionComparator());

        return sources;
    }

    /**
     * Indexes of 1 or less finish at once with onAllLoaded(null) and start no task.
     */
    public static void prefetchPages(int pageIndex, AnnotationListCallback callback) {
        if (pageIndex <= 1) {
            if (callback != null) {
                callback.onAllLoaded(null);
            }

            return;
        }

        if (pageTask != null) {
            pageTask.cancel(true);
        }

        pageTask = new LoadPageTask(callback).execute(pageIndex);
    }

    /**
     * Indexes at or past the page count finish at once with onAllLoaded(null). In a 10-page
     * document, index 10 returns immediately and index 9 starts a task.
     */
    public static void requestNearbyPages(int pageIndex, AnnotationListCallback callback) {
        int count = DocumentManager.getInstance().getDocument().getPageCount();
        if (pageIndex >= count) {
            if (callback != null) {
                callback.onAllLoaded(null);
            }

            return;
        }

        if (nearbyTask != null) {
            nearbyTask.cancel(true);
        }

        nearbyTask = new LoadNearbyPagesTask(callback, count).execute(pageIndex);
    }

    /**
     * Lets loadAllPages stream per-page results and check for cancellation before each page.
     */
    interface PageLoadListener {
        void onPageResult(PageResult result);

        boolean isCancelled();
    }

    /**
     * onAllLoaded can receive null from prefetchPages or requestNearbyPages. The other two hooks
     * are optional no-ops.
     */
    public static abstract class AnnotationListCallback {
        public abstract void onAllLoaded(List<AnnotationNode> list);

        public void onPageLoaded(int page, List<AnnotationNode> list) {
        }

        public void onLoadStarted() {
        }
    }

    static class PageResult {
        int pageIndex;
        List<AnnotationNode> annotations;

        private PageResult() {
        }
    }
}
