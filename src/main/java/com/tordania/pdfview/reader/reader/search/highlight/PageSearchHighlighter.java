/*
 * Highlights search matches on the page whose index equals matchIndex in a paged layout, and
 * scrolls so a new match sits inside a margin band. updateFromSearch stores the result through the
 * base class, then repaints, pans by an offset from computeClampedOffset, or jumps to the page
 * first when it has no PageItem yet. drawPage and computeClampedOffset map result rects the same
 * way: the navigator's matrix values with the translation replaced by the page's left and top.
 */
package com.tordania.pdfview.reader.reader.search.highlight;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.search.SearchResult;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.ArrayList;

public class PageSearchHighlighter extends SearchRenderer {

    /**
     * Inset of 100 dp in pixels, kept between the match bounds and each edge of the content rect
     * when scrolling.
     */
    private final int margin;
    private PageNavigator pageLogic;
    private Matrix matrix = new Matrix();
    private RectF tempRect = new RectF();

    public PageSearchHighlighter(PDFRenderView_Logic renderLogic) {
        super(renderLogic);
        this.pageLogic = (PageNavigator) renderLogic.getBaseLogic();
        this.margin = DensityUtils.dpToPx(renderLogic.getContext(), 100);
    }

    private int getZeroOffset() {
        int[] location = new int[2];
        return location[1];
    }

    @Override
    public void drawPage(Canvas canvas, Rect visibleRect) {
        // Only the first page item with a matching pageIndex is drawn before the loop breaks; if
        // no loaded page matches, nothing is drawn.
        for (PageItem page : pageLogic.getPages()) {
            if (page.pageIndex == matchIndex) {
                matrix.reset();
                // Keeps the navigator's scale entries and overwrites only the translation, so
                // page-space rects land at the page's on-screen position.
                float[] translateMatrix = pageLogic.getMatrixValues();
                translateMatrix[Matrix.MTRANS_Y] = page.top;
                translateMatrix[Matrix.MTRANS_X] = page.left;
                matrix.setValues(translateMatrix);
                RectF pageBound = page.bounds;
                for (RectF r : rects) {
                    matrix.mapRect(tempRect, r);
                    // intersect clips tempRect to the page bounds in place; a rect that misses the
                    // page is skipped.
                    if (!tempRect.intersect(pageBound)) continue;
                    drawHighlightRect(canvas, tempRect);
                }
                break;
            }
        }
    }

    @Override
    public void draw(Object data, Canvas canvas, Rect contentRect) {
    }

    /**
     * 滚动视图，使当前搜索结果不被边距遮挡
     *
     * @param result 查找结果
     */
    @Override
    public void updateFromSearch(SearchResult result) {
        super.updateFromSearch(result);

        PageItem page = pageLogic.getPageItem(matchIndex);
        if (page != null) {
            RectF contentRect = pageLogic.getContentRect();
            if (contentRect.contains(page.bounds)) {
                //如果page在可视范围内，就只重绘
                renderLogic.postInvalidate();
            } else {
                float[] translate = computeClampedOffset(matchIndex, this.rects, page);
                // When panIfMoved returns false, a repaint is posted here so the new highlight is
                // still drawn.
                boolean draw = pageLogic.panIfMoved(translate[0], translate[1]);
                if (!draw) {
                    renderLogic.postInvalidate();
                }
            }
        } else {
            //如果page还不在内存中，就尝试先跳转页面
            JumpTarget.PageJumpBuilder jump = DestinationJumpFactory.builder();
            ((DestinationJumpFactory) jump.withPageIndex(matchIndex)).setMode(3);
            renderLogic.getReadMgr().jumpTo(jump.build(), null);
            //RECURSION 重复自己，待页面创建后，重新计算
            updateFromSearch(result);
        }
    }

    /**
     * 计算高亮区域集合的外接矩形，并得到使其不被边距遮挡所需的偏移量
     *
     * @param result 搜索项所在页码
     * @param rects  高亮区域
     * @param page   搜索项所在的页面（可能存在未创建的情况）
     * @return 返回需要修改的偏移量
     */
    private float[] computeClampedOffset(int result,
                                         ArrayList<RectF> rects,
                                         PageItem page) {
        // Example: with margin 200 px and content rect (0, 0, 1080, 1920), the band is left 200,
        // right 880, top 200 and, when zeroOffset is 0, bottom 1720.
        RectF contentRect = pageLogic.getContentRect();
        float shiftX = 0, shiftY = 0;
        float clampTop = contentRect.top + margin, //设定上边界
                clampLeft = contentRect.left + margin, //设定左边界
                clampRight = contentRect.right - margin;
        int zeroOffset = getZeroOffset();
        //设定底部边界，zeroOffset为0时使用内容区底部
        float clampBottom = (zeroOffset == 0 ? pageLogic.getContentRect().bottom : zeroOffset) - margin;
        float[] offsets = new float[2];

        Matrix mx = new Matrix();
        float[] matrix = pageLogic.getMatrixValues();
        // Without a page item the page is placed at y 0 and horizontally centered, so the offset
        // is computed from that assumed position.
        if (page != null) {
            matrix[Matrix.MTRANS_X] = page.left;
            matrix[Matrix.MTRANS_Y] = page.top;
        } else {
            //页面尚未创建时，按页面宽度水平居中
            float pageWidth = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(result);
            matrix[Matrix.MTRANS_X] = (contentRect.width() - pageWidth) / 2;
            matrix[Matrix.MTRANS_Y] = 0;
        }
        mx.setValues(matrix);

        ArrayList<RectF> targetRects = new ArrayList<>();
        for (RectF r : rects) {
            RectF tempRect = new RectF();
            mx.mapRect(tempRect, r);
            targetRects.add(tempRect);
        }
        // The union of the mapped rects is the box that must fit in the band; an empty list gives
        // an all-zero rect.
        RectF targetBound = unionRects(targetRects);

        // Left is tested before right, so a box wider than the band aligns by its left edge.
        // Example: left 150 gives shiftX 200 - 150 = 50, moving content right.
        if (targetBound.left < clampLeft) {
            shiftX = -targetBound.left + clampLeft;
        } else if (targetBound.right > clampRight) {
            shiftX = clampRight - targetBound.right;
        }

        // Same rule vertically with top first: a box spanning 1800 to 1850 against bottom 1720
        // gives shiftY 1720 - 1850 = -130, moving content up.
        if (targetBound.top < clampTop) {
            shiftY = -targetBound.top + clampTop;
        } else if (targetBound.bottom > clampBottom) {
            shiftY = clampBottom - targetBound.bottom;
        }

        offsets[0] = shiftX;
        offsets[1] = shiftY;
        return offsets;
    }

    /**
     * RectF.union ignores empty rects and adopts the first non-empty one, so starting empty yields
     * the exact bounding box.
     */
    public static RectF unionRects(ArrayList<RectF> rectArray) {
        RectF result = new RectF();
        for (RectF r : rectArray) {
            result.union(r);
        }
        return result;
    }

}
