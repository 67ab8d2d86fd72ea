/*
 * Runs one search request at a time on an AsyncTask. Each request goes either to the native page
 * searcher (paged mode) or to a reflow searcher bound to a ReflowViewLogic (scroll mode), chosen
 * per request by usesPdfSearch. A single SearchResult is filled by the searchers, and
 * onSearchFinished hands it to the callback on the UI thread. setDocument swaps the reflow layout
 * and may defer rebuilding the searcher until the running search ends. cancelAll releases the
 * reflow searcher and unpauses the layout that rebuildSearcher paused.
 */
package com.tordania.pdfview.reader.shell.search;

import android.os.AsyncTask;

import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.search.PageSearchController;
import cn.norvavio.moffice.pdf.core.search.ReflowSearcher;
import cn.norvavio.moffice.pdf.core.search.SearchResult;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import editors.ads.crypto.Logger;

import java.lang.ref.WeakReference;

public class SearchTask {

    /**
     * Records which searcher the last request used so that stopCurrentSearch cancels the right
     * one.
     */
    private boolean usesPdfSearch;
    /**
     * native search for pdf files
     */
    private PageSearchController nativeSearcher;

    /**
     * reflow search
     */
    private ReflowViewLogic document;
    private ReflowSearcher searcher;
    /**
     * Created on the first search and then reused by every later request; nothing here resets it.
     */
    private SearchResult searchResult;

    protected SearchCallback callback;
    private AsyncSearch task;

    /**
     * when document changed during searching
     */
    private boolean restartPending = false;

    /**
     * Create a search class for doc
     *
     * @param cb  The callback for search events
     * @param doc The document to search
     */
    public SearchTask(SearchCallback cb, PDFDocument doc) {
        callback = cb;
        nativeSearcher = new PageSearchController(doc);
    }

    // search mode 1 starts a new search, 2 and 3 continue from the last match
    private boolean runSearch(SearchParams params) {
        try {
            if (searchResult == null) {
                searchResult = new SearchResult();
            }
            usesPdfSearch = params.usesPdfSearch;
            // On the native path, kind 1 starts at params.page with params.query, while kinds 2
            // and 3 ignore page and query and move from the searcher's position. Any other kind
            // does nothing and still returns true.
            if (!params.usesPdfSearch) {
                switch (params.searchMode) {
                    case 1:
                        nativeSearcher.startSearch(searchResult, params.page, params.query);
                        break;

                    case 3:
                        nativeSearcher.searchNext(searchResult);
                        break;

                    case 2:
                        nativeSearcher.searchPrevious(searchResult);
                        break;
                }
            } else {
                // The layout's cache is locked while results are swapped. A new search (kind 1)
                // first clears the searcher's results, then restores them from the cache.
                synchronized (document.indentCache) {
                    if (params.searchMode == 1) {
                        searcher.getResults().clear();
                    }
                    searcher.restoreResults(document.indentCache);
                }
                switch (params.searchMode) {
                    case 1:
                        searcher.startSearch(searchResult, document.copyCurrent(), document.getPageIndex(), params.query);
                        break;
                    case 3:
                        // Next and previous fall back to a fresh start from the layout's current
                        // page when the searcher has not started, for example right after
                        // rebuildSearcher replaced it.
                        if (searcher.isStarted()) {
                            searcher.searchNext(searchResult);
                        } else {
                            searcher.startSearch(searchResult, document.copyCurrent(), document.getPageIndex(), params.query);
                        }
                        break;
                    case 2:
                        if (searcher.isStarted()) {
                            searcher.searchPrevious(searchResult);
                        } else {
                            searcher.startSearch(searchResult, document.copyCurrent(), document.getPageIndex(), params.query);
                        }
                        break;
                }
                // An active result's positions, index, finished and wrap flags, offsets and the
                // searcher's result list are copied into the layout.
                if (searchResult.isActive()) {
                    document.restoreState(searchResult.getStartPos(), searchResult.getEndPos(),
                            searchResult.getIndex(), searchResult.isFinished(),
                            searchResult.getOffsetX(), searchResult.getOffsetY(),
                            searchResult.isWrapped(), searcher.getResults());
                }
            }
            return true;
        } catch (Exception ex) {
            Logger.error("SearchAsyncTask", "SearchParames is not legal ! ", ex);
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Releases the old searcher's reflow, builds a new searcher on the layout's engine and pauses
     * the layout. With no layout, it only releases the old searcher.
     */
    private void rebuildSearcher() {
        if (searcher != null) {
            searcher.releaseReflow();
        }
        if (document == null) {
            return;
        }
        searcher = new ReflowSearcher(document.getEngine());
        document.setPaused(true);
    }

    public void setDocument(ReflowViewLogic logic) {
        // Passing the same layout changes nothing. While the reflow searcher is busy, it is
        // cancelled and the rebuild waits for onSearchFinished, so a searcher is not replaced
        // mid-run.
        if (document != null && document == logic) {
            return;
        }
        document = logic;
        if (searcher != null && searcher.isSearching()) {
            searcher.cancel();
            restartPending = true;
        } else {
            rebuildSearcher();
        }
    }

    public AsyncTask.Status getStatus() {
        // Returns FINISHED before any task exists, so callers treat that state as idle.
        return task != null ? task.getStatus() : AsyncTask.Status.FINISHED;
    }

    protected void notifyStart() {
        callback.onSearchBegin();
    }

    public void executeSearch(SearchParams params) {
        // Any previous task is cancelled with interruption. A new AsyncTask is made each time
        // because one instance can execute only once.
        if (task != null) {
            task.cancel(true);
        }
        task = new AsyncSearch(this);
        task.execute(params);
    }

    protected Boolean doSearch(SearchParams... params) {
        boolean result = false;
        try {
            result = runSearch(params[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    protected void onSearchFinished(Boolean ret) {
        // This is null only when no result object was ever created, leaving nothing to report.
        if (searchResult == null) {
            return;
        }
        // After a layout swap the stale result is dropped: the searcher is rebuilt for the new
        // layout and the callback gets nothing for this run.
        if (restartPending) {
            rebuildSearcher();
            restartPending = false;
        } else {
            callback.onResult(searchResult);
        }
    }

    public void stopCurrentSearch() {
        if (!usesPdfSearch) {
            nativeSearcher.requestCancel();
        } else {
            if (searcher != null) {
                searcher.cancel();
            }
        }
    }

    /**
     * Tears down both paths regardless of which one ran, and unpauses the layout paused by
     * rebuildSearcher.
     */
    public void cancelAll() {
        nativeSearcher.requestCancel();
        if (searcher != null) {
            searcher.releaseReflow();
        }
        if (document != null) {
            document.setPaused(false);
        }
    }

    static class AsyncSearch extends AsyncTask<SearchParams, String, Boolean> {

        /**
         * A weak reference, so the queued task does not by itself keep the SearchTask reachable.
         */
        WeakReference<SearchTask> searchTask;

        AsyncSearch(SearchTask task) {
            searchTask = new WeakReference<>(task);
        }

        /**
         * doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the
         * UI thread, so the callback's begin and result methods run on the UI thread.
         */
        @Override
        protected Boolean doInBackground(SearchParams... SearchParamses) {
            return searchTask.get().doSearch(SearchParamses);
        }

        @Override
        protected void onPreExecute() {
            searchTask.get().notifyStart();
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            searchTask.get().onSearchFinished(ret);
        }
    }
}
