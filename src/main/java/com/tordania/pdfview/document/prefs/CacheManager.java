package com.tordania.pdfview.document.prefs;

/** Gives the store that the document lists and caches keep their state in. */
public final class CacheManager {
    private CacheManager() {
    }

    public static KeyValueStore getDefaultStore() {
        // Every call returns the same PreferenceStore instance, so all callers share one state.
        return PreferenceStore.getInstance();
    }
}
