package editors.ads.pdffiles.ads.core.geom;

import android.graphics.RectF;

/**
 * Arrays of empty rects, ready for native code to fill.
 */
public final class RectFArrays {
    private RectFArrays() {
    }

    public static RectF[] newArray(int length) {
        RectF[] rects = new RectF[length];
        // Each slot gets its own RectF, so native writes never share one object. Length 0 gives an
        // empty array, and a negative length throws.
        for (int i = 0; i < length; i++) {
            rects[i] = new RectF();
        }
        return rects;
    }
}
