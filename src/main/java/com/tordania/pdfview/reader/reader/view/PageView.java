package com.tordania.pdfview.reader.reader.view;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.reader.render2.PageListener;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.navigation.listener.ReadListener;

import editors.ads.disposal.Disposable;

/**
 * Interface for a paged document view that supports opening,
 * page-level callbacks, and listener management.
 */
public interface PageView extends PageListener, Disposable {

    /**
     * Open a record for this view.
     *
     * @param reader    the reader record
     * @param listener  callback for page results
     */
    void openDocument(ReadRecord reader, PageListener listener);

    /**
     * Listener interface for page-level events.
     */
    interface PageListener {
        /**
         * Final notification for a page.
         *
         * @param pageIndex the index of the page
         */
        void onPageRendered(int pageIndex);

        /**
         * Intermediate notification for a page.
         *
         * @param pageIndex the index of the page
         */
        void onPageFailed(int pageIndex);
    }

    /**
     * Register a page-level listener.
     *
     * @param listener the listener to add
     */
    void addListener(PageListener listener);

    /**
     * Open the given jump target.
     *
     * @param target   the jump target
     * @param listener callback for page results
     */
    void openFile(JumpTarget target, PageListener listener);

    /**
     * Retrieve the page hit result at the given screen coordinates.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     * @return the hit result at the given position, or null if none found
     */
    PDFPage.HitResult getPageAt(float x, float y);

    /**
     * Remove a previously registered page listener.
     *
     * @param listener the listener to remove
     */
    void removeListener(PageListener listener);

    /**
     * Get the record currently associated with this view.
     *
     * @return the ReadRecord being displayed
     */
    ReadRecord getReadRecord();

    /**
     * Get the current page index.
     *
     * @return the current page index
     */
    int getCurrentPage();

    /** Whether the view can still move forward (or backward) from where it is. */
    boolean canScroll(boolean forward);

    default void jumpTo(JumpTarget target, PageListener listener) {
        openFile(target, listener);
    }

    default void jumpTo(ReadRecord record, PageListener listener) {
        openDocument(record, listener);
    }

    void addReadListener(ReadListener listener);

    void removeReadListener(ReadListener listener);
}
