/*
 * Queued by AllDocCacheStore.saveDirCache, this writes the held DirCache to the same file and key
 * that getDirCache reads.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.document.prefs.CacheManager;

final class SaveDirCacheTask implements Runnable {
    final  DirCache dirCache;

    SaveDirCacheTask(DirCache dirCache) {
        this.dirCache = dirCache;
    }

    @Override
    public void run() {
        CacheManager.getDefaultStore()
                .putObject("alldocument_search_result_file", "alldocument_search_result_key_dir", this.dirCache);
    }
}
