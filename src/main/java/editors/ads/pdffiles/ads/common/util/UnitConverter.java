package editors.ads.pdffiles.ads.common.util;

import android.content.res.Resources;

/**
 * Converts sizes in dp to pixels of the device screen.
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
