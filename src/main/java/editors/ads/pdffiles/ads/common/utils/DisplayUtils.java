package editors.ads.pdffiles.ads.common.utils;

import android.content.res.Resources;

/**
 * Sizes in dp turned into pixels of the device's screen.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
