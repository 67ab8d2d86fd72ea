/*
 * Works out where the app keeps its files on this device and records the results in a CachePaths
 * object. The single instance comes from getInstance. initialize() must run before any paths are
 * read: it picks the storage root, fills the shared list of extra storage roots, chooses a volume
 * for the package cache, and derives the temp, download, database, scroll memory, bookmark and
 * setting folders. getStorageDirs and getCleanupDirs later combine these results with the device's
 * volume list.
 */
package com.tordania.pdfview.share.config;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.tordania.pdfview.share.storage.StoragePrefixes;
import com.tordania.pdfview.share.util.VolumePaths;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CacheDirs {
    private static CacheDirs instance = null;
    private Application application;
    private String storageRoot = null;
    private CachePaths paths;

    private CacheDirs(Application application) {
        this.application = application;
        this.paths = new CachePaths();
    }

    /**
     * Returns null until an instance has been created with a non-null Application, and every later
     * call ignores its argument.
     */
    public static synchronized CacheDirs getInstance(Application application) {
        if (instance == null && application != null) {
            instance = new CacheDirs(application);
        }

        return instance;
    }

    /**
     * Static and independent of initialize: the app folder directly under the primary external
     * storage root.
     */
    public static String getAppDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF Editor/";
    }

    /**
     * For a root R, targets the app folder under R/Android/data/<package>/.cache/. It deletes a
     * plain file at that path so a folder can be made. It returns false for an empty root or when
     * mkdirs fails.
     */
    private boolean ensureAppDirectory(String rootDir) {
        if (TextUtils.isEmpty(rootDir)) {
            return false;
        }

        File file;
        String appDir = this.buildCachePath(rootDir).concat(File.separator);
        file = new File(appDir + "/PDF Editor/");
        if (!file.isDirectory()) {
            file.delete();
        }

        if (!file.exists()) {
            return file.mkdirs();
        }

        return true;
    }

    public static CacheDirs peekInstance() {
        return instance;
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state)
                && (FileCopier.isReadWritable(Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    /**
     * Asks StoragePathResolver for a volume where the package data folder can be made, then checks
     * that folder on the chosen volume.
     */
    private boolean ensureCacheDirectory() {
        if (!isExternalStorageAvailable()) {
            return false;
        }

        String relativePath = this.getPackageDataPath();
        String rootDir = StoragePathResolver.findStorageDirectory(this.application, relativePath);
        if (TextUtils.isEmpty(rootDir)) {
            return false;
        }

        String cacheDir = rootDir + File.separator + relativePath;
        // If the folder fails the helper's read-write check, the path is deleted and the result of
        // a second check is returned.
        if (!FileCopier.isReadWritable(cacheDir)) {
            FileCopier.deletePath(cacheDir);
            return FileCopier.isReadWritable(cacheDir);
        }

        return true;
    }

    /**
     * Prefers the internal files folder with a trailing separator. If that is null or throws, it
     * falls back to the app folder under the cache path of storageRoot, and ends the process when
     * that folder cannot be made.
     */
    private String getInternalFilesRoot() {
        try {
            File filesDir = this.application.getFilesDir();
            if (filesDir != null && filesDir.getAbsolutePath() != null) {
                return filesDir.getAbsolutePath().concat(File.separator);
            }
        } catch (Exception e) {
        }

        if (!this.ensureAppDirectory(this.storageRoot)) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }

        return this.buildCachePath(this.storageRoot).concat(File.separator);
    }

    private String getPackageDataPath() {
        return "Android/data" + File.separator + this.application.getPackageName();
    }

    private String getCacheRelativePath() {
        return this.getPackageDataPath() + File.separator + ".cache";
    }

    /**
     * Fills the shared CachePaths.storageRoots list. If the USB mount point is readable, its
     * visible readable subfolders become the only entries. Otherwise the list stays empty while
     * primary external storage is usable. Only when that storage is unusable are the known mount
     * prefixes scanned, adding each writable prefix, or else its visible writable subfolders.
     */
    private void collectStorageRoots() {
        CachePaths.storageRoots.clear();

        if (FileCopier.isReadable("/mnt/usb/")) {
            this.paths.setUsbDir("/mnt/usb/");
            File usbRoot = new File("/mnt/usb/");
            if (usbRoot.isDirectory()) {
                File[] files = usbRoot.listFiles();
                if (files != null) {
                    int length = files.length;

                    for (int i = 0; i < length; ++i) {
                        File child = files[i];
                        if (child.isDirectory() && !child.isHidden() && FileCopier.isReadable(child.getPath())) {
                            String childPath = child.getPath();
                            if (!childPath.endsWith(File.separator)) {
                                childPath = childPath + File.separator;
                            }

                            CachePaths.storageRoots.add(childPath);
                        }
                    }
                }
            }

            return;
        }

        if (isExternalStorageAvailable()) {
            return;
        }

        String[] prefixes = StoragePrefixes.mountPrefixes;
        int prefixCount = prefixes.length;

        for (int i = 0; i < prefixCount; ++i) {
            String prefix = prefixes[i];
            if (FileCopier.isReadWritable(prefix)) {
                CachePaths.storageRoots.add(prefix);
            } else {
                File prefixDir = new File(prefix);
                File[] children;
                if (prefixDir.isDirectory() && (children = prefixDir.listFiles()) != null) {
                    int childCount = children.length;

                    for (int j = 0; j < childCount; ++j) {
                        File child = children[j];
                        if (child.isDirectory() && !child.isHidden() && FileCopier.isReadWritable(child.getPath())) {
                            String childPath = child.getPath();
                            if (!childPath.endsWith(File.separator)) {
                                childPath = childPath + File.separator;
                            }

                            CachePaths.storageRoots.add(childPath);
                        }
                    }
                }
            }
        }
    }

    public String getStorageRoot() {
        return this.storageRoot;
    }

    public CachePaths getPaths() {
        if (this.paths == null) {
            this.paths = new CachePaths();
        }

        return this.paths;
    }

    public String getUsbPath() {
        // Returns the USB mount path only when collectStorageRoots recorded it, and null
        // otherwise.
        return "/mnt/usb/".equals(this.paths.getUsbDir()) ? this.paths.getUsbDir() : null;
    }

    /**
     * Returns null when the volume list is unavailable. On API 18 it returns an empty list,
     * because the filter rejects every path there.
     */
    public List<String> getStorageDirs() {
        List<String> mPaths = VolumePaths.getStorageVolumePaths(this.application);
        ArrayList<String> result = null;
        if (mPaths != null) {
            result = new ArrayList<>();
            int size = mPaths.size();

            for (int i = 0; i < size; ++i) {
                String path = mPaths.get(i);
                if (!path.endsWith(File.separator)) {
                    path = path + File.separator;
                }

                // ルート配下とUSBは除き、API 18 の端末では追加しない
                if ((this.paths.getRootDir() == null || !path.startsWith(this.paths.getRootDir()))
                        && !path.equals("/mnt/usb/")
                        && FileCopier.isReadable(path)
                        && Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    result.add(path);
                }
            }
        }

        return result;
    }

    /**
     * Order matters here. storageRoot starts as the primary external folder when that storage is
     * mounted, or else as the parent of the internal files folder. The temp and database folders
     * come from that first choice, while rootDir and storageRoot may then be replaced by the
     * volume chosen for the cache.
     */
    public void initialize() {
        this.collectStorageRoots();
        String dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.storageRoot = Environment.getExternalStorageDirectory().getPath();
            this.paths.setRootDir(this.storageRoot);
        } else {
            this.storageRoot = this.application.getFilesDir().getParent();
            this.paths.setRootDir(this.storageRoot);
        }

        // For a root R this gives R/Android/data/<package>/.cache/, the base for the temp and
        // database folders.
        dir = this.buildCachePath(this.storageRoot).concat(File.separator);
        this.paths.setTempDir(dir + "/PDF Editor/.temp/");
        // When the cache folder is usable, storageRoot becomes the volume chosen for a fixed
        // subfolder of the cache path, and rootDir becomes that volume with a trailing separator.
        if (this.ensureCacheDirectory()) {
            this.storageRoot = StoragePathResolver.findStorageDirectory(this.application, this.getCacheRelativePath() + File.separator + "KingsoftOffice/");
            if (this.storageRoot != null) {
                String rootDir = this.storageRoot.concat(File.separator);
                this.paths.setRootDir(rootDir);
            }
        }

        String appDir = this.paths.getAppDir();
        // An app folder already held in paths, for example from an earlier initialize, is kept.
        if (appDir == null) {
            appDir = this.getInternalFilesRoot();
            this.paths.setAppDir(appDir);
        }

        // appDir ends with a separator, so these are subfolders of it. The database folder sits
        // under the cache path instead.
        this.paths.setDownloadDir(appDir + "file/download/");
        this.paths.setDatabaseDir(dir + "KingsoftOffice/databases/");
        this.paths.setScrollMemoryDir(appDir + ".scrollMemory/");
        this.paths.setBookmarkDir(appDir + ".bookmark/");
        this.paths.setSettingDir(appDir + ".setting/");
    }

    /**
     * Example: root R gives R/Android/data/<package>/.cache with no trailing separator, so callers
     * add one. A null root gives null.
     */
    private String buildCachePath(String rootDir) {
        return rootDir == null ? null : rootDir + File.separator + this.getCacheRelativePath();
    }

    /**
     * Reads the extra volumes, the chosen storage root and the USB path from the shared instance,
     * so initialize must already have run.
     */
    public List<String> getCleanupDirs() {
        List<String> cleanupDirs = new ArrayList<>();

        String systemPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

        List<String> storageDirs = peekInstance().getStorageDirs();
        if (storageDirs != null && !storageDirs.isEmpty()) {
            cleanupDirs.addAll(storageDirs);
        }

        String storageDir = peekInstance().getStorageRoot();
        if (!TextUtils.isEmpty(storageDir)) {
            cleanupDirs.add(storageDir);
        }

        String usbDir = peekInstance().getUsbPath();
        if (!TextUtils.isEmpty(usbDir)) {
            cleanupDirs.add(usbDir);
        }

        Iterator<String> localIterator = cleanupDirs.iterator();
        while (localIterator.hasNext()) {
            String externalPath = localIterator.next();

            // Drops any entry that occurs inside the primary external path string, such as that
            // path itself, leaving only other locations.
            if (systemPath.contains(externalPath)) {
                localIterator.remove();
            }
        }
        return cleanupDirs;
    }
}
