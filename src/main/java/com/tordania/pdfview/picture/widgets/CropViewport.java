/*
 * Maps between screen coordinates and preview-bitmap pixel coordinates for a crop view. fitPreview
 * scales the CropShape's preview bitmap to fit the area left after the offsets, centers it, and
 * stores the scale and the display rectangle. The toBitmap and toScreen methods then use that
 * rectangle's top-left corner and the scale, so fitPreview must run first, since scale starts at
 * 0.
 */
package com.tordania.pdfview.picture.widgets;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.tordania.pdfview.picture.data.CropShape;

public class CropViewport {

    private RectF displayRect = new RectF();
    private Matrix rotationMatrix = new Matrix();
    private Matrix inverseRotationMatrix = new Matrix();
    private float scale;

    public void fitPreview(float offsetX, float offsetY, int width, int height, CropShape data) {
        Bitmap previewBitmap = data.getPreviewBitmap();
        if (previewBitmap == null)
            return;

        // Fit in the center area.
        float displayWidth = width - offsetX;
        float displayHeight = height - offsetY;

        float imageWidth = previewBitmap.getWidth();
        float imageHeight = previewBitmap.getHeight();
        float scaleX = displayWidth / imageWidth;
        float scaleY = displayHeight / imageHeight;
        // The smaller ratio keeps the whole image inside; e.g. a 1000x800 area and a 2000x1000
        // bitmap give scaleX 0.5 and scaleY 0.8, so scale 0.5.
        float scale = scaleX > scaleY ? scaleY : scaleX;

        displayRect.top = (displayHeight - scale * imageHeight + offsetY) / 2;
        // Size minus 1 puts the edge on the last pixel's position rather than past it.
        displayRect.bottom = displayRect.top + (imageHeight - 1) * scale;
        displayRect.left = (displayWidth - scale * imageWidth + offsetX) / 2;
        displayRect.right = displayRect.left + (imageWidth - 1) * scale;
        this.scale = scale;

        setRotation(0, width, height);
    }

    public void setRotation(int rotation, int width, int height) {
        inverseRotationMatrix.reset();
        // Both matrices rotate about the view center, one by the angle and one by its negative;
        // the coordinate converters below do not apply them.
        inverseRotationMatrix.postRotate(-rotation, width / 2f, height / 2f);
        rotationMatrix.reset();
        rotationMatrix.postRotate(rotation, width / 2f, height / 2f);
    }

    public float toBitmapX(float screenX) {
        return (screenX - displayRect.left) / scale;
    }

    public float toBitmapY(float screenY) {
        return (screenY - displayRect.top) / scale;
    }

    public float toScreenX(float bitmapX) {
        return bitmapX * scale + displayRect.left;
    }

    public float toScreenY(float bitmapY) {
        return bitmapY * scale + displayRect.top;
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    public float getScale() {
        return scale;
    }

    public RectF getImageRect() {
        return displayRect;
    }

    public RectF getBitmapRect() {
        return displayRect;
    }
}
