/*
 * Queued by AllDocCacheStore.saveRegexCache, this writes the held RegexCache to the same file and
 * key that getRegexCache reads.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.document.prefs.CacheManager;

final class SaveRegexCacheTask implements Runnable {
    final RegexCache regexCache;

    SaveRegexCacheTask(RegexCache regexCache) {
        this.regexCache = regexCache;
    }

    @Override
    public void run() {
        CacheManager.getDefaultStore().putObject(
                "alldocument_search_result_file", "alldoc_regex_list", this.regexCache);
    }
}
