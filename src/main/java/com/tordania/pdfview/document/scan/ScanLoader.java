/*
 * Finds document files by walking directories and classifying each file by extension, keeping the
 * results and directory timestamps in one ScanCache that it saves through AllDocCacheStore.
 * restoreCache must run first: it either loads the saved directory times and paths into the cache,
 * or reports that they are missing or that the built-in extension sets differ from the saved ones.
 * The caller then runs rescan for a full walk or refreshDirs to rescan only directories whose
 * timestamp changed, and calls saveSettings afterwards. Throughout, the category map from
 * DownloadPathScanner decides which directories are skipped or walked.
 */
package com.tordania.pdfview.document.scan;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.SparseArray;

import com.tordania.pdfview.document.alldoc.cache.AllDocCacheStore;
import com.tordania.pdfview.document.alldoc.cache.DirCache;
import com.tordania.pdfview.document.alldoc.cache.PathCache;
import com.tordania.pdfview.document.alldoc.cache.RegexCache;
import com.tordania.pdfview.document.discovery.DownloadPathScanner;
import com.tordania.pdfview.share.config.CacheDirs;

import editors.ads.crypto.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveAction;

/**
 * Walks the scan directories, classifies files and persists the cache.
 * <p>
 * A full walk recurses the scan roots and the listed directories; the incremental path only restats the cached directories and rescans the ones whose timestamp changed.
 */
public class ScanLoader {
    /**
     * A single cache is shared by every walk, including the parallel tasks, which write to it
     * through its locked add and put methods.
     */
    private ScanCache cache;

    public ScanLoader() {
        this.cache = new ScanCache();
    }

    /**
     * The scan roots from the shared settings, with missing paths dropped.
     */
    public static Stack<File> getScanRoots() {
        // Roots are collected in a HashSet to drop duplicates, so the stack's order follows the
        // set's iteration order rather than the order of the adds below.
        Stack<File> souceDir = new Stack<File>();
        Set<String> paths = new HashSet<String>();
        if (CacheDirs.peekInstance().getPaths().getDownloadDir() != null) {
            paths.add(CacheDirs.peekInstance().getPaths().getDownloadDir());
        }
        List<String> suerPaths = CacheDirs.peekInstance().getStorageDirs();
        if (suerPaths != null && !suerPaths.isEmpty()) {
            for (String path : suerPaths) {
                paths.add(path);
            }
        }
        String home = CacheDirs.peekInstance().getStorageRoot();
        if (!StringUtils.isBlank(home)) {
            paths.add(home);
        }
        paths.add(CacheDirs.peekInstance().getAppDirPath());
        for (String path : paths) {
            File file = new File(path);
            // Only paths that exist become roots, so a missing storage directory is simply left
            // out.
            if (file.exists()) {
                souceDir.add(file);
            }
        }
        return souceDir;
    }

    /**
     * Whether the built in format regex sets differ from the cached ones.
     */
    private boolean formatsChanged() {
        RegexCache regexCache = AllDocCacheStore.getRegexCache();
        // Having no saved extension sets counts as a change, which forces a full rescan.
        if (regexCache == null || regexCache.mFormatRegex == null) {
            return true;
        }
        SparseArray<HashSet<String>>  sourcePaths = new SparseArray<HashSet<String>>(regexCache.mFormatRegex.size());
        // The saved map is copied into a SparseArray so both sides can be compared key by key.
        cache.mergeInto(regexCache.mFormatRegex, sourcePaths);
        // reloadSourcePaths also replaces the cache's extension sets with fresh built-in ones,
        // whatever the result, so later classification and saveSettings use the current sets.
        return isChanged(cache.reloadSourcePaths(), sourcePaths);
    }

    /**
     * Load the settings cache and report whether it is missing or out of date.
     */
    public boolean restoreCache() {
        boolean needReload = false;
        DirCache dirCache = AllDocCacheStore.getDirCache();
        PathCache pathCache = AllDocCacheStore.getPathCache();
        if (hasNoSettings(dirCache, pathCache)) {
            needReload = true;
        }
        // Because of the short-circuit, formats are compared only when saved data exists.
        if (!needReload && formatsChanged()) {
            needReload = true;
        }
        // When a reload is needed, the cache is not filled from settings; the caller's full rescan
        // rebuilds it instead.
        if (needReload) {
            return true;
        }
        // The loaded directory times are what refreshDirs later compares against the disk.
        cache.replaceDirTimes(dirCache.mCacheDirPool);
        cache.replacePaths(pathCache.mCachePathPool);
        return false;
    }

    /**
     * Full scan: the type 0 directories, then the scan roots, then the type 2 directories.
     */
    public void rescan() {
        // Roots are walked with contain false, which skips every directory listed in the category
        // map. Listed directories of categories 0 and 2 are walked separately, with full descent,
        // before and after.
        scanByType(0);
        scanRoots(false, false);
        scanByType(2);
    }

