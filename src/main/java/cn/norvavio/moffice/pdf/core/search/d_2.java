package cn.norvavio.moffice.pdf.core.search;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflower;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ReflowSearcher under the names its callers use.
 */
public class d_2 extends ReflowSearcher {
    public d_2(PDFPageReflower reflow) {
        super(reflow);
    }

    /** Forgets the screens laid out by earlier searches, before a new one. */
    public void a() {
        getResults().clear();
    }

    public void a(HashMap<Integer, ArrayList<ScreenIndex.SubPageIndex>> searchResultsByScreen) {
        restoreResults(searchResultsByScreen);
    }

    public void a(SearchResult result, ScreenIndex start, int currentSearchNum, String searchText) {
        startSearch(result, start, currentSearchNum, searchText);
    }

    public void a(SearchResult result) {
        searchNext(result);
    }

    public void b(SearchResult result) {
        searchPrevious(result);
    }

    public HashMap<Integer, ArrayList<ScreenIndex.SubPageIndex>> c() {
        return getResults();
    }

    public boolean d() {
        return isStarted();
    }

    public boolean e() {
        return isSearching();
    }

    public void f() {
        cancel();
    }

    public void b() {
        releaseReflow();
    }
}
