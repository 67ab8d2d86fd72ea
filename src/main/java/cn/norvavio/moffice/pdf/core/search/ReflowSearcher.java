/*
 * Finds occurrences of a text in a reflowed PDF document one screen at a time, where a screen is a
 * ScreenIndex made of sub-pages that may run across a page boundary. startSearch scans forward
 * from a given screen. searchNext and searchPrevious first ask the loaded page's search for
 * another match; only when it has none do they move to the neighbouring screen and scan screens in
 * that direction until a hit, a cancel, or a wrap that finds nothing. Each fully laid-out screen
 * is stored in resultsByScreen under its screen number, with forward layout using numbers of zero
 * and above and backward layout negative ones, so later passes replay its sub-pages instead of
 * computing the layout again. Hits are written into the caller's SearchResult, with rectangles
 * mapped through the page's display matrix; the search entry points and releaseReflow are
 * synchronized, while cancel only sets a flag that the scan loops check between screens.
 */
package cn.norvavio.moffice.pdf.core.search;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Pair;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;
import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflower;
import cn.norvavio.moffice.pdf.core.reflow.PDFReflowException;
import cn.norvavio.moffice.pdf.core.reflow.ReflowCache;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex.SubPageIndex;
import cn.norvavio.moffice.pdf.core.search.SearchResult.ResultType;

import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All state lives in these fields and carries over between calls: searchNext and searchPrevious
 * resume from currentPosition, the loaded page search and the neighbour screens left by the last
 * scan, so startSearch has to run first, since until then reflowSearch is null.
 */
public class ReflowSearcher {
    private static final String TAG = "PDFSearchReflow";
    /**
     * Private reflower over the caller's document and parameters with its own ReflowCache; every
     * page opened during a search comes from it, and closeAll on it discards those pages when a
     * search restarts or wraps.
     */
    private PDFPageReflower reflowDocument;
    /**
     * Text passed to findStart for every sub-page searched; set by startSearch.
     */
    private String searchText;
    /**
     * Page search of the page last opened through loadReflowSearch; match tests, findStart and
     * result rectangles all go to it, and searchNext or searchPrevious ask it for another match
     * before moving to another screen.
     */
    private PDFPageReflowSearch reflowSearch;
    /**
     * True from resetState until finishSearch, that is while one of the search calls runs.
     */
    private boolean searching;
    /**
     * Set by cancel, which is not synchronized and so can run while a search holds the lock; scan
     * loops test it before each screen and finishSearch turns it into a cancel result.
     */
    private boolean cancelled;
    /**
     * Copy of the screen startSearch began from; after a wrap, scanForward stops once the next
     * screen lies past its end.
     */
    private ScreenIndex startPosition;
    /**
     * Screen holding the last published hit; the next step in either direction starts from it.
     */
    private ScreenIndex currentPosition;
    /**
     * Set when forward layout ran past the last page back to page 1; the next screen scanned then
     * drops all history, renumbers from 0 and reports its hit as forwardToFirst.
     */
    private boolean wrapToFirst;
    /**
     * Backward counterpart of wrapToFirst: set after running before page 1 to the last page,
     * renumbering from -1 and reporting backwardToLast.
     */
    private boolean wrapToLast;
    /**
     * Number of the screen being scanned and its key in resultsByScreen; forward moves add one and
     * backward moves subtract one.
     */
    private int matchIndex = 0;
    /**
     * Set once a scan has crossed either end of the document; together with firstResultPending it
     * enables the stop checks that end a scan finding nothing.
     */
    private boolean searchWrapped;
    /**
     * True from startSearch until the first hit, so the wrap stop checks apply only while no hit
     * has been found.
     */
    private boolean firstResultPending = true;
    /**
     * Page and sub-page number (the latter kept in hitSubPageCount) of the last hit; -1 before any
     * hit and from the start of each scan until it hits.
     */
    private int hitPage = -1;
    private int hitSubPageCount = -1;
    /**
     * Index into currentPosition's sub-pages where a backward scan resumes: forward layout leaves
     * it on the last sub-page, a backward hit sets it to the hit page's sub-page, and a value
     * equal to the sub-page count means start from the end of history.
     */
    private int historyIndex = -1;
    /**
     * Sub-pages of every fully laid-out screen keyed by screen number; each entry holds resolved
     * sub-page numbers and counts, and scans replay an entry rather than compute layout again.
     */
    private HashMap<Integer, ArrayList<SubPageIndex>> resultsByScreen = new HashMap<Integer, ArrayList<SubPageIndex>>();
    /**
     * Output of prepareNextScreen and preparePrevScreen: the neighbouring screen and whether
     * reaching it wrapped around the document; both parts are null until one of them runs.
     */
    private Pair<ScreenIndex, Boolean> nextScreenPair = new Pair<ScreenIndex, Boolean>(null, null);
    /**
     * Screen after currentPosition, taken from the last forward layout that finished a screen;
     * searchNext moves to it, and a backward search of a sub-page with no hit clears it.
     */
    private ScreenIndex nextPosition;
    /**
     * Screen before currentPosition, the backward counterpart of nextPosition, cleared when a
     * forward search of a sub-page finds nothing.
     */
    private ScreenIndex prevPosition;

    /**
     * Fails through Preconditions on a null reflower; builds a separate reflower with a new
     * ReflowCache(2) that shares only the document and params with the given one.
     */
    public ReflowSearcher(PDFPageReflower reflow) {
        Preconditions.requireNonNull(reflow);
        this.reflowDocument = new PDFPageReflower(reflow.getDocument(), new ReflowCache(2), reflow.getParams());
    }

    /**
     * Both helpers act on the page search loadReflowSearch loaded last; the scans call them only
     * after containsSubPage returned true for that sub-page.
     */
    private boolean hasForwardMatch() {
        return this.reflowSearch.searchNext();
    }

    private boolean hasBackwardMatch() {
        return this.reflowSearch.searchPrevious();
    }