    public void saveSettings() {
        DirCache dirCache = new DirCache();
        dirCache.mCacheDirPool = cache.getDirTimes();
        PathCache pathCache = new PathCache();
        // Paths and extension sets are written as copies, each set cloned under its own lock.
        pathCache.mCachePathPool = cache.copyPaths();
        RegexCache regexCache = new RegexCache();
        regexCache.mFormatRegex = cache.copySourcePaths();
        AllDocCacheStore.saveDirCache(dirCache);
        AllDocCacheStore.savePathCache(pathCache);
        AllDocCacheStore.saveRegexCache(regexCache);
    }

    public HashSet<String> getPathsByType(int type) {
        // Returns a copy; key 0 merges every bucket except key 6.
        return cache.getPathsOfType(type);
    }

    /**
     * Restat the cached directories and rescan only those whose timestamp changed.
     */
    public void refreshDirs() {
        // The map is cloned because scanModifiedDirs iterates it while adding and removing entries
        // in the cache's live map. Iterating the live map directly would throw
        // ConcurrentModificationException.
        HashMap<String, Long> dirTimes = (HashMap<String, Long>) cache.getDirTimes().clone();
        scanModifiedDirs(dirTimes);
        Stack<File> paths = getScanRoots();
        for (File path : paths) {
            // A root with no recorded time gets a full walk; recorded roots were already handled
            // by scanModifiedDirs.
            if (dirTimes.get(path.getAbsolutePath()) == null) {
                scanDirectory(path, true, false);
            }
        }
    }

    public void scanModifiedDirs(HashMap<String,Long> dirTimes) {
        // Paths whose files are gone are dropped first, so deletions inside unchanged directories
        // also leave the cache.
        cache.pruneMissing();
        Set<Map.Entry<String, Long>> dirs = dirTimes.entrySet();
        for (Map.Entry<String, Long> entry : dirs) {
            String dirPath = entry.getKey();
            Long lastTime = entry.getValue();
            File parentDir = new File(dirPath);
            long currentLastTime = parentDir.lastModified();
            if (!parentDir.exists()) {
                cache.removeDirTime(dirPath);
                continue;
            }
            // When the timestamp is unchanged, the directory's direct contents are taken as
            // current and skipped.
            if (currentLastTime == lastTime) {
                continue;
            }
            String[] pathArray = parentDir.list();
            if (pathArray == null) {
                continue;
            }
            // Only the direct children of a changed directory are examined. Files are classified
            // again, subdirectories with no saved time are walked in full, and known
            // subdirectories are handled through their own entries.
            for (String name : pathArray) {
                if (!name.startsWith(".")) {
                    File childDir = new File(parentDir, name);
                    if (childDir.isDirectory()) {
                        if (dirTimes.get(childDir.getPath()) == null) {
                            Integer category = DownloadPathScanner.getBwMap().get(childDir.getAbsolutePath());
                            // Category 1 directories are never walked; unlisted directories and
                            // those of other categories are.
                            if (category == null || category != 1) {
                                scanDirectory(childDir, true, false);
                            }
                        }
                    } else {
                        checkFile(childDir, name, false);
                    }
                }
            }
            // Storing the new time makes the next refresh skip this directory until it changes
            // again.
            cache.putDirTime(dirPath, currentLastTime);
        }
    }

    /**
     * Recursively scans the existing directories of one category.
     */
    private void scanByType(int category) {
        // Every existing directory in the category map whose value equals the requested category
        // is walked with full descent.
        Set<String> whiteLists = DownloadPathScanner.getBwMap().keySet();
        for (String whiteList : whiteLists) {
            File dir = new File(whiteList);
            if (!dir.exists()) {
                continue;
            }
            int type = DownloadPathScanner.getBwMap().get(whiteList);
            if (type != category) {
                continue;
            }
            scanDirectory(dir, true, false);
        }
    }

    private void scanDirectory(File dir, boolean contain, boolean extract) {
        // ForkJoin tasks are used from API 21, matching the TargetApi on DirectoryScanTask, and
        // older versions use the iterative scanTree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A fresh pool is made for each call. join blocks until the whole tree is done, so the
            // method returns only after its directory is fully scanned, and then the pool is shut
            // down.
            ForkJoinPool pool = new ForkJoinPool();
            RecursiveAction task = new DirectoryScanTask(dir, contain, extract);
            pool.execute(task);
            task.join();
            pool.shutdown();
        } else {
            scanTree(dir, contain, extract);
        }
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

    private boolean isChanged(SparseArray<HashSet<String>> a, SparseArray<HashSet<String>> b) {
        if (a == b) {
            return false;
        }
        if (a == null || b == null) {
            return true;
        }
        boolean changed = false;
        // Only the keys of a are checked. A key missing from b compares against null and counts as
        // changed, and keys found only in b are not examined.
        for (int i = 0; i < a.size(); i++) {
            int key = a.keyAt(i);
            HashSet<String> aExtensions = a.valueAt(i);
            HashSet<String> bExtensions = b.get(key);
            if (!aExtensions.equals(bExtensions)) {
                changed = true;
                break;
            }
        }
        return changed;
    }

