package cn.norvavio.moffice.pdf.core.reflow;

import android.graphics.Canvas;

import cn.norvavio.moffice.pdf.core.select.c_2;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ReflowViewLogic under the names its callers use.
 */
public class g_2 extends ReflowViewLogic {
    /** The screen index cache (indentCache) under the name its callers use; the map is never replaced. */
    public final HashMap<Integer, ArrayList<ScreenIndex.SubPageIndex>> o = indentCache;

    public g_2(PDFDocument document, int pageWidth, int pageHeight, float[] margins, float lineGap, float charGap) {
        super(document, pageWidth, pageHeight, margins, lineGap, charGap);
    }

    public void a() {
        release();
    }

    public void a(boolean paused) {
        setPaused(paused);
    }

    public int b() {
        return getPageIndex();
    }

    public h c() {
        return h.of(getCurrent());
    }

    public int e() {
        return getCurrentOffset();
    }

    public h i() {
        return h.of(getNextScreen());
    }

    public int k() {
        return getPageCount();
    }

    public h m() {
        return h.of(getPreviousScreen());
    }

    public d_2 n() {
        return (d_2) getEngine();
    }

    public c_2 q() {
        return (c_2) getSelection();
    }

    public RenderResult a(Canvas canvas, ReadingTheme theme) {
        return renderCurrentPage(canvas, theme);
    }

    public RenderResult b(Canvas canvas, ReadingTheme theme) {
        return renderNext(canvas, theme);
    }

    public RenderResult c(Canvas canvas, ReadingTheme theme) {
        return renderPrevious(canvas, theme);
    }

    public boolean o() {
        return hasNext();
    }

    public void r() {
        resetIndentCache();
    }

    public int s() {
        return getCurrentPageOffset();
    }

    public boolean p() {
        return isAtEnd();
    }

    public void a(int pageIndex) {
        goToPage(pageIndex);
    }

    public h l() {
        return h.of(copyPrevious());
    }

    public h h() {
        return h.of(copyNext());
    }

    public boolean f() {
        return isPaused();
    }

    public void a(int pageNum, int screenOffset) {
        relocate(pageNum, screenOffset);
    }

    public void t() {
        nextPage();
    }

    public int g() {
        return getNextPageIndex();
    }

    public void u() {
        previousPage();
    }

    public void b(int pageIndex, int offset) {
        resetToPage(pageIndex, offset);
    }

    public void a(int currentPageNum, int currentScreenOffset, int pageIndex, boolean reverse, float forwardOffset,
                  float backwardOffset, boolean isClearCache, HashMap<Integer, ArrayList<ScreenIndex.SubPageIndex>> indentCache) {
        restoreState(currentPageNum, currentScreenOffset, pageIndex, reverse, forwardOffset, backwardOffset, isClearCache,
                indentCache);
    }
}