    private boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only valid right after a successful searchNext or searchPrevious on the loaded page; an
     * empty array fails the precondition.
     */
    private RectF[] getMatchRects() {
        RectF[] results = this.reflowSearch.getResults();
        Preconditions.checkArgument("invoke this method only if have found a result", results.length > 0);
        return results;
    }

    /**
     * Run at the start of each public search so a cancel from an earlier search does not stop this
     * one.
     */
    private void resetState() {
        this.searching = true;
        this.cancelled = false;
    }

    /**
     * Restarts from scratch: copies the start screen, clears the neighbour screens and wrap flags,
     * closes all reflowed pages, then scans forward; result must not be null. currentSearchNum
     * becomes the first screen number, so history recorded under that key is replayed.
     */
    public synchronized void startSearch(SearchResult result, ScreenIndex startScreenIndex, int currentSearchNum,
            String searchText) {
        resetState();
        Preconditions.requireNonNull(result);
        this.startPosition = new ScreenIndex(startScreenIndex, true);
        this.searchText = searchText;
        this.currentPosition = new ScreenIndex(startPosition);
        this.matchIndex = currentSearchNum;
        this.nextPosition = null;
        this.prevPosition = null;
        // Arms the wrap stop check in scanForward until this search finds its first hit.
        this.firstResultPending = true;
        this.wrapToFirst = false;
        this.wrapToLast = false;
        this.searchWrapped = false;
        // Pages left open by an earlier search are dropped before laying out again.
        this.reflowDocument.closeAll();
        try {
            scanForward(startPosition, result);
            // A first hit found only after wrapping is reported as normal rather than
            // forwardToFirst.
            if (result.getType() == ResultType.forwardToFirst) {
                setSearchState(result, ResultType.normal);
            }
        } catch (PDFReflowException e) {
            Logger.warn(TAG, "searchFirst: ", e);
            // A layout failure ends the search with type none.
            setSearchState(result, ResultType.none);
        }
        this.finishSearch(result);
    }

    /**
     * Steps to the previous hit: another match earlier on the loaded page is published at once;
     * otherwise the search moves to the previous screen, remembered or computed, and scans
     * backward screen by screen.
     */
    public synchronized void searchPrevious(SearchResult result) {
        resetState();
        if (this.reflowSearch.searchPrevious()) {
            RectF[] rects = this.getMatchRects();
            // Reports the screen's end page and end sub-page when set, else its start ones; both
            // still -1 fails the precondition.
            int reflowPageNum = currentPosition.getEndPage() != -1 ? currentPosition.getEndPage() : currentPosition.getStartPage();
            int reflowSubPageNum = currentPosition.getEndOffset() != -1 ? currentPosition.getEndOffset() : currentPosition.getStartOffset();
            Preconditions.checkArgument("reflowPageNum != -1 && reflowSubPageNum != -1 should be true.",
                    reflowPageNum != -1 && reflowSubPageNum != -1);
            // negativeScan, passed on as the result's finished flag, is true whenever the screen's
            // end is still unset; offsets are 0 in X and the last sub-page indent in Y.
            boolean negativeScan = currentPosition.getEndPage() == -1 || currentPosition.getEndOffset() == -1;
            publishResult(result, rects, ResultType.normal, currentPosition, reflowPageNum, reflowSubPageNum, negativeScan,
                    0.0f, currentPosition.getLastSubPage().indent, hitPage, hitSubPageCount,
                    matchIndex, false);
        } else {
            // With no previous screen remembered and the resume index at the screen's first entry,
            // the previous screen is computed now from currentPosition, along with whether
            // reaching it wraps.
            if (historyIndex == 0 && prevPosition == null) {
                preparePrevScreen(currentPosition, matchIndex);
                Preconditions.requireNonNull("mPair.first should not be null", nextScreenPair.first);
                prevPosition = nextScreenPair.first;
                wrapToLast = nextScreenPair.second.booleanValue();
            }
            try {
                // Moving backward voids the forward neighbour and the forward wrap.
                nextPosition = null;
                wrapToFirst = false;
                if (prevPosition != null) {
                    // A previous screen starting on a later page than the current one ends means
                    // the step crossed page 1 to the end of the document.
                    if (prevPosition.getStartPage() > currentPosition.getEndPage()) {
                        wrapToLast = true;
                    }
                    // The old screen becomes the forward neighbour, and the new one passes through
                    // keepLastSubPage before the backward scan.
                    nextPosition = currentPosition;
                    currentPosition = prevPosition;
                    currentPosition.keepLastSubPage();
                    prevPosition = null;
                    // After a wrap the kept sub-page is reset to indent 0, sub-page -1 and count
                    // -1 with no end offset; the backward scan resolves -1 to the page's last
                    // sub-page when it opens the page.
                    if (wrapToLast) {
                        currentPosition.getLastSubPage().indent = 0;
                        currentPosition.getLastSubPage().subPageNum = -1;
                        currentPosition.getLastSubPage().subPageCount = -1;
                        currentPosition.setEndOffset(-1);
                    }
                    // One screen back; historyIndex one past the last sub-page makes
                    // scanBackwardInScreen start at the end of the recorded history instead of
                    // looking up a sub-page.
                    matchIndex--;
                    historyIndex = currentPosition.getSubPageCount();
                }
                // With no previous screen this rescans currentPosition backward from historyIndex.
                scanBackward(currentPosition, result);
            } catch (PDFReflowException e) {
                Logger.warn(TAG, "searchPrev", e);
                setSearchState(result, ResultType.none);
            }
        }
        this.finishSearch(result);
    }

    /**
     * Returns the map itself, so later scans and clearResults change what the caller holds.
     */
    public HashMap<Integer, ArrayList<SubPageIndex>> getResults() {
        return resultsByScreen;
    }

    public boolean isStarted() {
        return startPosition != null;
    }

    public boolean isSearching() {
        return searching;
    }

