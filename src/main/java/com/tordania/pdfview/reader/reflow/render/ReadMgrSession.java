/*
 * Wraps a ReflowViewLogic and turns screen requests into bitmaps for the reflow reader. The mode
 * numbers shared by getBackPage, getFrontPage and renderByMode mean 0 for the previous screen, 1
 * for the current one and 2 for the next; any other value yields null or RR_ERROR. setParams or
 * setParamsWithRotation must run first, because the other methods use the reflow field without a
 * null check, and clear releases it and sets it to null. renderInto draws the background and then
 * the chosen screen into a RenderBuffer's bitmap and, on success, records which screen that bitmap
 * now shows.
 */
package com.tordania.pdfview.reader.reflow.render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;

import cn.norvavio.moffice.pdf.core.reflow.PDFReflowException;
import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.reflow.ReflowCanvas;

import com.tordania.pdfview.reader.reader.PDFRenderView;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;

public class ReadMgrSession {
    private ReflowViewLogic reflow;
    private Handler handler;
    private static final String logTag = null;
    private Paint paint;
    private Runnable refreshTask;
    
    public ReflowViewLogic getReflow() {
        return this.reflow;
    }
    
    /**
     * addCallback ignores a Runnable already in the list, so each listener appears at most once.
     */
    ArrayList<Runnable> pendingCallbacks;
    /**
     * Removing before posting keeps at most one refreshTask queued, however often the parameters
     * change.
     */
    private void scheduleRefresh() {
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.post(this.refreshTask);
    }
    
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the session must
     * be built on a thread that has one or the Handler constructor throws.
     */
    public ReadMgrSession() {
        this.handler = new Handler();
        // Smooths the tiled background bitmap when it is scaled.
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.pendingCallbacks = new ArrayList<>();
        this.refreshTask = new ReflowRefreshTask(this);
    }

    public int getPageCount() {
        return this.reflow.getPageCount();
    }

    public boolean isReady() {
        return this.reflow.hasNext();
    }

    public void recycle() {
        this.reflow.resetIndentCache();
    }

    /**
     * Modes 0 and 2 wrap the reflow's previous or next screen in a new ScreenIndex, or give null
     * when there is none; mode 1 uses copyCurrent. renderInto stores this value in the buffer
     * after a render.
     */
    public ScreenIndex getBackPage(int mode) {
        switch (mode) {
            default:
                break;

            case 0:
                ScreenIndex previous = this.reflow.getPreviousScreen();
                return previous != null ? new ScreenIndex(previous) : null;

            case 1:
                return this.reflow.copyCurrent();

            case 2:
                ScreenIndex next = this.reflow.getNextScreen();
                return next != null ? new ScreenIndex(next) : null;
        }
        return null;
    }

    public int getCurrentPage() {
        return this.reflow.getCurrentPageOffset();
    }

    public void addCallback(Runnable r) {
        if (!this.pendingCallbacks.contains(r)) {
            this.pendingCallbacks.add(r);
        }
    }
    
    public void removeCallback(Runnable r) {
        this.pendingCallbacks.remove(r);
    }

    public boolean isLoaded() {
        return this.reflow.isAtEnd();
    }
    
    private static ReflowViewLogic createReflow(RenderParams bundle) {
        return new ReflowViewLogic(bundle.getDocument(), bundle.getPageIndex(), bundle.getRotation(),
                bundle.getMatrix(), bundle.getLeft(), bundle.getTop());
    }

    /**
     * The old reflow is released before the new one is built from the params, and then a refresh
     * is scheduled.
     */
    public void setParams(RenderParams newParams) {
        if (this.reflow != null) {
            this.reflow.release();
        }
        this.reflow = createReflow(newParams);
        scheduleRefresh();
    }
    
    /**
     * With null params the existing reflow is kept and only moved; with non-null params the old
     * one is released and replaced. Either way the int argument goes to goToPage, and when both
     * are null nothing happens.
     */
    public void setParamsWithRotation(RenderParams newParams, int rotation) {
        if (newParams != null || this.reflow != null) {
            if (newParams != null && this.reflow != null) {
                this.reflow.release();
            }
            if (newParams != null) {
                this.reflow = createReflow(newParams);
                scheduleRefresh();
            }
            this.reflow.goToPage(rotation);
        }
    }

    public ScreenIndex getFrontPage(int mode) {
        switch (mode) {
            default:
                break;

            case 0:
                return this.reflow.copyPrevious();

            case 1:
                return this.reflow.copyCurrent();

            case 2:
                return this.reflow.copyNext();
        }
        return null;
    }

