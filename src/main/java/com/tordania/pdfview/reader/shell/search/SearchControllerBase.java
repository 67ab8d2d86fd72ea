/*
 * Drives document search for the reader. It builds SearchParams from the view mode and current
 * page and hands them to a SearchTask that runs them off the UI thread. Results come back through
 * the SearchCallback methods, which update the search decor and show toasts. SearchState's
 * searching flag is shared state: resumeSearch sets it, stopSearch clears it, and onResult and
 * showResult read it to decide whether to draw results or tear the search down. In scroll mode,
 * resumeSearch must run before searching so the task has a reflow layout and page changes re-run
 * the query.
 */
package com.tordania.pdfview.reader.shell.search;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.norvavio.moffice.pdf.core.search.SearchResult;
import cn.norvavio.moffice.pdf.core.search.SearchResult;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reflow.render.ReadMgrSession;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.decor2.PageDecor.DecorKind;
import com.tordania.pdfview.reader.reader.decor2.ToolType;
import com.tordania.pdfview.reader.reader.search.highlight.SearchRenderer;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.state.SearchState;
import com.tordania.pdfview.share.util.ToastUtil;

public abstract class SearchControllerBase implements SearchCallback {

    protected Activity activity;
    /**
     * 搜索
     */
    protected SearchTask searchTask;
    protected Runnable onResultCallback;
    protected String query; // 搜索关键词

    public SearchControllerBase(Activity activity) {
        this.activity = activity;
        // The native page searcher inside the task is bound to the document DocumentManager holds
        // at construction and is never replaced afterwards.
        searchTask = new SearchTask(this,
                DocumentManager.getInstance().getDocument());
        RenderManager r = OverlayManager.getInstance().getOverlay().getReaderView().getRender();
        // Modes 1, 4 and any unknown mode all fall through to decor_view.
        DecorKind k;
        int mode = DeviceCapabilities.getInstance().getMode();
        // only layout mode 2 draws the search decor on the page
        switch (mode) {
            case 1:
                k = DecorKind.decor_view;
                break;
            case 2:
                k = DecorKind.decor_page;
                break;
            case 4:
                k = DecorKind.decor_view;
                break;
            default:
                k = DecorKind.decor_view;
        }
        r.attachDecor(ToolType.SEARCH, k);
    }