    /**
     * Only raises the flag; the running scan notices it before its next screen, and even a search
     * that already found its hit ends as cancel in finishSearch.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Called at the end of every public search; a cancel requested meanwhile overrides whatever
     * type the scan set.
     */
    private void finishSearch(SearchResult result) {
        if (this.isCancelled()) {
            setSearchState(result, ResultType.cancel);
        }
        searching = false;
    }

    /**
     * Mirror of searchPrevious: another match on the loaded page is published directly; otherwise
     * the search moves to the remembered next screen, if any, and scans forward.
     */
    public synchronized void searchNext(SearchResult result) {
        resetState();
        if (this.reflowSearch.searchNext()) {
            RectF[] rects = getMatchRects();
            // Same position rules as in searchPrevious, but the X offset is the first sub-page
            // indent and Y is 0.
            int reflowPageNum = currentPosition.getEndPage() != -1 ? currentPosition.getEndPage() : currentPosition.getStartPage();
            int reflowSubPageNum = currentPosition.getEndOffset() != -1 ? currentPosition.getEndOffset() : currentPosition.getStartOffset();
            Preconditions.checkArgument("reflowPageNum != -1 && reflowSubPageNum != -1 should be true.",
                    reflowPageNum != -1 && reflowSubPageNum != -1);
            boolean negativeScan = currentPosition.getEndPage() == -1 || currentPosition.getEndOffset() == -1;
            publishResult(result, rects, ResultType.normal, currentPosition, reflowPageNum, reflowSubPageNum, negativeScan,
                    currentPosition.getFirstSubPage().indent, 0.0f, hitPage, hitSubPageCount,
                    matchIndex, false);
        } else {
            try {
                // Moving forward voids the backward neighbour and the backward wrap.
                prevPosition = null;
                wrapToLast = false;
                if (nextPosition != null) {
                    // A next screen ending on an earlier page than the current one starts means
                    // layout wrapped past the last page to page 1.
                    if (nextPosition.getEndPage() < currentPosition.getStartPage()) {
                        wrapToFirst = true;
                    }
                    // The old screen becomes the backward neighbour, and the new one passes
                    // through keepFirstSubPage before the forward scan.
                    prevPosition = currentPosition;
                    currentPosition = nextPosition;
                    currentPosition.keepFirstSubPage();
                    nextPosition = null;
                    // After a wrap the first sub-page is opened from the top: its indent, used as
                    // the scroll offset, is set to 0.
                    if (wrapToFirst) {
                        currentPosition.getSubPage(0).indent = 0;
                    }
                    matchIndex++;
                }
                // Without a remembered next screen this continues scanning currentPosition from
                // its last sub-page.
                scanForward(currentPosition, result);
            } catch (PDFReflowException e) {
                Logger.warn(TAG, "searchNext", e);
                setSearchState(result, ResultType.none);
            }
        }
        this.finishSearch(result);
    }

    /**
     * Scans screens forward from start until one yields a hit, the loop is cancelled, or, after a
     * wrap with no hit yet, the scan reaches past start or wraps again; each fully laid-out screen
     * is recorded under matchIndex, and the next screen comes from its SearchStep.
     */
    private void scanForward(ScreenIndex start, SearchResult result) throws PDFReflowException {
        // Guards the one-time reset after a wrap within this call.
        boolean firstScreen = true;
        // Clears old rectangles and sets type none, which stands if no hit is found.
        result.clearRects();
        setSearchState(result, ResultType.none);
        this.hitPage = -1;
        this.hitSubPageCount = -1;
        // Works on a new ScreenIndex built from start; start itself is only read, for the stop
        // checks.
        ScreenIndex current = new ScreenIndex(start);
        while (current != null && !isCancelled()) {
            // The first screen after a wrap drops all history and pages and restarts numbering at
            // 0, so keys recorded before the wrap are not mixed with the new numbering.
            if (wrapToFirst) {
                searchWrapped = true;
                if (firstScreen) {
                    firstScreen = false;
                    resultsByScreen.clear();
                    reflowDocument.closeAll();
                    matchIndex = 0;
                }
            }
            // Null history means this screen number was never laid out completely, so findMatch
            // computes the layout.
            ArrayList<SubPageIndex> searchHistory = resultsByScreen.get(matchIndex);
            SearchStep step = findMatch(current, false, searchHistory, matchIndex);
            // done means the whole screen was laid out; its sub-pages are cloned into history the
            // first time, each with a resolved sub-page number and count.
            if (step.done) {
                if (searchHistory == null) {
                    int nb = current.subPages.size();
                    searchHistory = new ArrayList<SubPageIndex>(nb);
                    for (int i = 0; i < nb; i++) {
                        SubPageIndex newIndent = current.subPages.get(i).clone();
                        Preconditions.checkArgument("newIndent.subPageNum != -1 should be true.", newIndent.subPageNum != -1);
                        Preconditions.checkArgument("newIndent.subPageCount != -1 should be true.",
                                newIndent.subPageCount != -1);
                        searchHistory.add(newIndent);
                    }
                    resultsByScreen.put(matchIndex, searchHistory);
                }
                // The neighbour computed after the screen's end is where the loop continues.
                nextPosition = step.nextPosition;
            }
            // A hit ends the scan: currentPosition takes this screen, and the type is
            // forwardToFirst while wrapToFirst is set.
            if (step.found) {
                firstResultPending = false;
                currentPosition = current;
                hitPage = step.hitPage;
                hitSubPageCount = step.hitSubPage;
                final ResultType resultType = wrapToFirst ? ResultType.forwardToFirst : ResultType.normal;
                RectF[] rects = getMatchRects();
                int reflowPageNum = currentPosition.getEndPage() != -1 ? currentPosition.getEndPage() : currentPosition.getStartPage();
                int reflowSubPageNum = currentPosition.getEndOffset() != -1 ? currentPosition.getEndOffset() : currentPosition.getStartOffset();
                Preconditions.checkArgument("reflowPageNum != -1 && reflowSubPageNum != -1 should be true.",
                        reflowPageNum != -1 && reflowSubPageNum != -1);
                boolean negativeScan = currentPosition.getEndPage() == -1 || currentPosition.getEndOffset() == -1;
                publishResult(result, rects, resultType, currentPosition, reflowPageNum, reflowSubPageNum, negativeScan,
                        currentPosition.getFirstSubPage().indent, 0.0f, step.hitPage, step.hitSubPage,
                        step.screenIndex, wrapToFirst);
                // A wrap detected while laying out this screen is kept for the next forward step.
                wrapToFirst = step.wrapped;
                break;
            } else if (!step.done) {
                continue;
            } else if (searchWrapped && firstResultPending) {
                if ((nextPosition.getEndPage() > start.getEndPage())
                        || (nextPosition.getEndPage() == start.getEndPage() && nextPosition.getEndOffset() > start.getEndOffset())
                        || step.wrapped) {
                    break;
                }
            }
            // Advance one screen; a wrap reported by this step takes effect on the next iteration,
            // where history is dropped.
            prevPosition = current;
            current = nextPosition;
            nextPosition = null;
            matchIndex++;
            if (!wrapToFirst) {
                // Remember state to wrap at next screen
                wrapToFirst = step.wrapped;
            }
        }
    }

