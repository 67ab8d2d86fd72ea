/*
 * Highlights search matches and scrolls them into view for a layout with one current page drawn
 * into a bitmap rect. updateFromSearch stores the result through the base class and acts on the
 * page only when the current page's index equals matchIndex; otherwise it requests a page jump and
 * runs again. Rects are mapped from page space by the page scale followed by a translation to the
 * bitmap rect's top-left, both for drawing and for the scroll offset.
 */
package com.tordania.pdfview.reader.reader.search.highlight;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.search.SearchResult;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.ArrayList;

public class PdfSearchHighlighter extends SearchRenderer {

    private final int margin;
    private PageLogic pageLogic;
    private Matrix matrix = new Matrix();
    private RectF tempRect = new RectF();

    public PdfSearchHighlighter(PDFRenderView_Logic renderLogic) {
        super(renderLogic);
        this.pageLogic = (PageLogic) renderLogic.getBaseLogic();
        this.margin = DensityUtils.dpToPx(renderLogic.getContext(), 100);
    }

    private int getZeroOffset() {
        int[] location = new int[2];
        return location[1];
    }

    @Override
    public void drawPage(Canvas canvas, Rect visibleRect) {
        // Only the current page is checked, so matches elsewhere draw nothing until that page
        // becomes current.
        PageLayoutInfo page = pageLogic.getCurrentPage();
        if (page.pageIndex == matchIndex) { // found page being rendered

            matrix.reset();
            float scale = page.scale;
            // Scale comes before translation: point (10, 20) at scale 2 on a bitmap at (100, 50)
            // maps to (120, 90).
            matrix.postScale(scale, scale);
            RectF pageBound = page.bitmapRect;
            matrix.postTranslate(pageBound.left, pageBound.top);
            for (RectF r : rects) { // Check whether the rects are in the page area
                matrix.mapRect(tempRect, r);
                // intersect clips to the bitmap rect in place and drops rects that miss it.
                if (tempRect.intersect(page.bitmapRect))
                    drawHighlightRect(canvas, tempRect);
            }
        }
    }

    @Override
    public void draw(Object data, Canvas canvas, Rect contentRect) {
    }

    /**
     * 滚动视图，使当前搜索结果不被边距遮挡
     *
     * @param searchResult 查找结果
     */
    @Override
    public void updateFromSearch(SearchResult searchResult) {
        super.updateFromSearch(searchResult);

        // page stays null unless the current page is the matched one, which sends control to the
        // jump branch.
        int foundPageIndex = pageLogic.getCurrentPage().pageIndex;
        PageLayoutInfo page = null;
        if (foundPageIndex == matchIndex) {
            page = pageLogic.getCurrentPage();
        }

        if (page != null) {
            RectF contentRect = pageLogic.getContentRect();
            if (contentRect.contains(page.bitmapRect)) {
                //如果page在可视范围内，就只重绘
                renderLogic.postInvalidate();
            } else {
                float[] translate = computeClampedOffset(matchIndex, this.rects, page);
                // When scrollBy returns false, a repaint is posted so the highlight still appears.
                boolean draw = pageLogic.scrollBy(translate[0], translate[1]);
                if (!draw) {
                    renderLogic.postInvalidate();
                }
            }
        } else {
            //如果page还不在内存中，就尝试先跳转页面
            JumpTarget.PageJumpBuilder jump = ReflowJumpFactory.builder();
            ((ReflowJumpFactory) jump.withPageIndex(matchIndex)).setMode(0);
            renderLogic.getReadMgr().jumpTo(jump.build(), null);
            //RECURSION 重复自己，待页面创建后，重新计算
            updateFromSearch(searchResult);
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
                                         PageLayoutInfo page) {
        RectF contentRect = pageLogic.getContentRect();
        // The raw rects are unioned first and only the union is mapped; with just scale and
        // translation this equals mapping each rect and then unioning.
        RectF boundRect = unionRects(rects);
        float shiftX = 0, shiftY = 0;
        float clampTop = contentRect.top + margin, //设定上边界
                clampLeft = contentRect.left + margin, //设定左边界
                clampRight = contentRect.right - margin;
        int zeroOffset = getZeroOffset();
        //设定底部边界，zeroOffset为0时使用内容区底部
        float clampBottom = (zeroOffset == 0 ? pageLogic.getContentRect().bottom : zeroOffset) - margin;
        float[] offsets = new float[2];
        Matrix mx = new Matrix();
        // With no page, mx stays identity and the union is compared in page coordinates.
        if (page != null) {
            float scale = page.scale;
            mx.postScale(scale, scale);
            RectF pageBound = page.bitmapRect;
            mx.postTranslate(pageBound.left, pageBound.top);
        }
        mx.mapRect(boundRect);
        // Left is tested before right and top before bottom, so a box larger than the band aligns
        // by its left or top edge.
        if (boundRect.left < clampLeft) {
            shiftX = -boundRect.left + clampLeft;
        } else if (boundRect.right > clampRight) {
            shiftX = clampRight - boundRect.right;
        }

        if (boundRect.top < clampTop) {
            shiftY = -boundRect.top + clampTop;
        } else if (boundRect.bottom > clampBottom) {
            shiftY = clampBottom - boundRect.bottom;
        }
        offsets[0] = shiftX;
        offsets[1] = shiftY;
        return offsets;
    }

    /**
     * RectF.union skips empty rects and adopts the first non-empty one, so an empty list yields an
     * all-zero rect.
     */
    private static RectF unionRects(ArrayList<RectF> rectArray) {
        RectF result = new RectF();
        for (RectF r : rectArray) {
            result.union(r);
        }
        return result;
    }

}