    /**
     * 搜索
     *
     * @param text
     */
    public void search(String text) {
        // Empty or null text is ignored, so neither the stored query nor any running search
        // changes.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String q = getQuery();
        // The query is stored before searching so that searchNext, searchPrevious and the
        // page-change listener can reuse it.
        if (q == null || !q.equals(text)) {
            setQuery(text);
        }

        SearchParams params;
        // Scroll mode leaves page at 0 because the reflow path takes its page from the layout.
        // Paged mode starts the native search at the current page, so page 5 starts at page 5.
        if (DeviceCapabilities.getInstance().isScrollMode()) {
            params = new SearchParams(text);
        } else { // 分页模式下，指定页
            int page = OverlayManager.getInstance().getOverlay().getReaderView().getReadMgr().getCurrentPage();
            params = new SearchParams(page, text);
        }
        startSearch(params);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Uses the same test as isScrollMode, so document mode and scroll mode are one state here; it
     * picks the searcher that createParams targets.
     */
    protected boolean isDocumentMode() {
        return DeviceCapabilities.getInstance().isScrollMode();
    }

    /**
     * 搜索下一个
     */
    public boolean searchNext() {
        // Kind 3 continues forward from the last match. These params carry the query but no page
        // and rely on the position kept by the searcher.
        startSearch(createParams(3));
        return true;
    }

    public void stopSearch() {
        SearchState.getInstance().setSearching(false);
        RenderManager r = OverlayManager.getInstance().getOverlay().getReaderView().getRender();
        DecorKind k = DeviceCapabilities.getInstance().isScrollMode() ? DecorKind.decor_page : DecorKind.decor_view;
        r.removeDecor(ToolType.SEARCH, k);
        // Detaches the listener added in resumeSearch so that page changes stop re-running the
        // query.
        if (isDocumentMode()) {
            OverlayManager.getInstance().getOverlay().getReaderView().getReadMgrExpand().getLayout().getSession()
                    .removeCallback(pageChangeListener);
        }
        if (searchTask == null) {
            return;
        }
        AsyncTask.Status status = searchTask.getStatus();
        // A running task is asked to stop and the UI is reset now; its later onResult then sees
        // searching false and calls cancelAll. An idle task is torn down at once.
        if (status == AsyncTask.Status.RUNNING) {
            cancelPendingSearch();
        } else {
            searchTask.cancelAll();
        }
    }

    public void resumeSearch() {
        SearchState.getInstance().setSearching(true);
        if (isDocumentMode()) {
            ReadMgrSession s = OverlayManager.getInstance().getOverlay().getReaderView().getReadMgrExpand()
                    .getLayout().getSession();
            searchTask.setDocument(s.getReflow());
            s.addCallback(pageChangeListener);
        }
    }

    /**
     * Runs on page changes while searching in scroll mode. It restarts a fresh kind 1 search with
     * the stored query rather than continuing, and does nothing before any query has been set.
     */
    private Runnable pageChangeListener = new Runnable() {
        @Override
        public void run() {
            String q = getQuery();
            if (q != null) {
                search(q);
            }
        }
    };

    /**
     * 搜索前一个
     */
    public boolean searchPrevious() {
        // Kind 2 moves back from the last match. Like searchNext, it returns true whether or not
        // startSearch accepted the request.
        startSearch(createParams(2));
        return true;
    }

    /**
     * Acts only on a running task: it requests cancellation, resets subclass state and tells the
     * user nothing was found, then reports whether it did so.
     */
    public boolean cancelPendingSearch() {
        if (searchTask == null) {
            return false;
        }
        AsyncTask.Status status = searchTask.getStatus();
        if (status == AsyncTask.Status.RUNNING) {
            searchTask.stopCurrentSearch();
            resetState();
            ToastUtil.showShort(activity, R.string.public_search_not_found);
            return true;
        }
        return false;
    }

    public boolean startSearch(SearchParams parames) {
        if (searchTask == null) {
            return false;
        }

        // A second request while one runs is dropped rather than queued, and the caller gets
        // false.
        if (searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            return false;
        }

        // In scroll mode a search is refused, with a loading toast, while a pending rect exists or
        // renderer slot 1 is empty.
        if (DeviceCapabilities.getInstance().isScrollMode()) {
            BaseLogic logic = (BaseLogic) OverlayManager.getInstance().
                    getOverlay().getReaderView().getBaseLogic();
            boolean isFlipIn = logic.getRenderer().isSlotEmpty(1);
            if (logic.getPendingRect() != null || isFlipIn) {
                ToastUtil.showShort(activity, R.string.public_loading);
                return false;
            }
        }
        searchTask.executeSearch(parames);

        return true;
    }

    /**
     * Page is 0 and the query is the stored one. For example, after search("abc"), createParams(3)
     * gives the scroll flag, page 0, "abc" and kind 3.
     */
    protected SearchParams createParams(int kind) {
        return new SearchParams(isDocumentMode(), 0, getQuery(), kind);
    }

    /**
     * 重置状态
     */
    protected abstract void resetState();

    @Override
    public void onResult(SearchResult result) {
        if (result == null) {
            return;
        }

        // A cancel result leaves subclass state untouched and skips the callback. A none result
        // resets state but skips onResultCallback. Every other type resets state and runs the
        // callback.
        SearchResult.ResultType rt = result.getType();
        if (rt != SearchResult.ResultType.cancel) {
            resetState();
            if (rt != SearchResult.ResultType.none) {
                if (onResultCallback != null) {
                    onResultCallback.run();
                }
            }
        }

        // When stopSearch cleared the flag while the task was running, this is where the searchers
        // are released and the reflow is unpaused.
        if (!SearchState.getInstance().isSearching()) {
            searchTask.cancelAll();
        }

        showResult(result, rt);
    }

    protected void showResult(SearchResult result, SearchResult.ResultType rt) {
        // Nothing is drawn or toasted after stopSearch. Wrap-around types toast and still draw the
        // match, none only toasts, and cancel and other types do nothing.
        if (!SearchState.getInstance().isSearching()) {
            return;
        }
        SearchRenderer r = (SearchRenderer) OverlayManager.getInstance().getOverlay()
                .getReaderView().getRender().getDecor(ToolType.SEARCH);
        switch (rt) {
            case normal:
                r.updateFromSearch(result);
                break;
            case none:
                ToastUtil.showShort(activity,
                        R.string.public_search_not_found);
                break;
            case backwardToLast:
                ToastUtil.showShort(activity,
                        R.string.public_search_bof);
                r.updateFromSearch(result);
                break;
            case forwardToFirst:
                ToastUtil.showShort(activity,
                        R.string.public_search_eof);
                r.updateFromSearch(result);
                break;
            default:
                break;
        }
    }
}