    /**
     * Forgets every recorded screen, so later scans lay out again.
     */
    public void clearResults() {
        resultsByScreen.clear();
    }

    /**
     * back picks the direction; both paths return a SearchStep and may set nextScreenPair.
     */
    private SearchStep findMatch(ScreenIndex screenIndex, boolean back, ArrayList<SubPageIndex> searchHistory,
            int searchNum) {
        if (!back) {
            return scanForwardInScreen(screenIndex, searchHistory, searchNum);
        }
        return scanBackwardInScreen(screenIndex, searchHistory, searchNum);
    }

    /**
     * Computes the screen after currentKey into nextScreenPair: a recorded screen searchNum + 1
     * starts at its first sub-page; otherwise the next sub-page of the same page, else sub-page 0
     * of the next page with indent 0 and count 0 until opened, else page 1 with the wrap flag. For
     * example, sub-page 1 of 4 on page 3 gives page 3 sub-page 2, and the last sub-page of page 10
     * in a 10-page document gives page 1.
     */
    private void prepareNextScreen(ScreenIndex currentKey, int searchNum) {
        ScreenIndex screenIndex;
        boolean wrapBackward = false;
        ArrayList<SubPageIndex> nextSearchHistory = resultsByScreen.get(searchNum + 1);
        if (nextSearchHistory != null) {
            SubPageIndex last = nextSearchHistory.get(0);
            screenIndex = new ScreenIndex(last.page, last.subPageNum, -1, -1);
            screenIndex.appendSubPageCopy(last);
        } else {
            // Without history the next number must not be negative, since negative numbers come
            // only from backward layout.
            Preconditions.checkArgument("nextScreenNum >= 0 should be true.", (searchNum + 1) >= 0);
            SubPageIndex last = currentKey.getLastSubPage();
            if (last.subPageNum < last.subPageCount - 1) {
                screenIndex = new ScreenIndex(last.page, last.subPageNum + 1, -1, -1);
                screenIndex.appendSubPage(last.indent, last.page, last.subPageNum + 1, last.subPageCount);
            } else if (last.page < this.reflowDocument.getPageCount()) {
                screenIndex = new ScreenIndex(last.page + 1, 0, -1, -1);
                screenIndex.appendSubPage(0, last.page + 1, 0, 0);
            } else {
                screenIndex = new ScreenIndex(1, 0, -1, -1);
                screenIndex.appendSubPage(0, 1, 0, 0);
                wrapBackward = true;
            }
        }
        Preconditions.requireNonNull("nextScreenIndex should not be null", screenIndex);
        nextScreenPair = Pair.create(screenIndex, wrapBackward);
    }

