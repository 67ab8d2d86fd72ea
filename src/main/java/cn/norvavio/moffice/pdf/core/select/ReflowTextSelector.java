/*
 * Maps touch points on reflowed PDF pages to text positions, pulls the text and highlight
 * rectangles for a selection between two positions, and paints that highlight over redrawn page
 * areas. Every public method first calls loadPages, which rebuilds one PDFReflowTextPage per page
 * spanned by the current ScreenIndex only when the reflow page index has changed since the last
 * build. The pages list, pageLayout and the two offset bounds are shared by all methods.
 * TextPosition page numbers are absolute, so getText, getSelectionRects and drawSelection turn
 * them back into list indexes by subtracting the layout's start page. The public methods are
 * synchronized so a rebuild never runs under another call, and release frees every page's native
 * text and reflow data.
 */
package cn.norvavio.moffice.pdf.core.select;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;
import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflower;
import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式模式下的PDF文本选择
 *
 */
public class ReflowTextSelector extends SelectionBase {
    private PDFPageReflower pageSource;         // 提供文档与流式排版参数
    /**
     * Asked for the current page index and a layout copy on every load, and it also supplies the
     * engine.
     */
    private ReflowViewLogic reflowSource;
    private List<PDFReflowTextPage> pages;      // 选择模块使用的PDF文本数据
    private ScreenIndex pageLayout;             // 当前页面的排版样式
    private int cachedKey;                      // 已缓存数据的页号
    private int firstPageOffset;                // 起始页的位置
    private int lastPageOffset;                 // 终止页的位置
    private float[] pointBuffer;              // 仿射投影坐标缓存的buffer

    public ReflowTextSelector(ReflowViewLogic reflowSource) {
        this.pages = new ArrayList<>();
        // Integer.MAX_VALUE marks that nothing is cached, so the first loadPages call always
        // builds the pages.
        this.cachedKey = Integer.MAX_VALUE;
        this.pointBuffer = new float[2];
        this.reflowSource = reflowSource;
        // The engine gives the document and reflow parameters that loadPages passes to
        // PDFPageReflow.open.
        this.pageSource = reflowSource.getEngine();
    }

    /**
     * Rebuilds the page data only when the reflow page index differs from cachedKey. Returns false
     * when the layout has no sub-pages; old pages are already cleared by then and cachedKey stays
     * unset, so the next call tries again.
     */
    private boolean loadPages() {
        int key = reflowSource.getPageIndex();
        if (key == cachedKey) {
            return true;
        }
        clearPages();
        // Kept until clearPages, so the start page and offsets the public methods read from it
        // belong to the same build as pages.
        pageLayout = reflowSource.copyCurrent();
        int firstPage = pageLayout.getStartPage();
        int lastPage = pageLayout.getEndPage();
        if (pageLayout.getSubPageCount() == 0) {
            return false;
        }
        cachedKey = key;
        // A negative page index selects reverse layout. In reverse, reflow gets 0 first and the
        // sub-page start second; otherwise the order is swapped.
        boolean reverse = key < 0;
        for (int i = firstPage; i <= lastPage; ++i) {
            PDFPageReflow pageReflow = PDFPageReflow.open(pageSource.getDocument(), i, pageSource.getParams());
            // The page number minus firstPage picks this page's sub-page entry, so the layout
            // needs one entry for each page from start to end.
            float startP = pageLayout.getSubPage(i - firstPage).indent;
            pageReflow.reflow(reverse ? 0.0f : startP,
                    reverse ? startP : 0.0f,
                    reverse);
            // The text page wraps the reflow it was built from, and clearPages reaches that reflow
            // through getPageReflow to close it.
            PDFReflowTextPage textPage = new PDFReflowTextPage(pageReflow);
            pages.add(textPage);
        }
        // Character bounds of the visible range. hitTest rejects hits before firstPageOffset on
        // the first page and after lastPageOffset on the last page. This needs at least one page
        // between the start and end pages.
        firstPageOffset = pages.get(0).getStartCP(pageLayout.getStartOffset());
        lastPageOffset = pages.get(pages.size() - 1).getEndCP(pageLayout.getEndOffset());
        return true;
    }

    /**
     * Releases each page's text data before closing its reflow, then resets cachedKey so the next
     * load rebuilds.
     */
    public void clearPages() {
        for (int i = 0, size = pages.size(); i < size; ++i) {
            PDFReflowTextPage page = pages.get(i);
            page.release();
            page.getPageReflow().close();
        }
        pages.clear();
        cachedKey = Integer.MAX_VALUE;
        pageLayout = null;
    }

    public synchronized void release() {
        clearPages();
    }

    /**
     * Both positions must fall within the loaded pages. Every page after the first starts at 0,
     * and every page before the last passes -1 as its end index. Returns an empty string when
     * nothing can be loaded.
     */
    public synchronized String getText(TextPosition start, TextPosition end) {
        if (!loadPages()) {
            return "";
        }
        StringBuilder textBuilder = new StringBuilder();
        // Walks every page from the start position's page to the end position's page. For example,
        // with start (page 5, index 10), end (page 6, index 20) and layout start page 5, list
        // entry 0 gives getText(10, -1) and entry 1 gives getText(0, 20).
        for (int pageNo = start.getPageNum(); pageNo <= end.getPageNum(); ++pageNo) {
            // A page number outside the loaded range gives an index outside pages, and List.get
            // then throws IndexOutOfBoundsException.
            PDFReflowTextPage page = pages.get(pageNo - pageLayout.getStartPage());
            int startCP = (pageNo == start.getPageNum() ? start.getIndex() : 0);
            int endCP = (pageNo == end.getPageNum() ? end.getIndex() : -1);
            textBuilder.append(page.getText(startCP, endCP));
        }
        return textBuilder.toString();
    }

