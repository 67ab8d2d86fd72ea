/*
 * Loads and saves the three scan result caches (directory, path and regex) as objects in the
 * default cache store, all under one file name with one key each. Loads run on the calling thread
 * and cast whatever is stored under the key. Saves skip a null argument and queue a task on the IO
 * executor, which does the write.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.document.prefs.CacheManager;

import editors.ads.threadpool.TaskExecutor;

/**
 * Scan result cache
 * 
 */
public class AllDocCacheStore {

    public static DirCache getDirCache() {
        // The file name and key here must match those in SaveDirCacheTask, or a save would never
        // be read back; the same pairing holds for the path and regex caches.
        return (DirCache) CacheManager.getDefaultStore().getObject(
                "alldocument_search_result_file", "alldocument_search_result_key_dir");
    }

    public static PathCache getPathCache() {
        return (PathCache) CacheManager.getDefaultStore().getObject(
                "alldocument_search_result_file", "alldocument_search_result_key_path");
    }

    public static RegexCache getRegexCache() {
        return (RegexCache) CacheManager.getDefaultStore().getObject(
                "alldocument_search_result_file", "alldoc_regex_list");
    }

    public static void saveDirCache(DirCache dirCache) {
        // A null argument is ignored, so passing null never clears the stored cache.
        if(null != dirCache){
            TaskExecutor.executeIo(new SaveDirCacheTask(dirCache));
        }
    }

    public static void savePathCache(PathCache pathCache) {
        if(null != pathCache){
            TaskExecutor.executeIo(new SavePathCacheTask(pathCache));
        }
    }

    public static void saveRegexCache(RegexCache regexCache) {
        if(null != regexCache){
            TaskExecutor.executeIo(new SaveRegexCacheTask(regexCache));
        }
    }

}