    /**
     * Lays out one screen forward from current's last sub-page, searching each sub-page as it is
     * added. With history it replays the recorded sub-pages after that one; without it, it
     * continues onto the next page while the sub-page is its page's last and space remains. A hit
     * returns early with done false once the following sub-page is in place; reaching the end sets
     * the screen's end, computes the next screen and returns done true.
     */
    private SearchStep scanForwardInScreen(ScreenIndex current, ArrayList<SubPageIndex> searchHistory, int searchNum) {
        int totalPage, reflowPageNum, subPageNum, hitPage, hitSubPage;
        Float scrollY, scrollX;
        PDFPageReflow reflow;
        boolean matched, currentIsReview;
        // Selects whether recorded indents are used as the Y scroll offset (screen numbers 0 and
        // above) or as the X offset passed to getOrOpenPage with true (negative numbers).
        currentIsReview = searchNum >= 0;
        totalPage = this.reflowDocument.getDocument().getPageCount();
        // Null until current's last sub-page has been located in history.
        Integer iHistory = null;
        scrollY = null;
        reflowPageNum = subPageNum = 0;
        reflow = null;
        matched = false;
        hitPage = -1;
        hitSubPage = -1;
        scrollX = null;
        while (true) {
            Integer nextHistory;
            if (searchHistory != null) {
                // First pass: find current's last sub-page in the history; if it is absent the
                // index stays 0.
                if (iHistory == null) {
                    iHistory = 0;
                    for (int i = 0, nb = searchHistory.size(); i < nb; ++i) {
                        if (searchHistory.get(i).page == current.getLastSubPage().page
                                && searchHistory.get(i).subPageNum == current.getLastSubPage().subPageNum) {
                            iHistory = i;
                            break;
                        }
                    }
                    Preconditions.checkArgument("iHistory < n should be true.", iHistory < searchHistory.size());
                } else if (iHistory > searchHistory.size() - 1) {
                    current.setEndPage(reflowPageNum);
                    current.setEndOffset(subPageNum);
                    break;
                }
                nextHistory = iHistory + 1;
                SubPageIndex last = searchHistory.get(iHistory);
                reflowPageNum = last.page;
                subPageNum = last.subPageNum;
                int subPageCount = last.subPageCount;
                if (currentIsReview) {
                    scrollY = last.indent;
                    // Sub-pages already in the screen only get their count updated; others are
                    // appended with the recorded indent.
                    if (!current.containsSubPage(reflowPageNum, subPageNum)) {
                        current.appendSubPage(scrollY, reflowPageNum, subPageNum, subPageCount);
                    } else {
                        current.updateSubPage(reflowPageNum, subPageNum, subPageCount);
                    }
                } else {
                    scrollX = last.indent;
                    if (!current.containsSubPage(reflowPageNum, subPageNum)) {
                        current.appendSubPage(scrollX, reflowPageNum, subPageNum, subPageCount);
                    } else {
                        current.updateSubPage(reflowPageNum, subPageNum, subPageCount);
                    }
                }
                // A hit from the previous sub-page is returned now that the following sub-page has
                // been added.
                if (matched) {
                    return new SearchStep(true, false, hitPage, hitSubPage, searchNum);
                }
                // Keeps historyIndex on the screen's last sub-page for a later backward scan.
                historyIndex = current.getSubPageCount() - 1;
            } else {
                // No history is allowed only for forward numbers, so scrollY is the offset used
                // from here on.
                Preconditions.checkArgument("If current forward requested screen has no history, then screenNum >= 0 must be true.",
                        searchNum >= 0);
                int nextPageNum;
                // Second and later passes: decide whether the sub-page just searched continues
                // onto the next page.
                if (scrollY != null) {
                    int subPageCount = reflow.getSubPageCount();
                    // The page's bottom offset becomes the starting indent on the next page, and
                    // the real sub-page count replaces the placeholder.
                    scrollY = reflow.getBottomOffset();
                    current.getLastSubPage().subPageCount = subPageCount;
                    // The screen ends unless the sub-page is its page's last, a next page exists
                    // and some offset remains; for example, sub-page 2 of 3 on page 7 with a
                    // bottom offset of 150 adds page 8, sub-page 0, at indent 150.
                    if (subPageNum != subPageCount - 1 || (nextPageNum = reflowPageNum + 1) > totalPage
                            || scrollY <= 0.0f) {
                        current.setEndPage(reflowPageNum);
                        current.setEndOffset(subPageNum);
                        break;
                    }
                    current.appendSubPage(scrollY, nextPageNum, 0, 0);
                    if (matched) {
                        return new SearchStep(true, false, hitPage, hitSubPage, searchNum);
                    }
                    subPageNum = 0;
                } else {
                    // First pass: start at current's last sub-page with its own indent.
                    scrollY = current.getLastSubPage().indent;
                    nextPageNum = current.getLastSubPage().page;
                    subPageNum = current.getLastSubPage().subPageNum;
                }
                historyIndex = current.getSubPageCount() - 1;
                reflowPageNum = nextPageNum;
                // nextHistory stays null on this path, so iHistory never leaves null.
                nextHistory = iHistory;
            }
            try {
                // Opens the page at the chosen offset; each path above sets one offset before this
                // point.
                if (scrollY != null) {
                    reflow = this.reflowDocument.getOrOpenPage(reflowPageNum, scrollY.floatValue(), 0.0f, false);
                } else if (scrollX != null) {
                    reflow = this.reflowDocument.getOrOpenPage(reflowPageNum, 0.0f, scrollX.floatValue(), true);
                } else {
                    Preconditions.fail("It should not reach to here.");
                }
                loadReflowSearch(reflow);
                // Only when findStart accepts this sub-page is a forward match tried; a hit
                // records its page and sub-page.
                if (containsSubPage(subPageNum, 0)) {
                    matched = hasForwardMatch();
                    if (matched) {
                        hitPage = reflowPageNum;
                        hitSubPage = subPageNum;
                    }
                }
            } catch (PDFReflowException e) {
                Logger.error(TAG, "PDFReflowException", e);
                Preconditions.fail("It should not reach to here.");
            }
            // A sub-page without a hit voids the remembered previous screen and backward wrap.
            if (!matched) {
                prevPosition = null;
                wrapToLast = false;
            }
            iHistory = nextHistory;
        }
        // End reached: compute the following screen and whether getting there wraps.
        prepareNextScreen(current, searchNum);
        Preconditions.requireNonNull("mPair.first should not be null", nextScreenPair.first);
        return new SearchStep(matched, true, hitPage, hitSubPage, searchNum, nextScreenPair.first,
                null, nextScreenPair.second.booleanValue());
    }

