/*
 * Coordinates reflowed pages for one document: it opens PDFPageReflow objects with a shared
 * ReflowConfig, keeps them in a ReflowCache keyed by page index, and computes screen-to-screen
 * navigation from ScreenIndex positions. getOrOpenPage is the main entry point; it opens and
 * reflows a page only on a cache miss and holds the cache lock while doing so. hasNextPage and
 * previousPosition call it and can therefore throw PDFReflowException. A separate current page,
 * managed by openCurrentPage and closeCurrent, lives outside the cache.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PDFPageReflower
{

    private ReflowCache cache;

    /**
     * Set by close; after that, getOrOpenPage opens nothing and throws.
     */
    private boolean closed;

    private ReflowConfig params = null;

    private PDFDocument document;

    private PDFPageReflow currentPage;

    public PDFPageReflower(PDFDocument pdf, ReflowCache reflowCache, ReflowConfig params)
    {
        document = pdf;
        cache = reflowCache;
        this.params = params;
    }

    public void closeAll()
    {
        // Closes every cached page and empties the cache, unlike close, which closes the pages but
        // leaves them in the map.
        synchronized (cache.getLock())
        {
            Set<Map.Entry<Integer, PDFPageReflow>> entries = cache.pages.entrySet();
            for (Map.Entry<Integer, PDFPageReflow> entry : entries)
            {
                entry.getValue().close();
            }
            cache.pages.clear();
        }
    }

    public void close()
    {
        synchronized (cache.getLock())
        {
            // Setting the flag and closing pages happen under the cache lock, so getOrOpenPage
            // cannot add a page partway through.
            closed = true;
            Set<Map.Entry<Integer, PDFPageReflow>> entries = cache.entries();
            if (entries != null)
            {
                for (Map.Entry<Integer, PDFPageReflow> entry : entries)
                {
                    entry.getValue().close();
                }
            }
        }
    }

    public void closeCurrent()
    {
        if (currentPage != null)
        {
            currentPage.close();
            currentPage = null;
        }
    }

    public PDFDocument getDocument()
    {
        return document;
    }

    public int getPageCount()
    {
        return document.getPageCount();
    }

    public ReflowConfig getParams()
    {
        return params;
    }

    public PDFPageReflow openCurrentPage(int index, float startOffsetY)
    {
        // Any earlier current page is closed first, so at most one current page holds a native
        // context.
        if (currentPage != null)
        {
            currentPage.close();
            currentPage = null;
        }
        currentPage = PDFPageReflow.open(document, index, params);

        if (currentPage == null)
            throw new PDFReflowException();

        // The page is reflowed immediately with bottomToTop false and startOffsetY passed as the
        // first argument.
        currentPage.reflow(startOffsetY, 0, false);

        return currentPage;
    }

    public PDFPageReflow getOrOpenPage(int index, float offsetX, float offsetY, boolean bottomToTop)
    {
        PDFPageReflow page = null;
        synchronized (cache.getLock())
        {
            if (!closed)
            {
                // A cached page is returned as it is; the offsets and direction apply only when
                // the page is newly opened.
                page = cache.get(index);
                if (page == null)
                {
                    page = PDFPageReflow.open(document, index, params);
                    if (page != null)
                    {
                        page.reflow(offsetX, offsetY, bottomToTop);
                        // Putting a page into the LRU cache can evict the eldest page, which
                        // ReflowCloser then closes.
                        cache.put(index, page);
                    }
                }
            }
        }

        // A closed reflower and a failed open both end here as an exception, never as a null
        // return.
        if (page == null)
            throw new PDFReflowException();

        return page;
    }

    public PDFPageReflow getCachedPage(int pageIndex)
    {
        return cache.get(pageIndex);
    }

    public boolean hasNextPage(ScreenIndex screenIndex, int action)
    {
        boolean ret = false;

        int endPageIndex = screenIndex.getEndPage();
        int pageCount = getPageCount();
        // While the end page is below the page count, a next page exists and nothing needs to be
        // opened.
        if (endPageIndex < pageCount)
        {
            ret = true;
        }
        else
        {
            int endSubPageIndex = screenIndex.getEndOffset();
            int subPageCount = screenIndex.getSubPageCount();
            PDFPageReflow page;
            if (action >= 0)
            {
                // Forward motion passes the last sub-page's indent as the first offset; more
                // content remains when the end offset is below the last sub-page index, so with 4
                // sub-pages an end offset of 2 gives true and 3 gives false.
                float startY = subPageCount > 0 ? screenIndex.getSubPage(subPageCount - 1).indent : 0.0f;
                page = getOrOpenPage(endPageIndex, startY, 0, false);
                ret = endSubPageIndex < page.getSubPageCount() - 1;
            }
            else
            {
                float startY = subPageCount > 0 ? screenIndex.getSubPage(subPageCount - 1).indent : 0.0f;
                // Backward motion passes the indent as the second offset and lays the page out
                // bottom to top.
                page = getOrOpenPage(endPageIndex, 0, startY, true);
                ret = endSubPageIndex < page.getSubPageCount() - 1;
            }
        }

        return ret;
    }

    public boolean hasSubPages(ScreenIndex index)
    {
        boolean ret = false;
        int startPageIndex = index.getStartPage();
        // Any start page past 1 means earlier content exists; on page 1, only a start offset above
        // 0 counts.
        if (startPageIndex > 1)
        {
            ret = true;
        }
        else
        {
            int startSubPageIndex = index.getStartOffset();
            ret = startSubPageIndex > 0;
        }

        return ret;
    }

    /**
     * 计算下一屏的起始位置。
     *
     * @param current
     *            当前屏幕索引。
     * @param next
     *            接收下一屏的起始位置，可为 null。
     * @return 是否存在下一屏。
     */
    public boolean nextPosition(ScreenIndex current, ScreenIndex next)
    {
        Preconditions.logValue(document);
        Preconditions.logValue(cache);
        Preconditions.logValue(current);

        int currentEndOffset = current.getEndOffset();
        int currentEndPage = current.getEndPage();
        // With an end offset of 2 and a last sub-page count of 4, the next offset of 3 stays on
        // the same page; with an end offset of 3, navigation moves to offset 0 of the next page,
        // provided that page is within the page count.
        int nextOffset = currentEndOffset + 1;
        int nextPage = currentEndPage;

        int lastSubPageNumber = current.getLastSubPage().subPageCount;
        if (nextOffset < lastSubPageNumber)
        {
            if (next != null)
            {
                next.setStartPage(nextPage);
                next.setStartOffset(nextOffset);
            }
            return true;
        }
        else
        {
            nextPage++;
            // Page numbers here run from 1 to getPageCount, inclusive.
            if (nextPage <= document.getPageCount())
            {
                if (next != null)
                {
                    next.setStartPage(nextPage);
                    next.setStartOffset(0);
                }
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * 计算上一屏的结束位置。
     *
     * @param current
     *            当前屏幕索引。
     * @param previous
     *            接收上一屏的结束位置，可为 null。
     * @param passedScreens
     *            已经过的子页，可为 null。
     * @param action
     *            动画类型。
     * @return 是否存在上一屏。
     */
    public boolean previousPosition(ScreenIndex current, ScreenIndex previous,
            ArrayList<ScreenIndex.SubPageIndex> passedScreens, int action)
    {
        Preconditions.logValue(document);
        Preconditions.logValue(cache);
        Preconditions.logValue(params);
        Preconditions.logValue(current);

        int startOffset = current.getStartOffset();
        int startPage = current.getStartPage();

        int offset = startOffset - 1;
        // A start offset of 2 gives an end offset of 1 on the same page; a start offset of 0 falls
        // through to the previous page.
        if (offset >= 0)
        {
            if (previous != null)
            {
                previous.setEndPage(current.getStartPage());
                previous.setEndOffset(offset);
            }
            return true;
        }
        else
        {
            int pageNumber = startPage - 1;
            if (pageNumber >= 1)
            {
                if (previous != null)
                {
                    // When given, the list must not be empty: its last entry supplies the page and
                    // sub-page, and an empty list makes get throw.
                    if (passedScreens != null)
                    {
                        ScreenIndex.SubPageIndex lastPage = passedScreens.get(passedScreens.size() - 1);
                        previous.setEndPage(lastPage.page);
                        previous.setEndOffset(lastPage.subPageNum);
                    }
                    else
                    {
                        // Without a history, the previous page is opened bottom to top and its
                        // last sub-page becomes the end position; this call can throw
                        // PDFReflowException.
                        PDFPageReflow page = getOrOpenPage(pageNumber, 0, 0, true);
                        previous.setEndPage(pageNumber);
                        previous.setEndOffset(page.getSubPageCount() - 1);
                    }
                }
                return true;
            }
            return false;
        }
    }

}