    /**
     * Locks both the session and the reflow, so two renders cannot overlap. On RR_ERROR the
     * buffer's page is left as it was.
     */
    public synchronized cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult renderInto(RenderBuffer page, ReadingTheme settings,
                                         Bitmap bitmap, int mode) {
        synchronized (this.reflow) {
            cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult result = doRender(page.getBitmap(), settings, bitmap, mode);
            if (result != cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult.RR_ERROR) {
                page.setPage(getBackPage(mode));
            }
            return result;
        }
    }

    /**
     * Returns RR_ERROR without touching the reflow when the destination bitmap is missing or
     * recycled. The extra bitmap serves both as the canvas's target bitmap and as the background
     * tile, and the background is drawn before the text so the text lands on top.
     */
    private cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult doRender(Bitmap bm, ReadingTheme settings,
                           Bitmap bitmap, int mode) {
        if (bm == null || bm.isRecycled()) {
            Logger.logDebug(logTag, "the bitmap need to be drawn is null or has been recycled!");
            return cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult.RR_ERROR;
        }
        ReflowCanvas c = new ReflowCanvas(bm);
        c.setTargetBitmap(bitmap);
        drawBackground(c, settings, bitmap);
        return renderByMode(c, settings, mode);
    }

    /**
     * The tile is used only when the theme has a positive bitmap id and the bitmap is still
     * usable; otherwise the canvas is filled with the theme's back colour. The shader is cleared
     * first so a tile from an earlier call never shows under a solid fill, and REPEAT in both
     * directions covers a canvas of any size.
     */
    public void drawBackground(Canvas canvas, ReadingTheme settings, Bitmap targetBitmap) {
        this.paint.setShader(null);
        this.paint.reset();
        if (settings.getBmpId() <= 0 || targetBitmap == null || targetBitmap.isRecycled()) {
            this.paint.setColor(settings.getBackColor());
            canvas.drawPaint(this.paint);
        } else {
            this.paint.setShader(new BitmapShader(targetBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawPaint(this.paint);
        }
    }

    /**
     * Any exception from the reflow is logged and reported as RR_ERROR instead of being thrown, so
     * the render thread keeps running after a bad page.
     */
    private cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult renderByMode(Canvas c, ReadingTheme settings, int mode) {
        cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult result = cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult.RR_ERROR;
        switch (mode) {
            default:
                break;

            case 0:
                try {
                    return this.reflow.renderPrevious(c, settings);
                } catch (Exception e3) {
                    Logger.logDebug(logTag, "render error");
                    return result;
                }

            case 1:
                try {
                    return this.reflow.renderCurrentPage(c, settings);
                } catch (Exception e2) {
                    Logger.logDebug(logTag, "render error");
                    return result;
                }

            case 2:
                try {
                    return this.reflow.renderNext(c, settings);
                } catch (Exception e1) {
                    Logger.logDebug(logTag, "render error");
                    return result;
                }
        }
        return result;
    }

    /**
     * Moves the reflow to the start page and start offset held by the given ScreenIndex.
     */
    public void setPageBounds(ScreenIndex frontPage) {
        this.reflow.resetToPage(frontPage.getStartPage(), frontPage.getStartOffset());
    }

    public boolean isFinished() {
        return this.reflow.isPaused();
    }

    public void setSize(int w, int h) {
        this.reflow.relocate(w, h);
    }

    public void clear() {
        if (this.reflow != null) {
            this.reflow.release();
        }
        this.paint = null;
        this.reflow = null;
    }
    
    private PDFRenderView getRenderView() {
        return null;
    }

    /**
     * Steps the reflow with nextPage, then asks its engine whether a page follows the current
     * screen; the answer is not kept.
     */
    public void renderPage() {
        this.reflow.nextPage();
        try {
            // A PDFReflowException thrown here is dropped, so renderPage still returns normally.
            this.reflow.getEngine().hasNextPage(this.reflow.copyCurrent(), this.reflow.getNextPageIndex());
        } catch (PDFReflowException e) {
        }
        getRenderView();
    }

    /**
     * Steps back with previousPage, then queries the engine's hasSubPages for the new current
     * screen and discards the result.
     */
    public void renderNext() {
        this.reflow.previousPage();
        this.reflow.getEngine().hasSubPages(this.reflow.copyCurrent());
        getRenderView();
    }
}
