/*
 * Drives screen-by-screen reading of a reflowed PDF. It tracks the current, next and previous
 * screens as ScreenIndex spans and renders each one by opening page reflows through
 * PDFPageReflower and drawing their sub-pages onto a canvas, continuing onto the following page
 * when a screen is not yet filled. pageIndex counts screens from the last reset, and indentCache
 * maps each screen number to the sub-page records of its first successful render, so later renders
 * replay the same layout. Callers render a neighbouring screen with renderNext or renderPrevious
 * and then commit it with nextPage or previousPage, which shift the three ScreenIndex objects and
 * the counter. restoreState sets busy, which makes page turns and neighbour renders return early
 * until renderCurrentPage clears it.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex.SubPageIndex;
import cn.norvavio.moffice.pdf.core.select.ReflowTextSelector;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReflowViewLogic {

    public static final Object LOCK = new Object();

    /**
     * Keyed by screen number, which can be negative. Each value is the ordered list of cloned
     * SubPageIndex records for that screen. It is written by updateIndentCache, restoreState,
     * initPageIndents, resetToPage and resetIndentCache, and some writers also lock on the map
     * itself.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, ArrayList<SubPageIndex>> indentCache = new HashMap<>();
    private Paint paint;

    private PDFPageReflower engine;
    private PDFDocument document;
    private ScreenIndex current = new ScreenIndex();

    /**
     * When true, renderCurrentPage lays out the current screen backward from its end instead of
     * forward from its start.
     */
    private boolean reverse;
    /**
     * Starting indents for the next forward or backward render. Each is read only when the
     * rendered index is current, and is set back to 0 after every render in that direction that
     * completes its loop.
     */
    private float forwardOffset;
    private float backwardOffset;

    private ReflowTextSelector selection;
    private PageNumberPainter pageNumberPainter;

    private ReflowConfig config;

    private boolean paused;
    private ScreenIndex previous = new ScreenIndex();
    private ScreenIndex next = new ScreenIndex();
    /**
     * Set by restoreState and cleared by renderCurrentPage. While it is set, nextPage,
     * previousPage, renderNext and renderPrevious do nothing and the render calls return RR_ERROR.
     */
    private boolean busy;
    /**
     * Screen counter relative to the last reset. previousPage can take it below 0. Its sign
     * decides how cached records are replayed and which render direction may run without cached
     * records.
     */
    private int pageIndex = 0;

    public ReflowViewLogic(PDFDocument document, int pageWidth, int pageHeight, float[] margins,
                           float lineGap, float charGap) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Holds four page reflows and is shared with the engine.
        ReflowCache cache = new ReflowCache(4);
        // margins needs at least four entries. They are truncated to int to form the reflow
        // rectangle.
        config = new ReflowConfig(charGap, 0.0f, pageWidth, pageHeight, lineGap,
                new ReflowRect((int) margins[0], (int) margins[1], (int) margins[2], (int) margins[3]));
        this.document = document;
        this.engine = new PDFPageReflower(document, cache, config);

        pageNumberPainter = new PageNumberPainter(getPageCount());
        // The page number uses the third margin as its right inset and 40% of the fourth margin as
        // its bottom inset.
        pageNumberPainter.setMargins(margins[2], margins[3] * 0.4f);

        // Registers this logic with the document it reflows.
        document.setReflow(this);
    }

    private synchronized void releaseEngine() {
        engine.close();
    }

    /**
     * Opens the reflow of the current screen's start page, or reuses a cached one, so it is ready
     * before rendering. Failures are only logged.
     */
    private synchronized void reflowCurrent() {
        ScreenIndex index = getCurrent();
        try {
            engine.getOrOpenPage(index.getStartPage(), 0, 0, false);
        } catch (PDFReflowException e) {
            logReflowError(e);
        }
    }

    public synchronized void goToPage(int pageIndex) {
        // Moves current to sub-page 0 of the given page. pageIndex and the cached records are left
        // untouched.
        setCurrentBounds(pageIndex, 0);
        reflowCurrent();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The returned index has its own list, but that list holds the same SubPageIndex objects as
     * current.
     */
    public ScreenIndex copyCurrent() {
        return new ScreenIndex(current);
    }

    /**
     * Returns the live field, so a caller that mutates it changes this logic's state.
     */
    public ScreenIndex getCurrent() {
        return current;
    }

    public int getCurrentOffset() {
        return copyCurrent().getStartOffset();
    }

    public boolean isPaused() {
        return paused;
    }

    public int getNextPageIndex() {
        return pageIndex + 1;
    }

    /**
     * Asks the engine to fill the shared next field from current and returns that field itself,
     * not a copy. Null means the engine reported no next position. On a reflow error, a fresh
     * index at page 1, offset 0 is returned instead.
     */
    public ScreenIndex getNextScreen() {
        ScreenIndex curr = getCurrent();
        try {
            if (engine.nextPosition(curr, next)) {
                return next;
            }
        } catch (PDFReflowException e) {
            logReflowError(e);
            return new ScreenIndex(1, 0);
        }
        return null;
    }

    public ScreenIndex copyNext() {
        return new ScreenIndex(next);
    }

    public int getPageCount() {
        return engine.getPageCount();
    }

    public int getPreviousPageIndex() {
        return pageIndex - 1;
    }

    /**
     * Works like getNextScreen but fills previous. It also passes the engine the records cached
     * for screen pageIndex - 1, which are null if that screen was never rendered.
     */
    public ScreenIndex getPreviousScreen() {
        ScreenIndex curr = getCurrent();
        try {
            final int prevPageIndex = pageIndex - 1;
            ArrayList<SubPageIndex> indent = indentCache.get(prevPageIndex);
            if (engine.previousPosition(curr, previous, indent, prevPageIndex)) {
                return previous;
            }
        } catch (PDFReflowException e) {
            logReflowError(e);
            return new ScreenIndex(1, 0);
        }
        return null;
    }

    public ScreenIndex copyPrevious() {
        return new ScreenIndex(previous);
    }

    public PDFPageReflower getEngine() {
        return engine;
    }

    /**
     * A reflow error is logged and reported as false.
     */
    public boolean hasNext() {
        ScreenIndex index = getCurrent();
        try {
            return engine.hasNextPage(index, pageIndex);
        } catch (PDFReflowException e) {
            logReflowError(e);
            return false;
        }
    }

    public boolean isAtEnd() {
        ScreenIndex index = getCurrent();
        return engine.hasSubPages(index);
    }

    public synchronized ReflowTextSelector getSelection() {
        if (selection == null) {
            selection = new ReflowTextSelector(this);
        }
        return selection;
    }

    /**
     * Makes the current screen become screen 0. All open pages are closed, the cache is emptied
     * and refilled with clones of current's sub-pages under key 0, and any selection pages are
     * cleared. Every clone must have subPageNum and subPageCount other than -1, so current's
     * counts must already be known.
     */
    public synchronized void resetIndentCache() {
        engine.closeAll();
        pageIndex = 0;
        synchronized (indentCache) {
            indentCache.clear();
            int count = current.getSubPageCount();
            ArrayList<SubPageIndex> indent = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // This local variable shadows the pageIndex field, which was already set to 0
                // above.
                SubPageIndex pageIndex = current.getSubPage(i);
                SubPageIndex newIndent = pageIndex.clone();
                Preconditions.checkState("newIndent.subPageNum != -1 should be true.", newIndent.subPageNum != -1);
                Preconditions.checkState("newIndent.subPageCount != -1 should be true.", newIndent.subPageCount != -1);
                indent.add(newIndent);
            }
            indentCache.put(0, indent);

            if (selection != null) {
                selection.clearPages();
            }
        }
    }

    /**
     * Converts the current start sub-page into an object index within that page's reflow. Returns
     * 0 when the start page is not in the engine's cache.
     */
    public int getCurrentPageOffset() {
        ScreenIndex index = getCurrent();

        int page = index.getStartPage();
        int offset = index.getStartOffset();

        PDFPageReflow reflow = engine.getCachedPage(page);
        return reflow != null ? reflow.getObjectIndex(offset) : 0;
    }

    /**
     * Commits a forward screen turn after renderNext. current is saved into previous before next
     * overwrites it; doing these two steps in the other order would lose the old screen. copyFrom
     * shares the record objects, so the screens end up aliasing the same SubPageIndex instances.
     */
    public synchronized void nextPage() {
        if (busy) return;
        savePrevious(getCurrent());
        setCurrent(next);
        pageIndex++;
    }

    /**
     * Mirror of nextPage: current moves into next before previous replaces it.
     */
    public synchronized void previousPage() {
        if (busy) return;
        setNext(getCurrent());
        setCurrent(previous);
        pageIndex--;
    }

    /**
     * Lays out a screen downward from index's start, rendering each sub-page onto canvas and
     * appending its record to index. With cached records, the records are replayed in order.
     * Without cached records, it starts at index's start sub-page. After each render it continues
     * onto sub-page 0 of the next page, at the reflow's bottom offset, as long as the sub-page
     * just drawn was the last one of its page. It returns the last render's result, or RR_ERROR if
     * a page cannot be opened; in that case forwardOffset is left unchanged.
     */
    private RenderResult renderForward(Canvas canvas, ReadingTheme pageStyle, ScreenIndex index, boolean noHistory,
                                       ArrayList<SubPageIndex> indent, int pageIndex, boolean isAddInCache) {
        PDFPageReflow reflow = null;
        // Decides whether each replayed indent goes to the engine as nextIndex, or as curIndex
        // together with the boolean true.
        boolean hasIndentHistory = (pageIndex >= 0);
        int reflowEndSubPageNum = 0;
        Float curIndex = null;
        Float nextIndex = null;
        Integer indentIndex = null;
        int tmp_reflowEndPage = 0;
        int pageCount = document.getPageCount();
        RenderResult renderResult = RenderResult.RR_ERROR;
        index.clearSubPages();
        for (; ; ) {
            if (indent != null) {
                if (indentIndex == null) {
                    indentIndex = 0;
                } else {
                    // All cached records have been replayed, so the screen ends at the last
                    // record's page and sub-page.
                    if (indentIndex > indent.size() - 1) {
                        index.setEndPage(tmp_reflowEndPage);
                        index.setEndOffset(reflowEndSubPageNum);
                        break;
                    }
                }
                if (hasIndentHistory) {
                    int i = indentIndex++;
                    SubPageIndex pageIndex2 = indent.get(i);
                    nextIndex = pageIndex2.indent;
                    tmp_reflowEndPage = pageIndex2.page;
                    reflowEndSubPageNum = pageIndex2.subPageNum;
                    int subPageCount = pageIndex2.subPageCount;
                    index.appendSubPage(nextIndex, tmp_reflowEndPage, reflowEndSubPageNum, subPageCount);
                } else {
                    int i = indentIndex++;
                    SubPageIndex subPageIndex = indent.get(i);
                    curIndex = subPageIndex.indent;
                    tmp_reflowEndPage = subPageIndex.page;
                    reflowEndSubPageNum = subPageIndex.subPageNum;
                    int subPageCount = subPageIndex.subPageCount;
                    index.appendSubPage(curIndex, tmp_reflowEndPage, reflowEndSubPageNum, subPageCount);
                }
            } else {
                Preconditions.checkState("If current forward requested screen has no history,"
                        + " then screenNum >= 0 must be true.", pageIndex >= 0);

                // Later passes read the sub-page count of the page just drawn and record it on the
                // last record.
                if (nextIndex != null) {
                    int subPageCount = reflow.getSubPageCount();
                    nextIndex = reflow.getBottomOffset();

                    ScreenIndex.SubPageIndex reflowLastSubPageIndex = index.getLastSubPage();
                    reflowLastSubPageIndex.subPageCount = subPageCount;

                    int nextReflowPage = tmp_reflowEndPage + 1;
                    // Example: after drawing sub-page 0 of page 3, which reflowed into 2
                    // sub-pages, 0 != 1, so the screen ends at page 3, sub-page 0. If page 3 had
                    // only 1 sub-page, its bottom offset were 120 and page 4 existed, then page 4
                    // sub-page 0 would be appended with indent 120 and rendered onto the same
                    // canvas. Pages run from 1 to pageCount.
                    if (reflowEndSubPageNum != subPageCount - 1 || nextReflowPage > pageCount || nextIndex < 0) {
                        index.setEndPage(tmp_reflowEndPage);
                        index.setEndOffset(reflowEndSubPageNum);
                        // isAddInCache is false only for the redraw from renderWithBackground. Its
                        // pages are opened outside the cache, and all engine pages are closed once
                        // the screen is done.
                        if (!isAddInCache) {
                            engine.closeAll();
                        }
                        break;
                    }
                    reflowEndSubPageNum = 0;
                    index.appendSubPage(nextIndex, nextReflowPage, reflowEndSubPageNum, 0);
                    tmp_reflowEndPage = nextReflowPage;
                } else {
                    // First pass. The starting indent is taken from current's last record when
                    // index is another screen that starts partway into a page; otherwise it is 0.
                    if (index.getStartOffset() > 0) {
                        ScreenIndex curScreenIndex = current;
                        if (index != curScreenIndex && curScreenIndex.getSubPageCount() > 0) {
                            nextIndex = curScreenIndex.getLastSubPage().indent;
                        } else {
                            nextIndex = 0.0f;
                        }
                    } else {
                        nextIndex = 0.0f;
                    }

                    // For the current screen, forwardOffset overrides both choices above.
                    if (index == current) {
                        nextIndex = forwardOffset;
                    }
                    tmp_reflowEndPage = index.getStartPage();
                    reflowEndSubPageNum = index.getStartOffset();
                    index.appendSubPage(nextIndex, tmp_reflowEndPage, reflowEndSubPageNum, 0);
                }
            }

            try {
                if (nextIndex != null) {
                    // getOrOpenPage goes through the engine's cache; openCurrentPage is used for
                    // the non-cached redraw.
                    if (isAddInCache) {
                        reflow = engine.getOrOpenPage(tmp_reflowEndPage, nextIndex, 0, false);
                    } else {
                        reflow = engine.openCurrentPage(tmp_reflowEndPage, nextIndex);
                    }
                } else if (curIndex != null) {
                    reflow = engine.getOrOpenPage(tmp_reflowEndPage, 0, curIndex, true);
                } else {
                    Preconditions.unreachable("It should not reach to here.");
                }
            } catch (PDFReflowException e) {
                logReflowError(e);
                return RenderResult.RR_ERROR;
            }
            // render content
            renderResult = RenderResult.RR_OK;
            // Rendering runs under the shared reflow lock. Each pass overwrites renderResult, so
            // only the last sub-page's result is returned.
            synchronized (ReflowLocks.reflowLock) {
                renderResult = reflow.renderPage(canvas, reflowEndSubPageNum, pageStyle);
            }
        }
        forwardOffset = 0;
        return renderResult;
    }

    /**
     * Jumps to the given page and offset and discards every open page and all cached records.
     * Screen numbering restarts at 0 in forward mode. current's sub-page list is not cleared here.
     */
    public synchronized void resetToPage(int pageIndex, int offset) {
        setCurrentBounds(pageIndex, offset);
        engine.closeAll();
        indentCache.clear();
        this.pageIndex = 0;
        reverse = false;
    }

    /**
     * Closes all pages, reopens pageNum and maps screenOffset to the sub-page that holds it. It
     * then rebuilds the records so that sub-page becomes the current screen. If the page cannot be
     * opened, it logs and returns with all pages closed and current unchanged.
     */
    public synchronized void relocate(int pageNum, int screenOffset) {
        engine.closeAll();
        PDFPageReflow reflow = null;
        try {
            reflow = engine.getOrOpenPage(pageNum, 0, 0, false);
        } catch (PDFReflowException e) {
            logReflowError(e);
            return;
        }
        int subPageNum = reflow.getSubPageIndex(screenOffset);
        initPageIndents(pageNum, subPageNum, reflow.getSubPageCount());
    }

    /**
     * Lays out a screen upward from index's end. Records are inserted at the front of index, so
     * the list stays in reading order. With cached records, they are replayed from last to first.
     * Without cached records (allowed only when pageIndex < 0), it starts at index's end sub-page
     * and opens pages with the boolean true and the running curIndex. After each open, it takes
     * the reflow's top offset as the indent for the page before. It returns the last render's
     * result.
     */
    private RenderResult renderBackward(Canvas canvas, ReadingTheme pageStyle, ScreenIndex index, boolean noHistory,
                                        ArrayList<SubPageIndex> indent, int pageIndex, boolean isAddInCache) {
        boolean hasIndentHistory = (pageIndex >= 0);
        PDFPageReflow reflow = null;
        RenderResult renderResult = RenderResult.RR_ERROR;
        Float curIndex = null;
        Float prevIndex = null;
        Integer indentIndex = null;
        int tmp_reflowEndSubPageNum = 0;
        int tmp_reflowEndPage = 0;
        int tmp_reflowPageCount = 0;
        index.clearSubPages();
        for (; ; ) {
            if (indent != null) {
                if (indentIndex == null) {
                    indentIndex = indent.size() - 1;
                } else {
                    if (indentIndex < 0) {
                        index.setStartPage(tmp_reflowEndPage);
                        index.setStartOffset(tmp_reflowEndSubPageNum);
                        break;
                    }
                }
                if (hasIndentHistory) {
                    int i = indentIndex--;
                    SubPageIndex subPageIndex = indent.get(i);
                    prevIndex = subPageIndex.indent;
                    tmp_reflowEndPage = subPageIndex.page;
                    tmp_reflowEndSubPageNum = subPageIndex.subPageNum;
                    tmp_reflowPageCount = subPageIndex.subPageCount;
                    index.addSubPage(prevIndex, tmp_reflowEndPage, tmp_reflowEndSubPageNum, tmp_reflowPageCount, true);
                } else {
                    int i = indentIndex--;
                    SubPageIndex subPageIndex = indent.get(i);
                    curIndex = subPageIndex.indent;
                    tmp_reflowEndPage = subPageIndex.page;
                    tmp_reflowEndSubPageNum = subPageIndex.subPageNum;
                    tmp_reflowPageCount = subPageIndex.subPageCount;
                    // On this path only the first record taken, which is the list's last, is added
                    // here. Records for earlier pages are added by the open step below when their
                    // page lies before the end page.
                    if (indentIndex == indent.size() - 2) {
                        index.addSubPage(curIndex, tmp_reflowEndPage, tmp_reflowEndSubPageNum, tmp_reflowPageCount, true);
                    }
                }
            } else {
                Preconditions.checkState("If current backward requested screen has no history,"
                        + "then screenNum < 0 must be true.", pageIndex < 0);

                // First pass. The anchor is chosen as in renderForward but from current's first
                // record, and backwardOffset takes over when index is the current screen.
                if (curIndex == null) {
                    if (current.getStartOffset() > 0 && index != current && current.getSubPageCount() > 0) {
                        curIndex = current.getFirstSubPage().indent;
                    } else {
                        curIndex = 0.0f;
                    }
                    if (index == current) {
                        curIndex = backwardOffset;
                    }
                    tmp_reflowEndPage = index.getEndPage();
                    tmp_reflowEndSubPageNum = index.getEndOffset();
                    index.addSubPage(curIndex, tmp_reflowEndPage, tmp_reflowEndSubPageNum, 0, true);
                } else {
                    // The front record gets the sub-page count read at the last open.
                    ScreenIndex.SubPageIndex reflowFirstSubPageIndex = index.getFirstSubPage();
                    reflowFirstSubPageIndex.subPageCount = tmp_reflowPageCount;

                    int nextReflowPageNum = tmp_reflowEndPage - 1;
                    // Example: if the layout has reached page 5, sub-page 0, with top offset 40,
                    // it continues to page 4 opened at indent 40, and page 4's last sub-page is
                    // recorded in front. If instead it reaches a sub-page other than 0, reaches
                    // page 1, or gets a negative offset, the start is set there and the loop ends.
                    if (tmp_reflowEndSubPageNum != 0 || tmp_reflowEndPage == 1 || curIndex < 0) {
                        index.setStartPage(tmp_reflowEndPage);
                        index.setStartOffset(tmp_reflowEndSubPageNum);
                        // Reaching the top of page 1 while not paused discards this layout. The
                        // canvas is repainted, and the screen is rebuilt forward from page 1,
                        // sub-page 0, replacing index's records.
                        if (!paused && tmp_reflowEndPage == 1 && tmp_reflowEndSubPageNum == 0 && curIndex >= -1) {
                            return renderWithBackground(canvas, pageStyle, index);
                        }
                        break;
                    }

                    tmp_reflowEndPage = nextReflowPageNum;
                }
            }
            try {
                if (prevIndex != null) {
                    reflow = engine.getOrOpenPage(tmp_reflowEndPage, prevIndex, 0, false);
                } else if (curIndex != null) {
                    reflow = engine.getOrOpenPage(tmp_reflowEndPage, 0, curIndex, true);
                    tmp_reflowPageCount = reflow.getSubPageCount();
                    // add into page history end index
                    if (tmp_reflowEndPage < index.getEndPage()) {
                        // A page before the end page is entered at its last sub-page.
                        tmp_reflowEndSubPageNum = tmp_reflowPageCount - 1;
                        index.addSubPage(curIndex, tmp_reflowEndPage, tmp_reflowEndSubPageNum, tmp_reflowPageCount, true);
                    }
                    // The top offset becomes the indent for the page before this one.
                    curIndex = reflow.getTopOffset();
                } else {
                    Preconditions.unreachable("It should not reach to here.");
                }
            } catch (PDFReflowException e) {
                logReflowError(e);
                return RenderResult.RR_ERROR;
            }
            // render content
            renderResult = RenderResult.RR_OK;
            synchronized (ReflowLocks.reflowLock) {
                renderResult = reflow.renderPage(canvas, tmp_reflowEndSubPageNum, pageStyle);
            }
        }
        backwardOffset = 0;
        return renderResult;
    }

    /**
     * Restores a saved reading position. busy is set, so page turns and neighbour renders wait for
     * renderCurrentPage. current gets the saved start with no sub-pages, and next and previous are
     * marked unknown with range -1. Incoming records are merged as clones. Keys already present
     * are kept rather than overwritten, so when isClearCache is false the local records win.
     */
    public synchronized void restoreState(int currentPageNum, int currentScreenOffset, int pageIndex,
                                          boolean reverse, float forwardOffset, float backwardOffset, boolean isClearCache,
                                          HashMap<Integer, ArrayList<SubPageIndex>> indentCache) {
        busy = true;
        if (isClearCache) {
            engine.closeAll();
            this.indentCache.clear();
        }
        setCurrentBounds(currentPageNum, currentScreenOffset);
        current.clearSubPages();

        next.setRange(-1, -1);
        next.clearSubPages();

        previous.setRange(-1, -1);
        previous.clearSubPages();

        this.pageIndex = pageIndex;
        this.forwardOffset = forwardOffset;
        this.backwardOffset = backwardOffset;
        this.reverse = reverse;
        for (Map.Entry<Integer, ArrayList<SubPageIndex>> entry : indentCache.entrySet()) {
            int key = entry.getKey();
            ArrayList<SubPageIndex> indent = entry.getValue();
            if (this.indentCache.get(key) != null) {
                continue;
            }
            int count = indent.size();
            ArrayList<SubPageIndex> newIndent_list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                SubPageIndex pageIndex2 = indent.get(i);
                SubPageIndex newIndent = pageIndex2.clone();
                Preconditions.checkState("newIndent.subPageNum != -1 should be true.", newIndent.subPageNum != -1);
                Preconditions.checkState("newIndent.subPageCount != -1 should be true.", newIndent.subPageCount != -1);
                newIndent_list.add(newIndent);
            }
            this.indentCache.put(key, newIndent_list);
        }
    }

    /**
     * Builds records for a screen opened partway into a page. For sub-page k, screens 0 to k-1
     * each get one record at indent 0 for sub-page i of the same page, and pageIndex becomes k.
     * Example: k = 2 on page 7 with 3 sub-pages fills keys 0 and 1 and sets pageIndex to 2.
     */
    private synchronized void initPageIndents(int pageNum, int subPageNumOffset, int subPageCount) {
        setCurrentBounds(pageNum, subPageNumOffset);

        indentCache.clear();
        pageIndex = 0;
        reverse = false;
        if (subPageNumOffset > 0) {
            pageIndex = subPageNumOffset;
            for (int i = 0; i < subPageNumOffset; i++) {
                ArrayList<SubPageIndex> indent = new ArrayList<SubPageIndex>();
                // This local variable shadows the field, which already holds subPageNumOffset.
                SubPageIndex pageIndex = new SubPageIndex();
                pageIndex.indent = 0;
                pageIndex.page = pageNum;
                pageIndex.subPageNum = i;
                pageIndex.subPageCount = subPageCount;
                indent.add(pageIndex);
                indentCache.put(i, indent);
            }
        }
    }

    /**
     * Renders the screen before current into canvas without committing the turn. Records for
     * pageIndex - 1 are stored only when none existed before and the result is RR_OK. The
     * RR_OK_NOT_ADD_TO_INDENT_CACHE result from the page-1 redraw is not cached and is reported to
     * the caller as RR_OK.
     */
    public synchronized RenderResult renderPrevious(Canvas canvas, ReadingTheme pageStyle) {
        if (busy) return RenderResult.RR_ERROR;
        ScreenIndex index = getPreviousScreen();
        if (index == null) return RenderResult.RR_ERROR;
        int prevPageIndex = pageIndex - 1;
        ArrayList<SubPageIndex> indent = indentCache.get(prevPageIndex);
        RenderResult renderResult = renderScreen(canvas, pageStyle, index, true, indent, prevPageIndex, true);
        if (indent == null) {
            synchronized (indentCache) {
                if (renderResult == RenderResult.RR_OK) {
                    updateIndentCache(prevPageIndex, index.subPages);
                }
            }
        }
        if (renderResult == RenderResult.RR_OK_NOT_ADD_TO_INDENT_CACHE) {
            renderResult = RenderResult.RR_OK;
        }
        return renderResult;
    }

    /**
     * noHistory selects the direction: false renders forward and true renders backward. The other
     * arguments are passed through unchanged.
     */
    public synchronized RenderResult renderScreen(Canvas canvas, ReadingTheme pageStyle, ScreenIndex index,
                                                  boolean noHistory, ArrayList<SubPageIndex> indent, int pageIndex, boolean isAddInCache) {
        RenderResult renderResult = RenderResult.RR_ERROR;

        if (!noHistory) {
            renderResult = renderForward(canvas, pageStyle, index, noHistory, indent, pageIndex, isAddInCache);
        } else {
            renderResult = renderBackward(canvas, pageStyle, index, noHistory, indent, pageIndex, isAddInCache);
        }
        return renderResult;
    }

    /**
     * Renders the screen after current using the records cached for pageIndex + 1, and caches its
     * records on a first RR_OK. current stays unchanged until nextPage.
     */
    public synchronized RenderResult renderNext(Canvas canvas, ReadingTheme pageStyle) {
        if (busy) return RenderResult.RR_ERROR;
        ScreenIndex index = getNextScreen();
        if (index == null) return RenderResult.RR_ERROR;
        int nextPageIndex = pageIndex + 1;
        ArrayList<SubPageIndex> indent = indentCache.get(nextPageIndex);
        RenderResult renderResult = renderScreen(canvas, pageStyle, index, false, indent, nextPageIndex, true);
        if (indent == null) {
            synchronized (indentCache) {
                if (renderResult == RenderResult.RR_OK) {
                    updateIndentCache(nextPageIndex, index.subPages);
                }
            }
        }
        return renderResult;
    }

    /**
     * canvas must be a ReflowCanvas, or the cast below throws.
     */
    public synchronized RenderResult renderWithBackground(Canvas canvas, ReadingTheme pageStyle, ScreenIndex index) {
        paint.reset();
        //获取绘制的目标bitmap
        Bitmap bitmap = ((ReflowCanvas) canvas).getTargetBitmap();
        // Tiles the target bitmap when the theme's bitmap id is above 0 and the bitmap is usable;
        // otherwise it fills with the theme's background colour.
        if (pageStyle.getBmpId() > 0 && bitmap != null && !bitmap.isRecycled()) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT));
            canvas.drawPaint(paint);
        } else {
            paint.setColor(pageStyle.getBackColor());
            canvas.drawPaint(paint);
        }
        // Restarts index at page 1, offset 0, and renders forward with no cached records and
        // without the engine cache.
        index.reset();
        RenderResult renderResult = renderScreen(canvas, pageStyle, index, false, null, 0, false);
        if (renderResult == RenderResult.RR_OK) {
            // A successful result is relabelled so callers do not store this layout as cached
            // records.
            renderResult = RenderResult.RR_OK_NOT_ADD_TO_INDENT_CACHE;
        }
        return renderResult;
    }

    private void savePrevious(ScreenIndex index) {
        previous.copyFrom(index);
    }

    private void setCurrentBounds(int startPage, int startOffset) {
        current.setRange(startPage, startOffset);
    }

    private void setNext(ScreenIndex index) {
        next.copyFrom(index);
    }

    /**
     * Clears busy, ending the block set by restoreState, then renders current in the direction
     * given by reverse.
     */
    public synchronized RenderResult renderCurrentPage(Canvas canvas, ReadingTheme pageStyle) {
        busy = false;
        ScreenIndex index = getCurrent();
        Preconditions.checkNotNull("index should not be null.", index);
        ArrayList<SubPageIndex> indent = indentCache.get(pageIndex);
        RenderResult renderResult = renderScreen(canvas, pageStyle, index, reverse, indent, pageIndex, true);
        if (indent == null) {
            synchronized (indentCache) {
                if (renderResult == RenderResult.RR_OK) {
                    updateIndentCache(pageIndex, index.subPages);
                }
            }
        }
        return renderResult;
    }

    /**
     * Stores clones under screen number count, so later edits to the live records, such as
     * renderForward rewriting subPageCount, do not change the cache. Each clone must have known
     * subPageNum and subPageCount.
     */
    private void updateIndentCache(int count, ArrayList<SubPageIndex> subPages) {
        int length = subPages.size();
        ArrayList<SubPageIndex> indent_list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            SubPageIndex pageIndex = subPages.get(i);
            SubPageIndex newIndent = pageIndex.clone();
            Preconditions.checkState("newIndent.subPageNum != -1 should be true.", newIndent.subPageNum != -1);
            Preconditions.checkState("newIndent.subPageCount != -1 should be true.", newIndent.subPageCount != -1);
            indent_list.add(newIndent);
        }
        indentCache.put(count, indent_list);
    }

    private void setCurrent(ScreenIndex index) {
        current.copyFrom(index);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public synchronized void release() {
        releaseEngine();
    }

    private void logReflowError(PDFReflowException e) {
        Logger.error("PDFReflowViewLogic", "showReflowException: ", e);
    }

    /**
     * RR_OK_NOT_ADD_TO_INDENT_CACHE marks a successful render whose layout must not be cached.
     */
    public enum RenderResult {
        RR_ERROR,
        RR_OK,
        RR_FALSE,
        RR_OK_NOT_ADD_TO_INDENT_CACHE;
    }
}
