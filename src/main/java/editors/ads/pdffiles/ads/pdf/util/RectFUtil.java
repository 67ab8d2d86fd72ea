package editors.ads.pdffiles.ads.pdf.util;

import android.graphics.RectF;

import editors.ads.pdffiles.ads.core.geom.RectFArrays;

/**
 * Arrays of empty rects, ready for native code to fill.
 */
public final class RectFUtil {
    private RectFUtil() {
    }

    public static RectF[] newArray(int length) {
        // Delegates, so both helpers always hand out the same kind of fresh rects.
        return RectFArrays.newArray(length);
    }
}
