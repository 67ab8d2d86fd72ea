package com.tordania.pdfview.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap工具类
 */
public class BitmapUtils {
    /**
     * The tag is null, so log calls through it carry no tag.
     */
    static final String TAG = null;

    /**
     * 获取inSampleSize
     *
     * @param options   : options
     * @param reqWidth  : req width
     * @param reqHeight : req height
     * @return inSampleSizeRet
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (height / 2 / inSampleSize > reqHeight && width / 2 / inSampleSize > reqWidth) {
                inSampleSize *= 2;
                // Stops if doubling overflows to 0; a result of 0 is then returned.
                if (inSampleSize == 0) {
                    break;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Creates the file when it is missing and writes at quality 100; PNG ignores the quality.
     * Returns false if the stream cannot be opened.
     */
    private static boolean writeBitmap(Bitmap bitmap, String savePath,
                                  boolean isSaveJpg) {
        boolean ret = false;
        FileOutputStream fout = null;
        try {
            File f = new File(savePath);
            if (!f.exists()) {
                f.createNewFile();
            }
            fout = new FileOutputStream(savePath);
        } catch (FileNotFoundException e) {
            Logger.error(TAG, "FileNotFoundException", e);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != fout) {
            Bitmap.CompressFormat compressFormat = isSaveJpg ? Bitmap.CompressFormat.JPEG
                    : Bitmap.CompressFormat.PNG;
            ret = bitmap.compress(compressFormat, 100, fout);
            FileCopier.flushAndClose(fout);
        }
        return ret;
    }

    /**
     * @param bitmap   : bitmap
     * @param savePath : save path
     * @return 是否创建文件成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath) {
        return writeBitmap(bitmap, savePath, false);
    }

    /**
     * @param bitmap     : destination bitmap
     * @param savePath   : save path
     * @param isSaveJpg: is save as jpg
     * @return 是否创建文件成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath, boolean isSaveJpg) {
        return writeBitmap(bitmap, savePath, isSaveJpg);
    }

    /**
     * @param in     : get bitmap options from InputStream bitmap
     * @param context Android context
     * @return options
     */
    public static BitmapFactory.Options getBitmapOptions(InputStream in, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            if (in != null) {
                Context applicationContext = context.getApplicationContext();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(((FileInputStream) in).getFD(), null, options);
                if (options.outWidth > DensityUtils.getScreenWidth(applicationContext)
                        || options.outHeight > DensityUtils.getScreenHeight(applicationContext)) {
                    // Each target is capped at the image size, so an image larger on only one axis
                    // is not scaled to an upscaled target.
                    options.inSampleSize = calculateInSampleSize(options,
                            Math.min(options.outWidth, DensityUtils.getScreenWidth(applicationContext)),
                            Math.min(options.outHeight, DensityUtils.getScreenHeight(applicationContext))
                    );
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "getBitmapOptions error : IOException", e);
        }
        // Reset even after an IOException, so callers always get options for a full decode.
        options.inJustDecodeBounds = false;
        return options;
    }

}
