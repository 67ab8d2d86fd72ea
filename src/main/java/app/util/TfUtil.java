/*
 * Helpers for the TensorFlow Lite runtime: debug-gated logging, free-space checks, directories for
 * native libraries, models and runs, zip extraction, MD5 hashing, recursive deletion and stream
 * reading. The model and run helpers create missing directories and return null when the external
 * cache directory is unavailable; getRunDir builds on getModelDir. Both log methods write only
 * when App.isDebug returns true.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import app.scan.App;
import app.prefs.PathConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class TfUtil {

    public static final String TAG = "TFUtil";

    /**
     * Appending "" turns a null message into the text "null" instead of passing null to Log.
     */
    public static void logError(String msg) {
        if (App.isDebug()) {
            Log.e(TAG, msg + "");
        }
    }

    /**
     * @param dir
     * 路径地址
     * @return 单位MB
     */
    public static long availableSpaceMb(File dir) {
        // Returns -1 for a null directory. The long getters are used from API 18 on, the int
        // getters before. The byte count is divided by 1024 twice with truncation, so 262144 free
        // blocks of 4096 bytes give 1073741824 bytes, i.e. 1024 MB.
        if (dir == null) {
            return -1;
        }

        StatFs fs = new StatFs(dir.getPath());
        long availableBlocks;
        long blockSize;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = fs.getAvailableBlocks();
            blockSize = fs.getBlockSize();
        } else {
            availableBlocks = fs.getAvailableBlocksLong();
            blockSize = fs.getBlockSizeLong();
        }
        return  availableBlocks * blockSize / 1024 / 1024;
    }

    public static void logDebug(String msg) {
        if (App.isDebug()) {
            Log.d(TAG, msg + "");
        }
    }

    /**
     * Compares the current thread's id with the main Looper's thread id to tell whether the caller
     * is on the UI thread.
     */
    public static boolean isMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public static File getSoDir(Context context) {
        File soDir = null;
        // A directory at the PathConfig path is used if it already exists. Otherwise "tflite_so"
        // under the external cache is used and created if needed, and null is returned when there
        // is no external cache.
        String soPath = PathConfig.getSoPath();
        File dir = new File(soPath);

        if (dir.exists()) {
            return dir;
        }
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            soDir = new File(cacheDir.getAbsolutePath(), "tflite_so");
            if (!soDir.exists()) {
                soDir.mkdirs();
            }
        }
        return soDir;
    }

    public static File getModelDir(Context context) {
        // Gives "<external cache>/.KAIModel", created if missing, or null when the external cache
        // directory is null or absent.
        File cacheDir = context.getExternalCacheDir();
        File kaiModelDir = null;
        if (cacheDir !=null  && cacheDir.exists()) {
            kaiModelDir = new File(cacheDir.getAbsolutePath(), ".KAIModel");
            if (!kaiModelDir.exists()) {
                kaiModelDir.mkdirs();
            }
        }
        return kaiModelDir;
    }

    /**
     * 创建运行目录
     */
    public static File getRunDir(Context context) {
        // The "run" directory lives inside the model directory and is null whenever getModelDir
        // returns null.
        File kaiModelDir = getModelDir(context);
        File dir = null;
        if (kaiModelDir !=null  && kaiModelDir.exists()) {
            dir = new File(kaiModelDir, "run");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Returns false for empty arguments, a missing archive or any exception, which is printed
     * rather than thrown; files written before a failure stay on disk.
     */
    public static boolean unzip(String from, String target) {

        try {
            if (TextUtils.isEmpty(from) || TextUtils.isEmpty(target)) {
                return false;
            }
            File fromFile = new File(from);
            if (!fromFile.exists()) {
                return false;
            }
            File toFile = new File(target);
            if (!toFile.exists()) {
                toFile.mkdirs();
            }
            String targetCanonicalPath = toFile.getCanonicalPath();

            ZipFile zipFile = new ZipFile(fromFile);

            // Entry names come from the ZipInputStream while each entry's bytes are read from the
            // ZipFile.
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(fromFile));
            int len = 0;

            ZipEntry entry = null;
            String entryFilePath;
            File entryFile;
            while ((entry = inZip.getNextEntry()) != null) {
                String name = entry.getName();
                // Skips the metadata folder that macOS archivers add.
                if (name != null && name.contains("__MACOSX/")) {
                    continue;
                }

                entryFilePath = target + File.separator + name;
                entryFile = new File(entryFilePath);
                String entryCanonicalPath = entryFile.getCanonicalPath();
                // Every entry's canonical path must be the target itself or lie under it. With
                // target /data/out, an entry "../x" resolves to /data/x and ends extraction with
                // an IOException, which becomes false.
                if (!entryCanonicalPath.equals(targetCanonicalPath)
                        && !entryCanonicalPath.startsWith(targetCanonicalPath + File.separator)) {
                    throw new IOException("zip entry is outside of the target dir: " + name);
                }

                if (entry.isDirectory()) {
                    new File(target + File.separator + name)
                            .mkdirs();
                } else {

                    // Parent directories are made here for file entries whose directory entry came
                    // later or is absent.
                    if (entryFile.getParentFile() != null && !entryFile.getParentFile().exists()) {
                        entryFile.getParentFile().mkdirs();
                    }

                    byte[] buffer = new byte[1024];
                    FileOutputStream out = new FileOutputStream(entryFile);
                    InputStream in = zipFile.getInputStream(entry);
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                }
            }

            inZip.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns lowercase hex; any
     * exception, such as a null argument, yields "no md5".
     */
    public static String md5(String content) {
        try {
            String sb = new String(content);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] result = md5.digest(sb.getBytes());

            return toHex(result);

        } catch (Exception e) {
            return "no md5";
        }
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteRecursively(File f) {
        // Check for and delete children if this is a directory
        if (f.isDirectory() && f.listFiles() != null && f.listFiles().length > 0) {
            // Children go first because File.delete fails on a non-empty directory.
            for (File child : f.listFiles()) {
                deleteRecursively(child);
            }
        }
        logDebug("deleting file: " + f.getName());
        f.delete();
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first. The mask keeps each index in 0
     * to 15 even for negative bytes, so byte -81 (0xAF) becomes "af".
     */
    public static String toHex(byte[] b) {
        char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] out = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            byte c = b[i];
            out[i * 2] = hexDigit[(c >>> 4) & 0X0F];
            out[i * 2 + 1] = hexDigit[c & 0X0F];
        }

        return new String(out);
    }

    /**
     * Decodes with the platform default charset and appends '\n' after every line, including the
     * last; the caller keeps ownership of the stream, which is not closed here.
     */
    public static String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = "";
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }
}
