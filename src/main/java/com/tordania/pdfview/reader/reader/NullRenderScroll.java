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
     * Holds no state, so LogicFactory shares one instance across every view and mode. All calls do
     * nothing.
     */
    @Override
    public void computeScroll()
    {
    }

    @Override
    public boolean scrollBy(float x, float y, boolean flag)
    {
        // Returning false tells the caller that nothing moved.
        return false;
    }

    @Override
    public boolean scrollBy(float x, float y, int value)
    {
        return false;
    }

    @Override
    public boolean zoomAt(float x, float y, float value)
    {
        return false;
    }

    @Override
    public float getScale() {
        // A scale of 0 is the value applyPageAction treats as "no saved zoom".
        return 0.0F;
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        return false;
    }

    @Override
    public boolean applyPosition(TextPositionHelper position) {
        return false;
    }

    @Override
    public boolean canMove() {
        return false;
    }

    @Override
    public boolean canScroll() {
        return false;
    }

    // 空操作：不清理任何资源
    @Override
    public void dispose() {
    }

    @Override
    public boolean isFlipping() {
        return false;
    }

    // 空操作：不准备滚动参数
    @Override
    public void prepare() {
    }

    // 空操作：不重置坐标
    @Override
    public void reset() {
    }

    @Override
    public void setOffset(float x, float y) {
    }
}
