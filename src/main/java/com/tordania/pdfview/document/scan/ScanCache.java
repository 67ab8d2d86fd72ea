package com.tordania.pdfview.document.scan;

import android.util.SparseArray;

import com.tordania.pdfview.document.alldoc.cache.AllDocCacheStore;
import com.tordania.pdfview.document.alldoc.cache.DirCache;
import com.tordania.pdfview.document.alldoc.cache.PathCache;
import com.tordania.pdfview.document.source.DocumentTypeSets;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Cache state used by the document scan.
 * <p>
 * Holds the per-format path sets, the regex sets used to classify file extensions, and the directory timestamps that drive incremental refresh.
 */
public class ScanCache {
    /**
     * Buckets are keyed by type 1 to 6 and created in getPaths; pathLock guards them.
     */
    private SparseArray<HashSet<String>> pathsByType;
    private SparseArray<HashSet<String>> sourcePaths;
    private Object pathLock = new Object();
    private Set<String> pathSet = null;

    private HashMap<String, Long> dirTimes = null;
    private Object dirLock = new Object();


    /**
     * Replace the whole directory time map in one lock-guarded swap.
     */
    public void replaceDirTimes(HashMap<String, Long> dirTimes) {
        synchronized (dirLock) {
            // Clears and refills the same map, so references obtained from getDirTimes stay valid.
            // HashMap.putAll throws NullPointerException on a null argument.
            getDirTimes().clear();
            getDirTimes().putAll(dirTimes);
        }
    }

    /**
     * Replace the whole per-type path store in one lock-guarded swap.
     */
    public void replacePaths(HashMap<Integer, HashSet<String>> paths) {
        synchronized (pathLock) {
            getPaths().clear();
            // After this, only the keys present in paths exist. A type missing there makes
            // get(type) return null in addFile, addPath and getPathsOfType.
            mergeInto(paths, getPaths());
        }
    }

    /**
     * Detached copy of the per-type paths.
     */
    public HashMap<Integer, HashSet<String>> copyPaths() {
        // SparseArray.clone copies only the array; copyToMap then clones each set.
        return copyToMap(getPaths().clone());
    }

    /**
     * Per-type path pool, filled from the settings cache on first use.
     */
    public SparseArray<HashSet<String>> getPaths() {
        if (pathsByType == null) {
            pathsByType = new SparseArray<HashSet<String>>();
            pathsByType.put(1, new HashSet<String>());
            pathsByType.put(2, new HashSet<String>());
            pathsByType.put(3, new HashSet<String>());
            pathsByType.put(4, new HashSet<String>());
            pathsByType.put(5, new HashSet<String>());
            pathsByType.put(6, new HashSet<String>());
            // pathsByType is assigned before this call, so the getPaths calls inside replacePaths
            // return this array instead of recursing. With no settings, the six empty buckets
            // remain.
            loadFromSettings();
        }
        return pathsByType;
    }

    /**
     * Detached copy of the regex pool.
     */
    public HashMap<Integer, HashSet<String>> copySourcePaths() {
        return copyToMap(getSourcePaths().clone());
    }

    /**
     * Per-type regex pool, built once from the built in defaults.
     */
    public SparseArray<HashSet<String>> getSourcePaths() {
        if (sourcePaths == null) {
            sourcePaths = DocumentTypeSets.createTypeSets();
        }
        return sourcePaths;
    }

    public void loadFromSettings() {
        DirCache dirCache = AllDocCacheStore.getDirCache();
        PathCache pathCache = AllDocCacheStore.getPathCache();
        // Settings count as missing if either store, or its pool, is null or empty; the current
        // state is then left as it is.
        if (hasNoSettings(dirCache, pathCache)) {
            return;
        }
        replaceDirTimes(dirCache.mCacheDirPool);
        replacePaths(pathCache.mCachePathPool);
    }

    /**
     * Rebuild the regex pool from the current built in defaults.
     */
    public SparseArray<HashSet<String>> reloadSourcePaths() {
        sourcePaths = DocumentTypeSets.createTypeSets();
        return sourcePaths;
    }