    /**
     * Backward counterpart of scanForwardInScreen: grows the screen toward earlier sub-pages,
     * either replaying history from historyIndex downward or, without history, stepping to the
     * previous page while the screen begins at a page's sub-page 0 and the top offset is positive.
     * On finishing it sets the screen's start and end offset and computes the previous screen; a
     * hit returns early with done false once the preceding sub-page is added.
     */
    private SearchStep scanBackwardInScreen(ScreenIndex current, ArrayList<SubPageIndex> searchHistory, int searchNum) {
        int reflowPageNum, subPageNum, subPageCount, hitPage, hitSubPage;
        Float scrollY, scrollX;
        boolean matched, nowIsReview;
        nowIsReview = searchNum >= 0;
        Integer iHistory = null;
        reflowPageNum = subPageNum = subPageCount = 0;
        scrollX = scrollY = null;
        matched = false;
        hitPage = -1;
        hitSubPage = -1;
        while (true) {
            if (searchHistory != null) {
                if (iHistory == null) {
                    // Starts one past the end of history unless historyIndex points at a sub-page
                    // of current that is found in the history.
                    iHistory = searchHistory.size();
                    if (historyIndex < current.getSubPageCount()) {
                        for (int i = 0, nb = searchHistory.size(); i < nb; ++i) {
                            if (searchHistory.get(i).page == current.getSubPage(historyIndex).page
                                    && searchHistory.get(i).subPageNum == current.getSubPage(historyIndex).subPageNum) {
                                iHistory = i;
                                break;
                            }
                        }
                    }
                } else if (iHistory.intValue() <= 0) {
                    current.setStartPage(reflowPageNum);
                    current.setStartOffset(subPageNum);
                    current.setEndOffset(current.getLastSubPage().subPageNum);
                    break;
                }
                // Step one entry back and search it.
                iHistory = iHistory.intValue() - 1;
                SubPageIndex last = searchHistory.get(iHistory);
                reflowPageNum = last.page;
                subPageNum = last.subPageNum;
                subPageCount = last.subPageCount;
                // historyIndex is raised for each newly added sub-page and lowered once per step,
                // so its net change is 0 after an addition and -1 otherwise.
                if (nowIsReview) {
                    scrollY = last.indent;
                    if (!current.containsSubPage(reflowPageNum, subPageNum)) {
                        historyIndex++;
                        current.addSubPage(scrollY, reflowPageNum, subPageNum, subPageCount, true);
                    } else {
                        current.updateSubPage(reflowPageNum, subPageNum, subPageCount);
                    }
                } else {
                    scrollX = last.indent;
                    if (!current.containsSubPage(reflowPageNum, subPageNum)) {
                        historyIndex++;
                        current.addSubPage(scrollX, reflowPageNum, subPageNum, subPageCount, true);
                    } else {
                        current.updateSubPage(reflowPageNum, subPageNum, subPageCount);
                    }
                }
                // A hit from the previous step is returned now that the preceding sub-page is in
                // the screen.
                if (matched) {
                    current.setEndOffset(current.getLastSubPage().subPageNum);
                    return new SearchStep(true, false, hitPage, hitSubPage, searchNum);
                }
                historyIndex--;
            } else {
                // No history is allowed only for negative screen numbers, so scrollX is the offset
                // used here.
                Preconditions.checkArgument("If current backward requested screen has no history,then screenNum < 0 must be true.",
                        searchNum < 0);
                // First pass: start at current's first sub-page, which may still hold sub-page -1.
                if (scrollX == null) {
                    scrollX = current.getFirstSubPage().indent;
                    reflowPageNum = current.getFirstSubPage().page;
                    subPageNum = current.getFirstSubPage().subPageNum;
                } else {
                    // Later passes fill the first sub-page with the number and count found on
                    // opening, then stop unless it is sub-page 0, an earlier page exists and the
                    // top offset is positive.
                    current.getFirstSubPage().subPageNum = subPageNum;
                    current.getFirstSubPage().subPageCount = subPageCount;
                    if (subPageNum != 0 || reflowPageNum <= 1 || scrollX <= 0.0f) {
                        current.setStartPage(reflowPageNum);
                        current.setStartOffset(subPageNum);
                        current.setEndOffset(current.getLastSubPage().subPageNum);
                        break;
                    }
                    // Moves to the previous page with sub-page -1, resolved after opening, and the
                    // top offset as its indent; for example, sub-page 0 of page 4 with a top
                    // offset of 120 adds page 3 at indent 120, and if page 3 has 5 sub-pages the
                    // -1 becomes 4.
                    reflowPageNum--;
                    if (!current.containsSubPage(reflowPageNum, -1)) {
                        current.addSubPage(scrollX, reflowPageNum, -1, 0, true);
                        historyIndex++;
                    }
                    if (matched) {
                        current.setEndOffset(current.getLastSubPage().subPageNum);
                        return new SearchStep(true, false, hitPage, hitSubPage, searchNum);
                    }
                    subPageNum = -1;
                }
                historyIndex--;
            }
            PDFPageReflow reflow = null;
            try {
                if (scrollY != null) {
                    reflow = this.reflowDocument.getOrOpenPage(reflowPageNum, scrollY.floatValue(), 0.0f, false);
                } else if (scrollX != null) {
                    // Without history the opened page gives the real count, resolves -1 to its
                    // last sub-page and supplies the top offset for the next pass.
                    reflow = this.reflowDocument.getOrOpenPage(reflowPageNum, 0.0f, scrollX.floatValue(), true);
                    if (searchHistory == null) {
                        subPageCount = reflow.getSubPageCount();
                        if (subPageNum == -1) {
                            subPageNum = subPageCount - 1;
                        }
                        scrollX = reflow.getTopOffset();
                    }
                } else {
                    Preconditions.fail("It should not reach to here.");
                    reflow = null;
                }
            } catch (PDFReflowException e) {
                Logger.error(TAG, "PDFReflowException", e);
                Preconditions.fail("It should not reach to here.");
            }
            if (reflow != null) {
                try {
                    loadReflowSearch(reflow);
                    // Search direction -1 here; a hit records its page and sub-page.
                    if (containsSubPage(subPageNum, -1)) {
                        matched = hasBackwardMatch();
                        if (matched) {
                            hitPage = reflowPageNum;
                            hitSubPage = subPageNum;
                        }
                    }
                } catch (PDFReflowException e) {
                    Logger.error(TAG, "PDFReflowException", e);
                    Preconditions.fail("It should not reach to here.");
                }
            }
            // A sub-page without a hit voids the remembered next screen and forward wrap.
            if (!matched) {
                nextPosition = null;
                wrapToFirst = false;
            }
        }
        // Compute the preceding screen and whether reaching it wraps.
        preparePrevScreen(current, searchNum);
        Preconditions.requireNonNull("mPair.first should not be null", nextScreenPair.first);
        return new SearchStep(matched, true, hitPage, hitSubPage, searchNum, null,
                nextScreenPair.first, nextScreenPair.second.booleanValue());
    }

