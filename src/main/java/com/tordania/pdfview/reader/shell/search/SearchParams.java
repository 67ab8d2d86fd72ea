package com.tordania.pdfview.reader.shell.search;

/**
 * Mode 1 starts a new search with a query; modes 2 and 3 go backward and forward from the last
 * match.
 */
public class SearchParams {

    public String query;
    public int page;
    public int searchMode;
    public boolean usesPdfSearch;

    /**
     * 普通文档
     *
     * @param page
     * @param query
     */
    public SearchParams(int page, String query) {
        this(false, page, query, 1);
    }

    /**
     * 连贯文档
     *
     * @param query
     */
    public SearchParams(String query) {
        this(true, 0, query, 1);
    }

    /**
     * Params with a null query and page 0, for a searcher that keeps its own position.
     */
    public SearchParams(boolean usesPdfSearch, int kind) {
        this(usesPdfSearch, 0, null, kind);
    }

    public SearchParams(boolean usesPdfSearch, int page, String query, int kind) {
        this.page = page;
        this.query = query;
        this.usesPdfSearch = usesPdfSearch;
        this.searchMode = kind;
    }
}
