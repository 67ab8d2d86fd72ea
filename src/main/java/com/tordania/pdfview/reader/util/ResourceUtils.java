/*
 * Thin wrappers over Android Resources lookups, plus extraction of a raw resource to a PNG file
 * path. extractRawResource builds the target path with getPngPath, which combines getPngDir with
 * the resource's entry name, then saveRawResource creates the parent directories and copies the
 * raw stream there. getPngDir uses external storage when it is mounted and the app's files
 * directory otherwise.
 */
package com.tordania.pdfview.reader.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源加载工具
 */
public class ResourceUtils {

    private static final String SEPARATOR = File.separator;

    /**
     * 拷贝到本地路径
     *
     * @param saveDir    保存路径
     * @param resourceId 资源ID
     */
    private static void saveRawResource(Context context, int resourceId, String saveDir) {
        // The raw stream is opened before the directory check, so it is opened even when directory
        // creation fails and the method returns early.
        InputStream in = context.getResources().openRawResource(resourceId);
        File file = new File(saveDir);
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return;
            }
        }

        try {
            // An IOException is only printed, so the caller gets no signal that the copy failed.
            FileCopier.saveStream(saveDir, in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得某一个颜色的资源ID
     *
     * @param context    context
     * @param resourceId resource id
     * @return resource color rgb
     */
    public static int getColor2(Context context, int resourceId) {
        return context.getResources().getColor(resourceId);
    }

    /**
     * 获取资源文件中的尺寸
     *
     * @param id 资源Id
     * @return dimen in pixel
     */
    public static int getDimensionPixelOffset2(Context context, int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }

    public static String getString2(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static void extractRawResource(Context context, int resourceId) {
        // 0 is never a valid resource id, so nothing is extracted for it.
        if (resourceId == 0) {
            return;
        }
        String savePath = getPngPath(context, resourceId);
        saveRawResource(context, resourceId, savePath);
    }

    /**
     * 获取R.xxx.xxxID name("xxx")
     *
     * @param resId resource id
     * @return R.drawable.xxxID name
     */
    private static String getResourceEntryName2(Context context, int resId) {
        return context.getResources().getResourceEntryName(resId);
    }

    /**
     * @return play store url
     */
    public static String getPlayStoreUrl(Context context) {
        return Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()).toString();
    }

    public static String getPngPath(Context context, int resourceId) {
        // Example: entry name "icon" gives <png dir>/icon.png; the resource's entry name, not its
        // id, names the file.
        return getPngDir(context) + SEPARATOR + getResourceEntryName2(context, resourceId) + ".png";
    }

    public static String getPngDir(Context context) {
        // External storage is checked on each call, so the directory can change if the mount state
        // changes between calls.
        return (isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : context.getFilesDir())
                + SEPARATOR + "wps" + SEPARATOR + "pdf" + SEPARATOR + "png";
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String[] getStrings(Context context, int[] resIds) {
        // The result has the same length and order as resIds; an empty array gives an empty
        // result.
        String[] sResult = new String[resIds.length];
        for (int index = 0; index < resIds.length; index ++) {
            String sText = getString2(context, resIds[index]);
            sResult[index] = sText;
        }
        return sResult;
    }

}
