/*
 * Static helpers that build arrays of new rectangles and map an index to a float scale value.
 */
package editors.ads.pdffiles.ads.cache;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class RectPool {

    private static final int LIMIT_SIZE = 5;

    public static String typeName(Class<?> x) {
        return null;
    }

    private static final List<float[]> pool = new ArrayList<float[]>(LIMIT_SIZE);

    public static float scaleIndex(int which) {
        // Doubles the index and adds a half, e.g. 3 gives 6.5.
        return which * 2 + 0.5f;
    }

    public static RectF[] obtainRects(int n) {
        RectF[] rf = new RectF[n];
        for (int i = 0; i < n; i++)
            rf[i] = new RectF();
        return rf;
    }

}
