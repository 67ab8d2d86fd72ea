/*
 * Null-object scroll manager: every method does nothing, booleans come back false and floats come
 * back 0. It lets PDFRenderView_Logic call computeScroll and similar methods before any reading
 * mode is set. It is also the fallback for unknown modes in LogicFactory.createScrollMgr.
 */
package com.tordania.pdfview.reader.reader;

import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;
import com.tordania.pdfview.reader.reader.gesture.TextPositionHelper;

/**
 * 空实现 - 无操作的渲染滚动控制器
 *
 * 关键方法:
 * - prepare(): 不执行任何操作
 * - computeScroll(): 不计算新位置
 * - scrollBy(): 不响应滚动
 * - zoomAt(): 不响应缩放
 * - 返回 0/false: 所有查询方法都返回 0 或 false
 */
final class NullRenderScroll implements PageRenderCallback
{
    /**
     * Called on every View.computeScroll while this placeholder is installed, so it stays free of
     * side effects.
     */
    @Override
    public void computeScroll()
    {
    }

    @Override
    public boolean scrollWithFling(float x, float y, boolean flag)
    {
        return false;
    }

    public boolean scrollBy(float x, float y, int value)
    {
        return false;
    }

    @Override
    public boolean zoom(float x, float y, float value)
    {
        return false;
    }

    /**
     * Returning 0 means no scale; applyPageAction treats a saved zoom near 0 as unset.
     */
    @Override
    public float getScale() {
        return 0.0F;
    }

    public boolean setEnabled(boolean enabled) {
        return false;
    }

    @Override
    public boolean attachPositionHelper(TextPositionHelper position) {
        return false;
    }

    public boolean canMove() {
        return false;
    }

    public boolean canScroll() {
        return false;
    }

    // 空操作：不清理任何资源
    @Override
    public void dispose() {
    }

    public boolean isFlipping() {
        return false;
    }

    // 空操作：不准备滚动参数
    public void prepare() {
    }

    // 空操作：不重置坐标
    @Override
    public void reset() {
    }

    /**
     * Holds no state, so offsets passed here are discarded and later queries are unaffected.
     */
    public void setOffset(float x, float y) {
    }

    @Override
    public boolean turnPage(boolean forward) {
        return false;
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void scheduleFling() {
    }

    @Override
    public boolean flingWithDuration(float distanceX, float distanceY, int duration) {
        return false;
    }

    @Override
    public void scrollWithVelocity(float velocityX, float velocityY) {
    }

    /**
     * Returning false from every query keeps callers from starting a fling or page turn against
     * this manager.
     */
    @Override
    public boolean reachedFlingThreshold() {
        return false;
    }

    @Override
    public void cancelFling() {
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public boolean isFlinging() {
        return false;
    }

    @Override
    public float getZoom() {
        return 0.0F;
    }

    @Override
    public void stopAnimation() {
    }
}
