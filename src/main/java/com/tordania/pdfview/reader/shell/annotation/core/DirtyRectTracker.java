/*
 * Grows one rectangle to cover each point and rectangle included since the last reset, within a
 * screen rectangle sized from the real display metrics. The reset value lies outside the screen
 * rectangle, and in that state the include methods start from the screen's right and bottom edges,
 * so the first included item sets every bound.
 */
package com.tordania.pdfview.reader.shell.annotation.core;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.reader.log.Preconditions;

public class DirtyRectTracker {
    private RectF dirtyRect = null;
    protected RectF screenRect = null;

    public DirtyRectTracker(Context context) {
        dirtyRect = new RectF();
        resetDirty();
        Context appCtx = context.getApplicationContext();
        DisplayMetrics metrics = DensityUtils.getRealDisplayMetrics(appCtx);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        screenRect = new RectF(0, 0, w, h);
    }

    private boolean isDirtyWithinScreen() {
        return screenRect.contains(dirtyRect);
    }

    public void includePoint(float x, float y) {
        Preconditions.checkArgument(screenRect.contains(x, y));
        // Example: after a reset, including (10, 20) gives left 10 and top 20, and since right and
        // bottom start at 0 they also become 10 and 20.
        float left = isDirtyWithinScreen() ? dirtyRect.left : screenRect.right;
        float top = isDirtyWithinScreen() ? dirtyRect.top : screenRect.bottom;
        if (x < left)
            dirtyRect.left = x;
        if (x > dirtyRect.right)
            dirtyRect.right = x;
        if (y < top)
            dirtyRect.top = y;
        if (y > dirtyRect.bottom)
            dirtyRect.bottom = y;//update the border of the rect when the point(x,y) is outside of it.
    }

    /**
     * Reset dirty rect.
     */
    public void resetDirty() {
        // This value is not contained in the screen rectangle, which marks the tracker as empty.
        dirtyRect.set(-1, -1, 0, 0);
    }

    public void includeRect(RectF rect) {
        Preconditions.checkArgument(screenRect.contains(rect));
        float left = isDirtyWithinScreen() ? dirtyRect.left : screenRect.right;
        float top = isDirtyWithinScreen() ? dirtyRect.top : screenRect.bottom;
        if (rect.left < left)
            dirtyRect.left = rect.left;
        if (rect.right > dirtyRect.right)
            dirtyRect.right = rect.right;
        if (rect.top < top)
            dirtyRect.top = rect.top;
        if (rect.bottom > dirtyRect.bottom)
            dirtyRect.bottom = rect.bottom;//update the border of the rect when the current rect is outside of it.
    }

    public RectF getDirtyRect() {
        RectF ret = new RectF();
        // While empty, an all-zero rectangle is returned instead of the reset value.
        if (isDirtyWithinScreen()) {
            ret.set(dirtyRect);
        }
        return ret;
    }
}
