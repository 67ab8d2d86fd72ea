/*
 * Queued by AllDocCacheStore.savePathCache, this writes the held PathCache to the same file and
 * key that getPathCache reads.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.document.prefs.CacheManager;

final class SavePathCacheTask implements Runnable {
    final PathCache pathCache;

    SavePathCacheTask(PathCache pathCache) {
        this.pathCache = pathCache;
    }

    @Override
    public void run() {
        CacheManager.getDefaultStore()
                .putObject("alldocument_search_result_file", "alldocument_search_result_key_path", this.pathCache);
    }
}