    /**
     * Backward counterpart of scanForward, numbering screens downward and typing hits reached
     * after a wrap as backwardToLast.
     */
    private void scanBackward(ScreenIndex start, SearchResult result) throws PDFReflowException {
        // Here false means the post-wrap reset has not yet run.
        boolean firstScreen = false;
        result.clearRects();
        setSearchState(result, ResultType.none);
        this.hitPage = -1;
        hitSubPageCount = -1;
        ScreenIndex current = new ScreenIndex(start);
        while (current != null && !isCancelled()) {
            // The first screen after a wrap drops history and pages and renumbers from -1.
            if (wrapToLast) {
                searchWrapped = true;
                if (!firstScreen) {
                    firstScreen = true;
                    resultsByScreen.clear();
                    reflowDocument.closeAll();
                    matchIndex = -1;
                }
            }
            ArrayList<SubPageIndex> searchHistory = resultsByScreen.get(matchIndex);
            SearchStep step = findMatch(current, true, searchHistory, matchIndex);
            // A finished screen is recorded once, and its previous neighbour is kept for the next
            // step.
            if (step.done) {
                if (searchHistory == null) {
                    int nb = current.subPages.size();
                    searchHistory = new ArrayList<SubPageIndex>(nb);
                    for (int i = 0; i < nb; i++) {
                        SubPageIndex newIndent = current.subPages.get(i).clone();
                        Preconditions.checkArgument("newIndent.subPageNum != -1 should be true.",
                                (newIndent.subPageNum != -1));
                        Preconditions.checkArgument("newIndent.subPageCount != -1 should be true.",
                                (newIndent.subPageCount != -1));
                        searchHistory.add(newIndent);
                    }
                    resultsByScreen.put(matchIndex, searchHistory);
                }
                prevPosition = step.prevPosition;
            }
            // historyIndex is set to the hit page's position in the screen, so a later backward
            // scan resumes there.
            if (step.found) {
                firstResultPending = false;
                historyIndex = current.findSubPageIndex(step.hitPage);
                currentPosition = current;
                hitPage = step.hitPage;
                hitSubPageCount = step.hitSubPage;
                ResultType resultType = wrapToLast ? ResultType.backwardToLast : ResultType.normal;
                RectF[] rects = getMatchRects();
                int reflowPageNum = currentPosition.getEndPage() != -1 ? currentPosition.getEndPage() : currentPosition.getStartPage();
                int reflowSubPageNum = currentPosition.getEndOffset() != -1 ? currentPosition.getEndOffset() : currentPosition.getStartOffset();
                Preconditions.checkArgument("reflowPageNum != -1 && reflowSubPageNum != -1 should be true.",
                        reflowPageNum != -1 && reflowSubPageNum != -1);
                boolean negativeScan = currentPosition.getEndPage() == -1 || currentPosition.getEndOffset() == -1;
                // After a wrap the result reports the screen's start page and sub-page and marks
                // it finished.
                if (wrapToLast) {
                    reflowPageNum = currentPosition.getStartPage();
                    reflowSubPageNum = currentPosition.getStartOffset();
                    negativeScan = true;
                }
                publishResult(result, rects, resultType, currentPosition, reflowPageNum, reflowSubPageNum, negativeScan, 0.0f,
                        currentPosition.getLastSubPage().indent, step.hitPage, step.hitSubPage,
                        step.screenIndex, wrapToLast);
                // A wrap seen while laying out this screen applies to the next backward step.
                wrapToLast = step.wrapped;
                break;
            } else if (!step.done) {
                continue;
            } else if (searchWrapped && firstResultPending) {
                if ((prevPosition.getEndPage() < start.getEndPage())
                        || (prevPosition.getEndPage() == start.getEndPage() && prevPosition.getEndOffset() < start.getEndOffset())
                        || step.wrapped) {
                    break;
                }
            }
            // Step one screen back; historyIndex equal to the sub-page count makes the next scan
            // start from the end of that screen's history.
            nextPosition = current;
            current = prevPosition;
            prevPosition = null;
            historyIndex = current.getSubPageCount();
            matchIndex--;
            if (!wrapToLast) {
                // Remember state to wrap at next screen
                wrapToLast = step.wrapped;
            }
        }
    }

    /**
     * Computes the screen before currentKey into nextScreenPair, as a ScreenIndex with only its
     * end set: a recorded screen searchNum - 1 ends at its last sub-page; otherwise the previous
     * sub-page on the same page keeps the indent, and before sub-page 0 the previous page is
     * opened to find its last sub-page.
     */
    private void preparePrevScreen(ScreenIndex currentKey, int searchNum) {
        ScreenIndex screenIndex;
        boolean wrapBackward = false;
        ArrayList<SubPageIndex> prevSearchHistory = resultsByScreen.get(searchNum - 1);
        if (prevSearchHistory != null) {
            SubPageIndex last = prevSearchHistory.get(prevSearchHistory.size() - 1);
            screenIndex = new ScreenIndex(-1, -1, last.page, last.subPageNum);
            screenIndex.appendSubPageCopy(last);
        } else {
            // Without history the previous number must be negative, matching backward layout
            // numbering.
            Preconditions.checkArgument("prevScreenNum < 0 should be true.", (searchNum - 1) < 0);
            SubPageIndex last = currentKey.getFirstSubPage();
            if (last.subPageNum > 0) {
                screenIndex = new ScreenIndex(-1, -1, last.page, last.subPageNum - 1);
                screenIndex.appendSubPage(last.indent, last.page, last.subPageNum - 1, last.subPageCount);
            } else {
                // Before the first page the search wraps around to the last one
                int prevPageNum = last.page > 1 ? last.page - 1 : reflowDocument.getPageCount();
                // Going back from page 1 selects the last page and flags the wrap; for example, in
                // a 12-page document page 1 leads to page 12, and if it has 3 sub-pages the screen
                // ends at sub-page 2 with count 3.
                wrapBackward = last.page <= 1;
                ScreenIndex result = null;
                try {
                    // The page is opened only to count its sub-pages; a failure leaves screenIndex
                    // null, which the check below rejects.
                    PDFPageReflow myRef = reflowDocument.getOrOpenPage(prevPageNum, 0, 0, true);
                    int nbSubPages = myRef.getSubPageCount();
                    result = new ScreenIndex(-1, -1, prevPageNum, nbSubPages - 1);
                    result.appendSubPage(0, prevPageNum, nbSubPages - 1, nbSubPages);
                } catch (PDFReflowException e) {
                    Logger.error(TAG, "PDFReflowException", e);
                    Preconditions.fail("It should not reach to here.");
                }
                screenIndex = result;
            }
        }
        Preconditions.requireNonNull("prevScreenIndex should not be null", screenIndex);
        nextScreenPair = Pair.create(screenIndex, wrapBackward);
    }

