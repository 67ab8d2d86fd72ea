/*
 * Joins neighbouring text rectangles into larger boxes and widens tiny boxes to at least 4 by 4.
 * mergeRects compacts the list in one pass, checking each box with shouldMerge against the last
 * box it kept.
 */
package cn.norvavio.moffice.pdf.core.select;

import android.graphics.RectF;

import java.util.List;

public abstract class SelectionBase {
    /**
     * 合并文本块
     */
    protected void mergeRects(List<RectF> rects) {
        int size = rects.size();
        int barrier = 0;
        // barrier indexes the last kept box; only boxes adjacent in list order are compared, so
        // the caller's order decides what merges.
        for (int cur = 1; cur < size; ++cur) {
            RectF prevRect = rects.get(barrier);
            RectF curRect = rects.get(cur);
            if (shouldMerge(prevRect, curRect)) {
                prevRect.union(curRect);
            } else {
                ++barrier;
                rects.set(barrier, curRect);
            }
        }
        while (size > barrier + 1) {
            --size;
            rects.remove(size);
        }
    }

    /**
     * 判断两个文本块是否应该合并
     */
    private boolean shouldMerge(RectF prev, RectF cur) {
        float minHeight = Math.min(prev.height(), cur.height());
        float yIntersect = Math.min(prev.bottom, cur.bottom) - Math.max(prev.top, cur.top);
        float xIntersect = Math.min(prev.right, cur.right) - Math.max(prev.left, cur.left);
        // A horizontal gap wider than the taller box blocks merging: prev.right 10 and cur.left 25
        // leave a gap of 15, which exceeds height 10.
        if (xIntersect < 0.0f && -xIntersect > Math.max(prev.height(), cur.height())) {
            return false;
        }
        // The vertical overlap must exceed a quarter of the shorter height: tops 0 and 2 with
        // bottoms 10 and 12 overlap by 8, and 32 > 10.
        return yIntersect > 0.0f && yIntersect * 4 > minHeight;
    }

    protected void ensureMinSize(RectF rect) {
        if (rect.height() < 4.0f) {
            float y = rect.centerY();
            rect.top = y - 2;
            rect.bottom = y + 2;
        }
        if (rect.width() < 4.0f) {
            float x = rect.centerX();
            rect.left = x - 2;
            rect.right = x + 2;
        }
    }
}
