package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * RenderIntent under the name its callers use, with their names for the factories; every intent
 * the core makes is a k.
 */
public class k extends RenderIntent {
    public static k a(Bitmap bitmap, Matrix matrix, RectF visibleArea, boolean nightMode, boolean showNote) {
        return (k) createRender(bitmap, matrix, visibleArea, nightMode, showNote);
    }

    public static k a(Bitmap bitmap, Matrix matrix, RectF visibleArea, RenderState state, boolean nightMode) {
        return (k) createWithState(bitmap, matrix, visibleArea, state, nightMode);
    }

    public static k a(Bitmap bitmap, Matrix matrix, RectF visibleArea, boolean nightMode) {
        return (k) createThumbnail(bitmap, matrix, visibleArea, nightMode);
    }

    public boolean f() {
        return isCancelled();
    }

    public void a() {
        release();
    }
}
