package cn.norvavio.moffice.pdf.core.select;

import android.graphics.RectF;

import java.util.List;

/**
 * TextSelector under the names its callers use; PDFDocument's selection is a b.
 */
public class b extends TextSelector {
    public a[] a(int pageNum, List<RectF> rects) {
        return getPositionsInRects(pageNum, rects);
    }

    public a[] a(int pageNum, RectF rect) {
        return getPositionsInRect(pageNum, rect);
    }

    public a[] getPositionsAt(int pageNum, float x, float y, boolean expand, boolean expectedRange) {
        return getPositionsAtPoint(pageNum, x, y, expand, expectedRange);
    }

    public List<RectF> a(a from, a to) {
        return getRectsBetween((TextPosition) from, (TextPosition) to);
    }

    public String b(a from, a to) {
        return getText((TextPosition) from, (TextPosition) to);
    }

    public void a() {
        release();
    }
}
