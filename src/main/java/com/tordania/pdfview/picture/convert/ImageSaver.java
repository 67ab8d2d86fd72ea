/*
 * Helpers for image output: a static double-click guard shared by all callers, a request that the
 * media scanner index a file, and writing a bitmap to a JPEG file, which ScanTask uses for scan
 * results.
 */
package com.tordania.pdfview.picture.convert;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.FileCopier;
import com.tordania.pdfview.share.util.IoUtils;
import editors.ads.crypto.Logger;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public class ImageSaver {
    public static final String logTag = "";
    //防重复点击的时间间隔（毫秒）
    public static int clickIntervalMs = 500;
    //记录上一次点击时间（单位毫秒）
    private static long lastClickTime = 0;

    /**
     * 判断是否在时间间隔内重复点击
     *
     * @return 如果间隔小于clickIntervalMs 那么返回true
     */
    public static boolean isDoubleClick() {
        long temp = System.currentTimeMillis();
        Logger.log(logTag, "current - sLastClickTime : " + (temp - lastClickTime));
        // lastClickTime moves only on an accepted click, so with the 500 ms default, clicks at
        // 1000, 1300 and 1600 ms give false, true, false. A clock that goes backwards counts as a
        // new click.
        if (temp > lastClickTime && temp - lastClickTime < clickIntervalMs) {
            return true;
        }
        lastClickTime = temp;
        return false;
    }


    public static void scanMediaFile(String filePath) {
        try {
            // Any failure is swallowed, so callers get no sign that the scan did not start.
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{filePath},
                    null, null);
        } catch (Exception e) {
        }
    }

    /**
     * 以JPEG格式保存位图
     */
    public static boolean saveBitmap(Bitmap bitmap, String filepath) {
        if(bitmap == null || TextUtils.isEmpty(filepath)) return false;
        Logger.log(logTag, "saveBitmap path : " + filepath);
        BufferedOutputStream bos = null;
        boolean isOK = false;
        try {
            FileCopier.createNewFile(filepath);
            // The file is created first, then written through a 128 KiB buffer at JPEG quality 80.
            // The result is compress's own return value, and any exception gives false.
            bos = new BufferedOutputStream(new FileOutputStream(filepath), 131072);
            isOK = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            return isOK;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bos);
        }
        return false;
    }
}
