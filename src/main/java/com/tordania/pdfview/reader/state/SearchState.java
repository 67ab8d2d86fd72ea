package com.tordania.pdfview.reader.state;

/**
 * Whether the search panel is active. Results that arrive after the search was stopped are
 * neither drawn nor announced.
 */
public final class SearchState {

    private static final SearchState INSTANCE = new SearchState();

    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    private volatile boolean searching;

    private SearchState() {
    }

    public static SearchState getInstance() {
        return INSTANCE;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }
}