    /**
     * Scan each root, the saved scan path first.
     */
    private void scanRoots(boolean contain, boolean extract) {
        Stack<File> paths = getScanRoots();
        String oldPath = CacheDirs.peekInstance().getPaths().getDownloadDir();
        if (oldPath != null) {
            scanDirectory(new File(oldPath), contain, extract);
        }
        for (File path : paths) {
            // A root is skipped when either path contains the other as a substring. For example,
            // with a download dir of /s/x/Download and a root of /s/x, the download path contains
            // the root, so the root is skipped.
            if (oldPath == null || (!path.getAbsolutePath().contains(oldPath) && !oldPath.contains(path.getAbsolutePath()))) {
                scanDirectory(path, contain, extract);
            }
        }
    }

    /**
     * Single-threaded iterative walk, used below API 21.
     * @param path root directory
     * @param isScanAll whether to descend into directories listed in the category map that are not of category 1
     * @param isScanRoot passed on to {@link #checkFile}
     */
    private void scanTree(File path, boolean isScanAll, boolean isScanRoot) {
        // An explicit stack replaces recursion, and LIFO popping makes the walk depth first.
        Stack<File> stack = new Stack<File>();
        stack.add(path);
        while (stack.size() > 0) {
            File parentDir = stack.pop();
            // Each visited directory's time is recorded, and later refreshes compare against it.
            cache.putDirTime(parentDir.getPath(), parentDir.lastModified());
            String[] pathArray = parentDir.list();
            // list returns null for unreadable or non-directory paths, and those are skipped.
            if (pathArray == null) {
                continue;
            }
            for (String name : pathArray) {
                // Names starting with a dot are skipped, whether they are files or directories.
                if (!name.startsWith(".")) {
                    File childDir = new File(parentDir, name);
                    if (childDir.isDirectory()) {
                        Integer category = DownloadPathScanner.getBwMap().get(childDir.getAbsolutePath());
                        // Category 1 directories are skipped in both modes.
                        if (category != null && category == 1) {
                            continue;
                        }
                        if (isScanAll) {
                            stack.push(childDir);
                        } else {
                            // Without isScanAll, any directory listed in the map is skipped and
                            // only unlisted ones are walked.
                            if (category != null) {
                                continue;
                            }
                            stack.push(childDir);
                        }
                        continue;
                    }
                    checkFile(childDir, name, isScanRoot);
                }
            }
        }
    }

    /**
     * Route one file by its extension; only files of type 4 are stored.
     */
    public void checkFile(File file, String fullName, boolean pick) {
        // The extension is lowercased so that matching ignores case.
        String ext = StringUtils.getExtension(fullName).toLowerCase();
        int i = 0;
        // SparseArray keeps its keys in ascending order, so the lowest key whose set holds the
        // extension wins and the loop stops there. For example, an extension found in the sets of
        // keys 2 and 4 stops at 2, and nothing is stored.
        while (i < cache.getSourcePaths().size()) {
            int type = cache.getSourcePaths().keyAt(i);
            Set<String> extensions = cache.getSourcePaths().valueAt(i);
            if (!extensions.contains(ext)) {
                i++;
                continue;
            }
            if (type == 4) {
                cache.addFile(file, type);
            }
            break;
        }
    }

    /**
     * Parallel walk task, one fork per directory.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class DirectoryScanTask extends RecursiveAction {
        private boolean addWhiteAndGray;
        private boolean seekPicture;
        private File file;

        public DirectoryScanTask(File file, boolean addWhiteAndGray, boolean seekPicture) {
            this.seekPicture = seekPicture;
            this.addWhiteAndGray = addWhiteAndGray;
            this.file = file;
            // The directory's time is recorded when the task is created, before its compute runs.
            cache.putDirTime(this.file.getPath(), this.file.lastModified());
        }

        private void joinAll(List<DirectoryScanTask> taskList) {
            for (DirectoryScanTask task : taskList) {
                task.join();
            }
        }

        @Override
        protected void compute() {
            List<DirectoryScanTask> taskList = new ArrayList<DirectoryScanTask>();
            // listFiles returns null for an unreadable directory, which then yields no children.
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].getName().startsWith(".")) {
                        if (files[i].isDirectory()) {
                            Integer category = DownloadPathScanner.getBwMap().get(files[i].getAbsolutePath());
                            if (category != null && category == 1) {
                                // category 1 directories are skipped
                            } else if (addWhiteAndGray) {
                                RecursiveAction task = new DirectoryScanTask(files[i], addWhiteAndGray, seekPicture);
                                // Each subdirectory is forked as its own task and joined at the
                                // end, so compute returns only after its whole subtree is done.
                                task.fork();
                                taskList.add((DirectoryScanTask) task);
                            } else if (category == null) {
                                RecursiveAction task = new DirectoryScanTask(files[i], addWhiteAndGray, seekPicture);
                                task.fork();
                                taskList.add((DirectoryScanTask) task);
                            }
                        } else {
                            // Files are classified in the current task's thread, and the cache's
                            // locks serialize the writes.
                            checkFile(files[i], files[i].getName(), seekPicture);
                        }
                    }
                }
            }
            joinAll(taskList);
        }
    }
}
