/*
 * Holds a page's index and its x/y offset as public mutable fields, with a bounds accessor.
 */
package editors.ads.pdffiles.ads.reader.display;

import android.graphics.RectF;

public class PageCache {

    public float offsetX = 0.0f;

    public float offsetY = 0.0f;

    public int pageIndex;

    public RectF getBounds() {
        return null;
    }
}
