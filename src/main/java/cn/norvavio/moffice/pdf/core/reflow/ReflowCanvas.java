/*
 * A Canvas that keeps a reference to the bitmap it draws into, so callers can check whether that
 * bitmap is missing or recycled. It also carries a second target bitmap, which ReflowViewLogic
 * tiles as a page background.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ReflowCanvas extends Canvas {
    private Bitmap bitmap;
    private Bitmap targetBitmap;

    public ReflowCanvas(Bitmap bitmap) {
        super(bitmap);
        this.bitmap = bitmap;
    }

    public Bitmap getTargetBitmap() {
        return targetBitmap;
    }

    public boolean isBitmapInvalid() {
        return bitmap == null || bitmap.isRecycled();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        // Kept in step with the superclass so that isBitmapInvalid checks the bitmap actually
        // being drawn on.
        this.bitmap = bitmap;
    }

    public void setTargetBitmap(Bitmap bitmap) {
        this.targetBitmap = bitmap;
    }
}
