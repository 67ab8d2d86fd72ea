/*
 * Works out the pixel size an image should be decoded to for an ImageView. It tries the laid-out
 * size, then the layout params, then the view's private max width or height read by reflection. A
 * null view gets 200 for either side, and the result can be 0 when no source gives anything
 * usable.
 */
package com.tordania.pdfview.share.loader.decode;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageViewHelper {

    private static int defaultWidth = 200;
    private static int defaultHeight = 200;

    public static int getTargetHeight(ImageView imageView) {
        if (imageView == null) {
            return defaultHeight;
        }
        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
        int targetHeight = 0;
        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so if either lands in targetHeight it fails
        // the later check for a value above zero and falls through to the reflected maximum.
        if (imageViewLayoutParams != null && imageViewLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            targetHeight = imageView.getHeight();
        }
        if (targetHeight <= 0 && imageViewLayoutParams != null) {
            targetHeight = imageViewLayoutParams.height;
        }
        if (targetHeight <= 0) {
            targetHeight = readFieldValue(imageView, "mMaxHeight");
        }
        return targetHeight;
    }

    public static int getTargetWidth(ImageView imageView) {
        if (imageView == null) {
            return defaultWidth;
        }
        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
        int targetWidth = 0;
        if (imageViewLayoutParams != null && imageViewLayoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            targetWidth = imageView.getWidth();
        }
        if (targetWidth <= 0 && imageViewLayoutParams != null) {
            targetWidth = imageViewLayoutParams.width;
        }
        if (targetWidth <= 0) {
            targetWidth = readFieldValue(imageView, "mMaxWidth");
        }
        return targetWidth;
    }

    private static int readFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            // An unset maximum is Integer.MAX_VALUE and is excluded, as is any value of zero or
            // below. A failed lookup is logged and also gives 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            ImageLoaderLog.error("ImageViewHelper", "getImageViewFieldValue error ", e);
        }
        return value;
    }
}
