/*
 * Decodes images from files or streams into Bitmaps through one lazily created shared instance.
 * decodeFile opens the file and passes the stream to decodeSampledStream, then closes it. When
 * both target sizes are positive, options built by BitmapOptionsFactory are used, with a reusable
 * bitmap from the ImageLoader cache attached first. Otherwise the stream is decoded at full size
 * with no options. Exceptions thrown while decoding with options are logged and turned into null.
 */
package com.tordania.pdfview.share.loader.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tordania.pdfview.share.config2.BitmapOptionsFactory;
import com.tordania.pdfview.share.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import editors.ads.crypto.FileCopier;

public class BitmapDecoder {

    /**
     * Volatile is needed for double-checked locking, so another thread never sees a half-built
     * instance through the unlocked first check.
     */
    private volatile static BitmapDecoder instance;

    private BitmapDecoder() {
    }

    public static BitmapDecoder getInstance() {
        if (instance == null) {
            synchronized (BitmapDecoder.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first one creates the instance.
                if (instance == null) {
                    instance = new BitmapDecoder();
                }
            }
        }
        return instance;
    }

    private Bitmap decodeWithOptions(InputStream stream, BitmapFactory.Options options) {
        // Must run before decodeStream so that inMutable and any inBitmap are already in the
        // options the decoder reads.
        applyReusableBitmap(options);


        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            return bitmap;
        } catch (Exception e) {
            ImageLoaderLog.error("BitmapDecoder", "decodeBitmapWithOption: error ", e);
            return null;
        }
    }

    /**
     * 如果需要则使用复用bitmap
     */
    private void applyReusableBitmap(BitmapFactory.Options options) {
        // Set even when no cached bitmap is found, so this path always asks for a mutable result.
        options.inMutable = true;
        Bitmap inBitmap = ImageLoader.getInstance().getCachedBitmap(options);
        if (inBitmap != null) {
            options.inBitmap = inBitmap;
        }
    }

    public Bitmap decodeStream(InputStream is) {
        return BitmapFactory.decodeStream(is, null, null);
    }

    public final Bitmap decodeFile(File file, int width, int height) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            return decodeSampledStream(is, width, height);
        } catch (FileNotFoundException e) {
            ImageLoaderLog.error("BitmapDecoder", "decodeBitmap FileNotFoundException", e);
            return null;
        } finally {
            FileCopier.closeQuietly(is);
        }
    }

    public final Bitmap decodeSampledStream(InputStream stream, int targetWidth, int targetHeight) {
        // If either size is zero or negative, sampling is skipped and the whole image is decoded
        // as-is.
        if (targetWidth > 0 && targetHeight > 0) {
            BitmapOptionsFactory optionsFactory = new BitmapOptionsFactory(targetWidth, targetHeight);
            BitmapFactory.Options options = optionsFactory.createOptions(stream);
            return decodeWithOptions(stream, options);
        }
        return decodeStream(stream);
    }
}