    /**
     * Returns one position, or two (start and end) when word is set. An entry stays null if no
     * page gave an accepted hit, and a later page overwrites an earlier hit. Returns null when
     * nothing is loaded.
     */
    public synchronized TextPosition[] hitTest(float x, float y, boolean hitVertical, boolean word) {
        if (!loadPages()) {
            return null;
        }
        TextPosition[] hitPoints = word ? new TextPosition[2] : new TextPosition[1];
        for (int i = 0, size = pages.size(); i < size; ++i) {
            PDFReflowTextPage page = pages.get(i);
            // Only the first page uses the layout's start sub-page; every later page uses sub-page
            // 0.
            int subPageNum = (i == 0 ? pageLayout.getStartOffset() : 0);
            // The buffer is refilled on each pass because mapPoints overwrites it in place.
            pointBuffer[0] = x;
            pointBuffer[1] = y;
            // The sub-page's inverse matrix turns the view point into that page's own coordinates
            // before the lookups below.
            Matrix inverse = page.getInverseMatrix(subPageNum);
            inverse.mapPoints(pointBuffer);
            int[] indices;
            if (!word) {
                // A negative index from getCPAtPoint means there is no character at that point, so
                // this page is skipped.
                indices = new int[]{page.getCPAtPoint(pointBuffer[0], pointBuffer[1], hitVertical)};
                if (indices[0] < 0) {
                    continue;
                }
            } else {
                indices = page.getWordRange(pointBuffer[0], pointBuffer[1], hitVertical);
                if (indices == null) {
                    continue;
                }
                // The end from getWordRange is lowered by one, so a range (3, 8) stores 7 as the
                // end position.
                --indices[1];
            }

            for (int j = 0; j < indices.length; ++j) {
                int index = indices[j];
                // Rejects -1, positions before firstPageOffset on the first page and positions
                // after lastPageOffset on the last page. With a single page, both bounds apply.
                if (-1 != index &&
                        (0 != i || index >= firstPageOffset) &&
                        ((size - 1) != i || index <= lastPageOffset)) {
                    // The stored page number is absolute, the list index plus the layout's start
                    // page, and getText and getSelectionRects subtract it again.
                    hitPoints[j] = new TextPosition(
                            pageLayout.getStartPage() + i,
                            subPageNum,
                            index
                    );
                }
            }
        }
        return hitPoints;
    }

    /**
     * Rects are mapped into view space and widened to at least 4x4. Returns an empty list when
     * nothing can be loaded.
     */
    public synchronized List<RectF> getSelectionRects(TextPosition start, TextPosition end) {
        List<RectF> selection = new ArrayList<>();
        if (!loadPages()) {
            return selection;
        }
        for (int pageNo = start.getPageNum(); pageNo <= end.getPageNum(); ++pageNo) {
            PDFReflowTextPage page = pages.get(pageNo - pageLayout.getStartPage());
            // Only the start page uses the start position's sub-page and later pages use sub-page
            // 0, which matches the sub-pages that hitTest assigns.
            int subPageNum = (pageNo == start.getPageNum() ? start.getSubPageNum() : 0);
            int startCP = (pageNo == start.getPageNum() ? start.getIndex() : 0);
            int endCP = (pageNo == end.getPageNum() ? end.getIndex() : -1);
            RectF[] rects = page.getRects(startCP, endCP);
            Matrix matrix = page.getMatrix(subPageNum);
            for (RectF rect : rects) {
                // Each rect is mapped in place by the sub-page matrix, the reverse of the inverse
                // matrix that hitTest uses.
                matrix.mapRect(rect);
                ensureMinSize(rect);
                selection.add(rect);
            }
        }
        return selection;
    }

    /**
     * Redraws the page areas under the selection, then fills the selection rects over them.
     * setMatrix(null) drops the incoming transform so the offsets below are raw canvas pixels;
     * restore brings the transform back.
     */
    public synchronized void drawSelection(Canvas canvas, ReadingTheme readingTheme,
                                           float scale, PointF scroll,
                                           List<RectF> selection, Paint paint) {
        if (!loadPages()) {
            return;
        }
        int viewWidth = canvas.getWidth();
        int viewHeight = canvas.getHeight();
        canvas.save();
        canvas.setMatrix(null);
        // Centers the scaled scroll point in the view. For example, scale 2, scroll.x 300 and
        // width 800 give 600 - 400 = 200.
        int offsetX = (int) (scale * scroll.x - viewWidth * 0.5f);
        int offsetY = (int) (scale * scroll.y - viewHeight * 0.5f);
        for (int i = 0, size = pages.size(); i < size; ++i) {
            PDFReflowTextPage page = pages.get(i);
            int subPageNum = i == 0 ? pageLayout.getStartOffset() : 0;
            // The page bounds are scaled and shifted into canvas pixels so that drawPageArea
            // repaints that page's area under the highlight.
            Rect src = page.getPageReflow().getBounds2();
            // Scaling truncates each edge to int before the shift by the same offset.
            src.left = (int) (src.left * scale);
            src.right = (int) (src.right * scale);
            src.top = (int) (src.top * scale);
            src.bottom = (int) (src.bottom * scale);
            src.offset(-offsetX, -offsetY);
            page.getPageReflow().drawPageArea(canvas, subPageNum, readingTheme, src);
        }
        // Translating before scaling maps a point p to scale * p - offset, which matches how the
        // page areas were placed.
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(scale, scale);
        // The selection rects are in the unscaled view space that getSelectionRects produces, so
        // the translate and scale above place them over the repainted areas.
        for (RectF rect : selection) {
            canvas.drawRect(rect, paint);
        }
        canvas.restore();
    }
}
