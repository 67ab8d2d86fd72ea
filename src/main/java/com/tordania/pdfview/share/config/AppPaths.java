package com.tordania.pdfview.share.config;

/**
 * The app's folders on external storage: appDir (the one CacheDirs.getAppDirPath names) and
 * defaultDir, where saved documents go by default.
 */
public final class AppPaths {
    /**
     * This is computed once, when the class is first loaded.
     */
    public static final String appDir = CacheDirs.getAppDirPath();
    /**
     * Plain concatenation: this is a folder inside appDir only if appDir ends with a separator.
     */
    public static final String defaultDir = appDir + "Pdf";

    private AppPaths() {
    }
}
