/*
 * Base for hit areas: subclasses set the protected rect, and the hidden flag, false on
 * construction, has no setter here.
 */
package editors.ads.pdffiles.ads.hotspot;

import android.graphics.RectF;

public abstract class Hotspot {
    protected RectF rect;
    private boolean hidden;

    public Hotspot() {
    }

    public RectF getRect() {
        return this.rect;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
