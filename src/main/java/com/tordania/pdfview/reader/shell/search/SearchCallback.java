package com.tordania.pdfview.reader.shell.search;

import cn.norvavio.moffice.pdf.core.search.SearchResult;

/**
 * Events from SearchTask, delivered on the main thread by the AsyncTask.
 */
public interface SearchCallback {

    /**
     * Called in onPreExecute, before the background search starts.
     */
    void onSearchBegin();

    /**
     * Called with the search result
     *
     * @param result the result of search
     */
    void onResult(SearchResult result);
}
