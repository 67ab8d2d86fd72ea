/*
 * Decodes image files at reduced resolution and rotates bitmaps by quarter turns. Decoding is
 * two-pass: a bounds-only decode fills BitmapFactory.Options with the size, a helper picks a
 * power-of-two sample size, and a second decode reads the pixels. Rotation gets its target bitmap
 * from a helper that shrinks the request after OutOfMemoryError.
 */
package com.tordania.pdfview.picture.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.tordania.pdfview.picture.data.IntPair;

import editors.ads.crypto.Logger;

public class BitmapUtils {
    public static final String TAG = "a";

    public BitmapUtils() {
    }

    /**
     * True for 90, 180, 270 and larger multiples of 90 that are not multiples of 360; false for 0,
     * 360 and negatives.
     */
    public static boolean isQuarterTurn(int degrees) {
        return degrees % 360 > 0 && (float)degrees % 90.0F == 0.0F;
    }

    /**
     * Returns the size already divided by the sample size, since computeSampleSize rewrites
     * outWidth and outHeight; e.g. 4000x3000 with maxSize 2,000,000 gives 1000x750.
     */
    public static IntPair readImageSize(String filePath, long maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = computeSampleSize(options, maxSize);
        return new IntPair(options.outWidth, options.outHeight);
    }

    /**
     * Recycles the source when a rotated copy is returned. The source comes back unchanged if the
     * angle is not a quarter turn or allocation fails. A negative angle is wrapped once, so -90
     * becomes 270.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        } else {
            if (degree < 0) {
                degree = 360 + degree;
            }

            if (!isQuarterTurn(degree)) {
                return bitmap;
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int newW;
                int newH;
                if (degree != 90 && degree != 270) {
                    newW = width;
                    newH = height;
                } else {
                    newH = width;
                    newW = height;
                }

                Bitmap bmp2 = createBitmapWithRetry(newW, newH, bitmap.getConfig());
                if (bmp2 == null) {
                    return bitmap;
                } else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate((float)degree, (float)width / 2.0F, (float)height / 2.0F);
                    float[] mValues = new float[9];
                    // Indices 2 and 5 of the value array hold the x and y translation left by
                    // rotating about the centre.
                    matrix.getValues(mValues);
                    // Shift the rotated image back into the visible area
                    if (degree == 90) {
                        // Example with width 400 and height 200: rotating about (200,100) leaves
                        // translation (300,-100). This shift makes it (200,0), i.e. (height,0), so
                        // the result spans 0..200 by 0..400. The 270 case likewise ends at
                        // (0,width), and 180 needs no shift.
                        matrix.postTranslate((float)height - mValues[2], 0.0F - mValues[5]);
                    } else if (degree == 270) {
                        matrix.postTranslate(0.0F - mValues[2], (float)width - mValues[5]);
                    }

                    Canvas canvas = new Canvas(bmp2);
                    canvas.drawBitmap(bitmap, matrix, null);
                    if (bmp2 != null) {
                        bitmap.recycle();
                    }

                    return bmp2;
                }
            }
        }
    }

    // Retries with a smaller size while memory runs out
    private static Bitmap createBitmapWithRetry(int w, int h, Bitmap.Config config) {
        Logger.logError(TAG, "createBitmap  w : " + w + "; h : " + h);
        Bitmap bmp = null;

        do {
            try {
                bmp = Bitmap.createBitmap(w, h, config);
            } catch (OutOfMemoryError e) {
                System.gc();
            }

            if (bmp != null) {
                break;
            }

            // Each retry asks for 80% of the last size, e.g. 1000x800, then 800x640, then 640x512.
            // Once a side is 100 or less, null is returned.
            w = (int)((double)w * 0.8D);
            h = (int)((double)h * 0.8D);
        } while(w > 100 && h > 100);

        return bmp;
    }

    /**
     * Doubles the divisor until width*height/divisor² fits the target: 4000x3000 with 2,000,000
     * gives 12M, then 3M, then 750,000 at 4. It also divides outWidth and outHeight in place, so
     * it must run after the bounds decode.
     */
    public static int computeSampleSize(BitmapFactory.Options options, long targetDesiredPixels) {
        int w = options.outHeight;
        int h = options.outWidth;

        int mSampleSize;
        for(mSampleSize = 1; w * h / (mSampleSize * mSampleSize) > targetDesiredPixels; mSampleSize *= 2) {
            ;
        }

        options.outWidth /= mSampleSize;
        options.outHeight /= mSampleSize;
        return mSampleSize;
    }

    public static Bitmap decodeFileSampled(String path, long targetPixels) {
        return decodeFileSampledWithOptions(path, targetPixels, new BitmapFactory.Options());
    }

    /**
     * On OutOfMemoryError it retries through decodeFileSampled with half the budget and a fresh
     * Options, dropping the caller's settings. Other exceptions give null.
     */
    public static Bitmap decodeFileSampledWithOptions(String path, long targetPixels, BitmapFactory.Options options) {
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = computeSampleSize(options, targetPixels);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            System.gc();
            return decodeFileSampled(path, targetPixels / 2L);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeFileWithin(String filePath, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = computeFitSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both sides are halved before the loop. For a 4000-wide, 3000-tall image with max 1000x1000,
     * the loop tests 2000x1500, fails at 1 and passes at 2.
     */
    public static int computeFitSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int w = options.outHeight;
        int h = options.outWidth;
        int mSampleSize = 1;
        if (w > maxHeight || h > maxWidth) {
            w /= 2;

            for(h /= 2; w / mSampleSize > maxHeight || h / mSampleSize > maxWidth; mSampleSize *= 2) {
                ;
            }
        }

        return mSampleSize;
    }
}
