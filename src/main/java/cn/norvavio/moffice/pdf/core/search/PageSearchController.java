/*
 * Searches the whole document for a keyword one page at a time, holding at most one page acquired
 * from PageManager. startSearch must come first: it scans forward from a start page until some
 * page has a hit, which sets pageSearch for later calls. searchNext and searchPrevious first try
 * for another hit on the held page. If there is none, they step one page and scan a full lap in
 * that direction. Each hit's rectangles are mapped through the page matrix into the caller's
 * SearchResult, whose matchCount receives the page number; wrap flags mark hits found after
 * crossing the document's end or start.
 */
package cn.norvavio.moffice.pdf.core.search;

import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.page.PageManager;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;

public class PageSearchController
{
    private PDFDocument document;
    private int pageCount;
    /**
     * Page currently acquired for searching, or -1 when none is held.
     */
    private int searchPage;
    /**
     * 1-based page of the last hit, and the base from which stepForward and stepBackward move.
     */
    private int currentPage;
    private int startPage;
    private String keyword;
    private PDFPageSearch pageSearch;
    /**
     * Set when a forward walk passes the last page and cleared only when a forward hit is
     * reported, so a wrap during a scan that finds nothing carries over to the next scan.
     */
    private boolean wrappedToStart;
    private boolean wrappedToEnd;
    private boolean cancelled;

    public PageSearchController(final PDFDocument document)
    {
        this.searchPage = -1;
        this.document = document;
        this.pageCount = document.getPageCount();
    }

    private boolean isCancelled()
    {
        return this.cancelled;
    }

    /**
     * Moves one page back, wrapping from page 1 to the last page and flagging the wrap; returns
     * whether the walk is back at startPage.
     */
    private boolean stepBackward()
    {
        --this.currentPage;
        if (this.currentPage < 1)
        {
            this.wrappedToEnd = true;
            this.currentPage = this.pageCount;
        }
        return this.currentPage == this.startPage;
    }

    private boolean stepForward()
    {
        ++this.currentPage;
        if (this.currentPage > this.pageCount)
        {
            this.wrappedToStart = true;
            this.currentPage = 1;
        }
        return this.currentPage == this.startPage;
    }

    private void resetCancelled()
    {
        this.cancelled = false;
    }

    public void startSearch(final SearchResult searchResult, final int n, final String s)
    {
        this.resetCancelled();
        Preconditions.checkNotNull(searchResult);
        this.startPage = n;
        this.keyword = s;
        this.currentPage = n;
        this.searchForward(n, n, searchResult);
        // addPageRects stores the hit's page number in matchCount, so this reads it back; if
        // nothing was found, currentPage takes whatever matchCount the result already held.
        this.currentPage = searchResult.getMatchCount();
        // The opening scan runs a full lap from startPage, so a hit reached through the wrap is
        // reported as a plain hit rather than forwardToFirst.
        if (searchResult.getType() == SearchResult.ResultType.forwardToFirst)
        {
            this.setResultType(searchResult, SearchResult.ResultType.normal);
        }
        this.finishIfCancelled(searchResult);
    }

    public void searchPrevious(final SearchResult searchResult)
    {
        this.resetCancelled();
        if (this.pageSearch.findPrevious())
        {
            // Another hit on the held page is reported directly, with searchPage as its page
            // number.
            this.addPageRects(searchResult, this.pageSearch.getRects(), SearchResult.ResultType.normal, this.searchPage);
        }
        else
        {
            this.stepBackward();
            // Equal bounds make the backward cycle visit every page once, starting from the new
            // current page.
            this.searchBackward(this.currentPage, this.currentPage, searchResult);
        }
        this.finishIfCancelled(searchResult);
    }

    private void finishIfCancelled(final SearchResult searchResult)
    {
        if (this.isCancelled())
        {
            this.setResultType(searchResult, SearchResult.ResultType.cancel);
        }
    }

    private void searchForward(final int n, final int n2, final SearchResult searchResult)
    {
        searchResult.clearRects();
        this.setResultType(searchResult, SearchResult.ResultType.none);
        final ForwardPageCycle forwardPageCycle = new ForwardPageCycle(n, n2, this.pageCount);
        int lastPageNum = -1;
        int len = 0;
        // Stops at the first page with a hit, after a full lap, or when cancellation is requested.
        while (len == 0 && forwardPageCycle.hasNext() && !this.isCancelled())
        {
            final int nextPage = forwardPageCycle.nextPage();
            // A one-page lap, or a page number no higher than the previous one, means the walk
            // crossed from the last page to page 1. With 5 pages and a start at page 4, the walk
            // visits 4, 5, 1, and page 1 sets the flag because 5 >= 1.
            if (forwardPageCycle.pageSpan() == 1 || lastPageNum >= nextPage)
            {
                this.wrappedToStart = true;
            }
            this.switchToPage(nextPage);
            // Restarts the search on the newly acquired page with the stored keyword before asking
            // for its first hit.
            this.startPageSearch(0);
            if (this.pageSearch.findNext())
            {
                this.currentPage = nextPage;
                final SearchResult.ResultType type = (this.wrappedToStart) ? SearchResult.ResultType.forwardToFirst : SearchResult.ResultType.normal;
                this.wrappedToStart = false;
                this.addPageRects(searchResult, this.pageSearch.getRects(), type, this.currentPage);
                len = 1;
            }
            lastPageNum = nextPage;
        }
    }

