package editors.ads.pdffiles.ads.common.util;

import android.content.res.Resources;

/**
 * Sizes in dp turned into pixels of the device's screen, and log tags from class names.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float dp(float dp) {
        // Uses the system's density, not rounded. At density 2.0, 8 dp gives 16.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String tag(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