    /**
     * Synchronized, so closing waits for a running search to finish.
     */
    public synchronized void releaseReflow() {
        reflowDocument.close();
    }

    /**
     * Adds saved screens whose keys are not yet present, cloning each sub-page; existing entries
     * win, and every sub-page must have a resolved number and count.
     */
    public void restoreResults(HashMap<Integer, ArrayList<SubPageIndex>> searchResultsByScreen) {
        for (Map.Entry<Integer, ArrayList<SubPageIndex>> item : searchResultsByScreen.entrySet()) {
            final int key = item.getKey();
            final ArrayList<SubPageIndex> searchHistory = item.getValue();
            if (resultsByScreen.get(key) == null) {
                final int count = searchHistory.size();
                ArrayList<SubPageIndex> results = new ArrayList<SubPageIndex>(count);
                for (int i = 0; i < count; i++) {
                    SubPageIndex newIndent = searchHistory.get(i).clone();
                    Preconditions.checkArgument("newIndent.subPageNum != -1 should be true.", newIndent.subPageNum != -1);
                    Preconditions.checkArgument("newIndent.subPageCount != -1 should be true.", newIndent.subPageCount != -1);
                    results.add(newIndent);
                }
                resultsByScreen.put(key, results);
            }
        }
    }

    /**
     * Switches every later match test, findStart call and rectangle query to this page.
     */
    private void loadReflowSearch(PDFPageReflow pageReflow) {
        this.reflowSearch = pageReflow.getPageSearch();
    }

    /**
     * Prepares the loaded page search for searchText in the given sub-page; direction 0 is used
     * going forward and -1 going backward, and the result decides whether a match is looked for.
     */
    private boolean containsSubPage(int reflowSubPageNum, int searchDir) throws PDFReflowException {
        return this.reflowSearch.findStart(searchText, 0, reflowSubPageNum, searchDir);
    }

    /**
     * Fills result with the hit: type, a copy of the screen, the reported page as start position
     * and sub-page as end position, the finished flag, offsets, screen number and wrap flag, then
     * maps each hit rectangle through the hit sub-page's display matrix. Rectangles are mapped in
     * place; if the hit page cannot be opened, the result keeps its type with no rectangles.
     */
    private void publishResult(SearchResult result, RectF[] hitRects, ResultType hitResultType, ScreenIndex newIndex,
            int reflowPageNum, int reflowSubPageNum, boolean negativeScan, float lastScrollX, float lastScrollY,
            int hitPage, int hitSubPage, int searchNum, boolean wrapped) {
        result.getRects().clear();
        result.setType(hitResultType);
        result.setReflowInfo(new ScreenIndex(newIndex));
        result.setStartPos(reflowPageNum);
        result.setEndPos(reflowSubPageNum);
        result.setFinished(negativeScan);
        result.setOffsetX(lastScrollX);
        result.setOffsetY(lastScrollY);
        result.setIndex(searchNum);
        result.setWrapped(wrapped);
        ArrayList<RectF> aHitRects = result.getRects();
        PDFPageReflow pdfPageReflow;
        try {
            pdfPageReflow = reflowDocument.getOrOpenPage(hitPage, 0, 0, false);
        } catch (PDFReflowException e) {
            Logger.warn(TAG, "PDFReflowException", e);
            result.setType(hitResultType);
            return;
        }
        Matrix reflowMatrix = pdfPageReflow.getDisplayMatrix(hitSubPage,
                pdfPageReflow.getBounds2(), 0);
        for (RectF rect : hitRects) {
            reflowMatrix.mapRect(rect);
            aHitRects.add(rect);
        }
    }

    /**
     * Only sets the type; rectangles are handled by the callers.
     */
    private void setSearchState(SearchResult result, ResultType status) {
        result.setType(status);
    }

    /**
     * Outcome of one screen scan: whether a hit was found, whether the screen was fully laid out
     * (done), where the hit is, the screen number, the neighbour screen for the scan direction,
     * and whether reaching it wraps.
     */
    static class SearchStep {
        boolean found;
        ScreenIndex nextPosition;
        int hitPage;
        ScreenIndex prevPosition;
        boolean done;
        int hitSubPage;
        boolean wrapped;
        int screenIndex;

        /**
         * For a hit returned mid-screen, which has no neighbour and no wrap.
         */
        SearchStep(boolean found, boolean done, int hitPage, int hitSubPage, int screenIndex) {
            this(found, done, hitPage, hitSubPage, screenIndex, null, null, false);
        }

        SearchStep(boolean matched, boolean done, int hitPage, int hitSubPage,
                   int screenIndex, ScreenIndex nextPosition, ScreenIndex prevPosition, boolean wrapped) {
            this.found = matched;
            this.done = done;
            this.hitPage = hitPage;
            this.hitSubPage = hitSubPage;
            this.screenIndex = screenIndex;
            this.nextPosition = nextPosition;
            this.prevPosition = prevPosition;
            this.wrapped = wrapped;
        }
    }
}
