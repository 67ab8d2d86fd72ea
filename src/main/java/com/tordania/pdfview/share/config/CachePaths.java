/*
 * Holds the folder paths that CacheDirs works out, as plain fields set during its initialize, plus
 * a list of extra storage roots shared by all instances. Beyond plain access, getOrCreateFile
 * resolves a file name inside the setting folder and creates the folder and the file when they are
 * missing.
 */
package com.tordania.pdfview.share.config;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CachePaths {
    /**
     * Static, so every instance shares it. CacheDirs.collectStorageRoots clears it and then
     * refills it.
     */
    public static final ArrayList<String> storageRoots = new ArrayList<>();
    private String rootDir;
    private String tempDir;
    private String appDir;
    private String downloadDir;
    private String databaseDir;
    private String scrollMemoryDir;
    private String bookmarkDir;
    private String usbDir;
    private String settingDir;

    public String getAppDir() {
        return this.appDir;
    }

    public String getDownloadDir() {
        return this.downloadDir;
    }

    public void setAppDir(String appDir) {
        this.appDir = appDir;
    }

    public String getRootDir() {
        return this.rootDir;
    }

    public String getScrollMemoryDir() {
        return this.scrollMemoryDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setDatabaseDir(String databaseDir) {
        this.databaseDir = databaseDir;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public void setScrollMemoryDir(String memoryDir) {
        this.scrollMemoryDir = memoryDir;
    }

    public void setBookmarkDir(String bookmarkDir) {
        this.bookmarkDir = bookmarkDir;
    }

    public String getUsbDir() {
        return this.usbDir;
    }

    public void setSettingDir(String path) {
        this.settingDir = path;
    }

    public void setUsbDir(String usbPath) {
        this.usbDir = usbPath;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    /**
     * 設定ディレクトリ内のファイルパスを返す（無ければ作成する）
     */
    public String getOrCreateFile(String path) {

        // settingDir must already be set, as CacheDirs.initialize does, because a null value makes
        // the File constructor throw.
        File file = new File(settingDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The absolute path drops any trailing separator, so path must start with one. For
        // example, a setting folder A/.setting/ and path /x give A/.setting/x.
        file = new File(file.getAbsolutePath() + path);
        if (!file.exists()) {
            try {
                FileCopier.createFileOrNull(file.getAbsolutePath(), false);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An empty string means the file could not be created.
            return "";
        } else {
            return file.getAbsolutePath();
        }
    }

    // Other names that callers use for the paths above.
    /** The app's cache (temporary files) folder. */
    public String getCacheDir() { return this.tempDir; }
    public String getCachePath() { return this.tempDir; }
}
