/*
 * Builds one lazily created instance holding the absolute paths of two directories from
 * FileCopier: a files directory and a cache directory. Each getter appends a subfolder and creates
 * it on demand before returning it.
 */
package com.tordania.pdfview.share.util;

import android.content.Context;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.HashMap;

public class PathManager {
    private static HashMap<String, String> cache = new HashMap<>();
    private static PathManager instance;
    private final String primaryDir;
    private final String secondaryDir;

    private PathManager(String primary, String secondary) {
        primaryDir = primary;
        secondaryDir = secondary;
    }

    /**
     * Only the first context passed is used. Later calls return the same paths whatever context
     * they pass.
     */
    public static PathManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PathManager.class) {
                if (instance == null) {
                    initPaths(context);
                }
            }
        }
        return instance;
    }

    private static void initPaths(Context context) {
        File primary = FileCopier.getFilesDirectory(context);
        File secondary = FileCopier.getCacheDirectory(context);
        instance = new PathManager(primary.getAbsolutePath(), secondary.getAbsolutePath());
    }

    /**
     * Returns the path with a trailing slash, for example "<cache dir>/log/". The result of mkdirs
     * is ignored, so the path is returned even if it could not be created.
     */
    public String getLogDir() {
        String logDir = secondaryDir + "/log/";
        ensureDirExists(logDir);
        return secondaryDir + "/log/";
    }

    /**
     * Same as getLogDir but under the files directory, giving "<files dir>/bmp/".
     */
    public String getBmpDir() {
        String bmpDir = primaryDir + "/bmp/";
        ensureDirExists(bmpDir);
        return primaryDir + "/bmp/";
    }

    public String getPrimaryDir() {
        return primaryDir;
    }

    private void ensureDirExists(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