    public void searchNext(final SearchResult searchResult)
    {
        this.resetCancelled();
        if (this.pageSearch.findNext())
        {
            this.addPageRects(searchResult, this.pageSearch.getRects(), SearchResult.ResultType.normal, this.searchPage);
        }
        else
        {
            this.stepForward();
            this.searchForward(this.currentPage, this.currentPage, searchResult);
        }
        this.finishIfCancelled(searchResult);
    }

    private void searchBackward(final int n, final int n2, final SearchResult searchResult)
    {
        searchResult.clearRects();
        this.setResultType(searchResult, SearchResult.ResultType.none);
        final BackwardPageCycle backwardPageCycle = new BackwardPageCycle(n, n2, this.pageCount);
        // MAX_VALUE keeps the first visited page from counting as a wrap.
        int lastPageNum = Integer.MAX_VALUE;
        int len = 0;
        while (len == 0 && backwardPageCycle.hasNext() && !this.isCancelled())
        {
            final int nextPage = backwardPageCycle.nextPage();
            // A page number no lower than the previous one means the walk crossed from page 1 to
            // the last page.
            if (backwardPageCycle.pageSpan() == 1 || nextPage >= lastPageNum)
            {
                this.wrappedToEnd = true;
            }
            this.switchToPage(nextPage);
            this.startPageSearch(-1);
            if (this.pageSearch.findPrevious())
            {
                this.currentPage = nextPage;
                final SearchResult.ResultType type = (this.wrappedToEnd) ? SearchResult.ResultType.backwardToLast : SearchResult.ResultType.normal;
                this.wrappedToEnd = false;
                this.addPageRects(searchResult, this.pageSearch.getRects(), type, this.currentPage);
                len = 1;
            }
            lastPageNum = nextPage;
        }
    }

    private void switchToPage(final int n)
    {
        final PageManager pageManager = PageManager.getInstance();
        // Releases the held page before switching, so this controller never holds more than one
        // page.
        if (-1 != this.searchPage)
        {
            PageManager.getInstance().releasePage(this.searchPage, 1);
        }
        this.searchPage = n;
        pageManager.acquirePage(this.searchPage, 1);
        pageManager.setPageActive(this.searchPage, true);
        this.pageSearch = pageManager.getPageSearch(this.searchPage);
    }

    public void requestCancel()
    {
        // Read before each page in the scan loops and again by finishIfCancelled; every public
        // search call clears it on entry, so a request made between calls is dropped.
        this.cancelled = true;
    }

    private final boolean startPageSearch(final int n)
    {
        return this.pageSearch.findStart(this.keyword, 0, 0, n);
    }

    private void addPageRects(final SearchResult searchResult, final RectF[] array, final SearchResult.ResultType resultType, final int matchCount)
    {
        searchResult.getRects().clear();
        searchResult.setType(resultType);
        final ArrayList<RectF> rects = searchResult.getRects();
        final PageManager pageManager = PageManager.getInstance();
        // The page matrix is built for a rect covering the full page size; mapRect then converts
        // each native rectangle in place before it is stored.
        final RectF rectF = new RectF(0.0f, 0.0f, pageManager.getPageWidth(this.searchPage), pageManager.getPageHeight(this.searchPage));
        final Matrix matrix = pageManager.getPageMatrix(this.searchPage, rectF, 0);
        for (int length = array.length, i = 0; i < length; ++i)
        {
            matrix.mapRect(array[i]);
            rects.add(array[i]);
        }
        // matchCount holds the hit's page number, not a count.
        searchResult.setMatchCount(matchCount);
    }

    private void setResultType(final SearchResult searchResult, final SearchResult.ResultType type)
    {
        searchResult.setType(type);
    }

    public void release()
    {
        // Returns the last page to PageManager; resetting to -1 stops a second call from releasing
        // it again.
        if (-1 != this.searchPage)
        {
            PageManager.getInstance().releasePage(this.searchPage, 1);
            this.searchPage = -1;
        }
    }
}