    /**
     * Detached paths of one type, or of every type except fragments at {@code 0}.
     */
    public HashSet<String> getPathsOfType(int type) {
        HashSet<String> ret = null;
        synchronized (pathLock) {
            switch (type) {
                case 0:
                    ret = new HashSet<String>();
                    // Type 0 unions every bucket except key 6. Each bucket is cloned, so callers
                    // may modify the result.
                    for (int i = 0; i < getPaths().size(); i++) {
                        if (getPaths().keyAt(i) != 6) {
                            ret.addAll((HashSet<String>) getPaths().valueAt(i).clone());
                        }
                    }
                    break;
                default:
                    // For a type with no bucket, get returns null and clone throws
                    // NullPointerException.
                    ret = (HashSet<String>) getPaths().get(type).clone();
                    break;
            }
        }
        return ret;
    }

    /**
     * Directory to last modified timestamp map that drives incremental refresh.
     */
    public HashMap<String, Long> getDirTimes() {
        if (dirTimes == null) {
            dirTimes = new HashMap<String, Long>();
        }
        return dirTimes;
    }

    /**
     * Record a directory's last modified time during the walk.
     */
    public void putDirTime(String path, Long time) {
        synchronized (dirLock) {
            getDirTimes().put(path, time);
        }
    }

    /**
     * Store a matched file in its type bucket.
     */
    public void addFile(File file, int typeId) {
        synchronized (pathLock) {
            getPaths().get(typeId).add(file.getPath());
        }
    }

    /**
     * Store a path in its type bucket.
     */
    public void addPath(int typeId, String path) {
        synchronized (pathLock) {
            getPaths().get(typeId).add(path);
        }
    }

    /**
     * Forget a directory that has vanished from disk.
     */
    public void removeDirTime(String path) {
        synchronized (dirLock) {
            getDirTimes().remove(path);
        }
    }

    /**
     * Check the stored paths against the disk; a path whose file is missing is removed from its bucket.
     */
    public void pruneMissing() {
        // The clone is shallow, so removals reach the live bucket sets; the loop walks a copy of each.
        SparseArray<HashSet<String>> paths = getPaths().clone();
        for (int j = 0; j < paths.size(); j++) {
            int typeId = paths.keyAt(j);
            HashSet<String> typePaths = paths.valueAt(j);
            for (String path : new HashSet<String>(typePaths)) {
                File file = new File(path);
                if (!file.exists()) {
                    synchronized (pathLock) {
                        typePaths.remove(path);
                    }
                }
            }
        }
    }

    /**
     * Copy every map entry into a sparse array.
     */
    public SparseArray<HashSet<String>> mergeInto(HashMap<Integer, HashSet<String>> map, SparseArray<HashSet<String>> sparse) {
        SparseArray<HashSet<String>> ret;
        // A null map returns the target unchanged, even if it is null. A null target gets a new
        // array sized to the map.
        if (map == null) {
            return sparse;
        }
        if (sparse == null) {
            ret = new SparseArray<HashSet<String>>(map.size());
        } else {
            ret = sparse;
        }
        Set<Integer> keys = map.keySet();
        for (Integer key : keys) {
            HashSet<String> pathSet = map.get(key);
            // Each source set is cloned while holding that set's own monitor.
            synchronized (pathSet) {
                ret.put(key, (HashSet<String>) pathSet.clone());
            }
        }
        return ret;
    }

    /**
     * Detached HashMap copy of a sparse array, each set copied under its own lock.
     */
    private HashMap<Integer, HashSet<String>> copyToMap(SparseArray<HashSet<String>> sparse) {
        if (sparse == null) {
            return null;
        }
        HashMap<Integer, HashSet<String>> ret = new HashMap<Integer, HashSet<String>>(sparse.size());
        for (int i = 0; i < sparse.size(); i++) {
            int typeId = sparse.keyAt(i);
            HashSet<String> pathSet = sparse.valueAt(i);
            synchronized (pathSet) {
                ret.put(typeId, (HashSet<String>) pathSet.clone());
            }
        }
        return ret;
    }

    private boolean hasNoSettings(DirCache dirCache, PathCache pathCache) {
        if (dirCache == null || dirCache.mCacheDirPool == null
                || dirCache.mCacheDirPool.size() == 0
                || pathCache == null
                || pathCache.mCachePathPool == null
                || pathCache.mCachePathPool.size() == 0) {
            return true;
        }
        return false;
    }

}
