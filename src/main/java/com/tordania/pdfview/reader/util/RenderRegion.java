/*
 * Pooled value object that describes what to redraw when a page rectangle scrolls from one
 * position to another. computeRegion compares the old and new rects; if they are the same size
 * within 1, overlap, and move purely vertically or horizontally, it fills the caller's
 * RenderRegion with a direction flag, their union, and the strip newly exposed on the moving side,
 * extended 2 units into the old area. Instances come from obtain and go back through recycle; the
 * pool clears them with reset via RenderRegionFactory.
 */
package com.tordania.pdfview.reader.util;

import android.graphics.RectF;

import editors.ads.pdffiles.ads.core.pool.ObjectPool;

public class RenderRegion {

    /**
     * Render pool.
     */
    private static final ObjectPool<RenderRegion> POOL = new ObjectPool<>(new RenderRegionFactory());

    /**
     * The first matrix rectangle.
     */
    public RectF firstRect = new RectF();

    /**
     * The second matrix rectangle.
     */
    public RectF secondRect = new RectF();

    /**
     * The union rectangle.
     */
    public RectF unionRect = new RectF();

    /**
     * The render rectangle.
     */
    public RectF renderRect = new RectF();

    /**
     * The scroll up.
     */
    public boolean scrollUp = false;

    /**
     * The scroll down.
     */
    public boolean scrollDown = false;

    /**
     * The scroll left.
     */
    public boolean scrollLeft = false;

    /**
     * The scroll right.
     */
    public boolean scrollRight = false;

    /**
     * Empties all four rects and clears all four direction flags.
     */
    final void reset() {
        firstRect.setEmpty();
        secondRect.setEmpty();
        unionRect.setEmpty();
        renderRect.setEmpty();
        scrollUp = false;
        scrollDown = false;
        scrollLeft = false;
        scrollRight = false;
    }

    /**
     * 回收
     */
    public void recycle() {
        // Returns this object to the pool; the caller must not keep using it afterwards.
        POOL.release(this);
    }

    @Override
    public String toString() {
        // Stays null when no direction flag is set, so the output reads "Direct-->null".
        String direct = null;
        if (scrollUp) {
            direct = "Up";
        } else if (scrollDown) {
            direct = "Down";
        } else if (scrollLeft) {
            direct = "Left";
        } else if (scrollRight) {
            direct = "Right";
        }
        return "Direct-->" + direct + " <unionRect>" + unionRect + " <renderRect>" + renderRect;
    }

    /**
     * 获取RenderRegion
     *
     * @return RenderRegion from the pool
     */
    public static RenderRegion obtain() {
        // Takes a pooled instance; pair with recycle when done.
        return POOL.acquire();
    }

    /**
     * 计算刷新的区域
     * 存在四种情况 1. 向上滑动 2. 向左滑动 3. 向右滑动 4.向下滑动
     *
     * @param firstRect          : first source view rect
     * @param secondRect         : second destination view rect
     * @param outIndicatorBounds : out render region
     * @return (要刷新的区域Rect，滑动方向Direction，消掉的缝隙)
     */
    public static RenderRegion computeRegion(RectF firstRect,
                                             RectF secondRect,
                                             RenderRegion outIndicatorBounds) {
        // Rects differing by more than 1 in width or height are not treated as one page moving,
        // and out is not touched.
        if (Math.abs(secondRect.height() - firstRect.height()) > 1f
                || Math.abs(secondRect.width() - firstRect.width()) > 1f) {
            return null;
        }
        // From here, out's rects and flags are overwritten even if a later check returns null; its
        // union and render rects then keep their old values.
        outIndicatorBounds.firstRect.set(firstRect);
        outIndicatorBounds.secondRect.set(secondRect);
        outIndicatorBounds.scrollUp = false;
        outIndicatorBounds.scrollDown = false;
        outIndicatorBounds.scrollLeft = false;
        outIndicatorBounds.scrollRight = false;

        // Strict comparisons: rects that only touch at an edge do not count as intersecting.
        boolean intersect = firstRect.left < secondRect.right
                && secondRect.left < firstRect.right
                && firstRect.top < secondRect.bottom
                && secondRect.top < firstRect.bottom;
        // 忽略两个页面他们之间没有内容交错
        if (!intersect) {
            return null;
        }
        if (nearlyEqual(firstRect.left, secondRect.left)
                && nearlyEqual(firstRect.right, secondRect.right)) { // 向上或向下滚动

            // Example: first (0,0,100,200) and second (0,50,100,250) give scrollUp, union
            // (0,50,100,200), and render (0,198,100,250), the exposed bottom strip plus 2 units of
            // overlap.
            if (secondRect.top > firstRect.top) { // 向上滚动

                outIndicatorBounds.scrollUp = true;
                outIndicatorBounds.unionRect.set(
                        secondRect.left,
                        secondRect.top,
                        secondRect.right,
                        firstRect.bottom);
                outIndicatorBounds.renderRect.set(
                        secondRect.left,
                        firstRect.bottom - 2,
                        secondRect.right,
                        secondRect.bottom);
            } else { // 向下滚动
                // Mirror of the up case: the exposed strip is at the top, from second's top to 2
                // units past first's top.
                outIndicatorBounds.scrollDown = true;
                outIndicatorBounds.unionRect.set(
                        secondRect.left,
                        firstRect.top,
                        secondRect.right,
                        secondRect.bottom);
                outIndicatorBounds.renderRect.set(
                        secondRect.left,
                        secondRect.top,
                        secondRect.right,
                        firstRect.top + 2);
            }
        } else if (nearlyEqual(firstRect.top, secondRect.top)
                && nearlyEqual(firstRect.bottom, secondRect.bottom)) { // 向左或向右滚动
            // Content moved right, so the exposed strip runs from 2 units before first's right
            // edge to second's right edge.
            if (secondRect.right > firstRect.right) { // 向左滚动
                outIndicatorBounds.scrollLeft = true;
                outIndicatorBounds.unionRect.set(
                        secondRect.left,
                        secondRect.top,
                        firstRect.right,
                        secondRect.bottom);
                outIndicatorBounds.renderRect.set(firstRect.right - 2,
                        secondRect.top,
                        secondRect.right,
                        secondRect.bottom);
            } else { // 向右滚动
                // Exposed strip on the left, ending 2 units past first's left edge.
                outIndicatorBounds.scrollRight = true;
                outIndicatorBounds.unionRect.set(
                        firstRect.left,
                        secondRect.top,
                        secondRect.right,
                        secondRect.bottom);
                outIndicatorBounds.renderRect.set(
                        secondRect.left,
                        secondRect.top,
                        firstRect.left + 2,
                        secondRect.bottom);
            }
        } else {
            // Movement on both axes, such as diagonal, yields no region.
            return null;
        }
        return outIndicatorBounds;
    }

    static boolean nearlyEqual(float f1, float f2) {
        // Strict bound, so a difference of exactly 1.0 is not nearly equal.
        return Math.abs(f1 - f2) < 1.0f;
    }

}
