package cn.norvavio.moffice.pdf.core.select;

import android.graphics.RectF;

import java.util.List;

/**
 * Page-mode selection: single char rects are widened to a usable size and neighbours on one line
 * are merged into one rect.
 */
public abstract class BaseSelector extends SelectionBase {
    protected void adjustRect(RectF rect) {
        ensureMinSize(rect);
    }

    protected void adjustRects(List<RectF> rects) {
        mergeRects(rects);
    }
}
