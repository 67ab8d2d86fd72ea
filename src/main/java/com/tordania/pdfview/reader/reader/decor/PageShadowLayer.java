/*
 * Draws a horizontal page-turn view from three renderer slots: 0 for the previous page, 1 for the
 * current page and 2 for the next. The offset from BaseLogic picks which pair to show. The page
 * underneath is clipped to the side past the offset, a shadow strip is drawn at that edge, and the
 * turning page is shifted by the offset on top. Empty or loading slots show LoadingPlaceholder
 * instead. The layer registers itself as BaseLogic's callback when built and removes itself in
 * dispose, which nulls its fields, so drawing must stop afterwards.
 */
package com.tordania.pdfview.reader.reader.decor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.decor2.ToolType;
import com.tordania.pdfview.reader.reader.decor.picture.PictureOverlay;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reflow.render.RenderBuffer;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;
import com.tordania.pdfview.reader.reader.zoom.PageRenderer;
import com.tordania.pdfview.reader.reader.zoom.RenderCallback;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.DeviceChecks;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public class PageShadowLayer extends RenderManager implements RenderCallback {
    private PageRenderer renderer;
    private Paint shadowPaint;
    private LoadingPlaceholder placeholder;

    private Bitmap shadowBitmap;
    /**
     * Never changed after construction, so page bitmaps are drawn at the canvas origin, unscaled.
     */
    private Matrix shadowMatrix = new Matrix();
    private Rect shadowRect = new Rect();
    private BaseLogic readerLogic;

    public PageShadowLayer(PDFRenderView ctrl, int mode) {
        super(ctrl, mode);

        readerLogic = (BaseLogic) ctrl.getBaseLogic();
        renderer = readerLogic.getRenderer();

        placeholder = new LoadingPlaceholder(ctrl.getContext(), renderer.getTheme());

        // Registers this layer as BaseLogic's callback; dispose undoes it.
        readerLogic.setCallback(this);

        createShadowBitmap();
        initSelection(PageDecor.DecorKind.decor_page);
        picture = (PictureOverlay) attachDecor(ToolType.PICTURE, PageDecor.DecorKind.decor_view);

        shadowPaint = new Paint();
        // MULTIPLY blends the mode color into what drawContent has already drawn instead of
        // covering it.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    private synchronized void drawPages(Canvas canvas, Rect clipBounds) {
        float translateX = readerLogic.getCurrentOffset();
        float w = readerLogic.getPageRectF().width();
        // A positive offset slides the previous page (slot 0) in from the left over the current
        // one. With w 1080 and offset 300, slot 1 shows from x 300 to 1080, the shadow starts at
        // 300, and slot 0 moves by -780 so its right edge lands at 300.
        if (translateX > 0) {
            canvas.save();
            drawPageClipped(canvas, clipBounds, renderer.getSlot(1), 1);

            drawShadow(canvas);
            canvas.translate(translateX - w, 0);
            drawPage(canvas, clipBounds, renderer.getSlot(0), 0);
            canvas.restore();
        } else if (translateX < 0) {
            canvas.save();
            drawPageClipped(canvas, clipBounds, renderer.getSlot(2), 2);
            drawShadow(canvas);

            canvas.translate(translateX, 0);
            drawPage(canvas, clipBounds, renderer.getSlot(1), 1);
            canvas.restore();
        } else {
            // With no offset, a waiting logic gets the full placeholder with text instead of slot
            // 1.
            if (readerLogic.isWaiting()) {
                placeholder.draw(canvas);
            } else {
                drawPage(canvas, clipBounds, renderer.getSlot(1), 1);
            }
        }
    }

    private void createShadowBitmap() {
        // The strip is 25 dp wide (75 px at density 3) and only 5 px tall, because drawShadow
        // stretches it to the page height.
        int w = 25;
        int shadowWidth = (int) (w * renderView.getContext().getResources().getDisplayMetrics().density);
        int shadowHeight = 5;
        shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        int color1 = 0x4C000000, color2 = 0xFF000000, color3 = 0xFF000000;
        // Each gradient runs from its color at x 0 to transparent at the right edge, and the
        // MULTIPLY compositions combine them, so the strip's alpha is highest at its left side and
        // fades to nothing on the right.
        Shader horizontalLg = new LinearGradient(0, 0, shadowWidth, 0, color1, 0, Shader.TileMode.CLAMP);
        Shader lgLeft = new LinearGradient(0, 0, shadowWidth, 0, color2, 0, Shader.TileMode.CLAMP);
        Shader lgRight = new LinearGradient(0, 0, shadowWidth, 0, color3, 0, Shader.TileMode.CLAMP);

        ComposeShader cmpWithCurves = new ComposeShader(horizontalLg, lgLeft, PorterDuff.Mode.MULTIPLY);
        ComposeShader cmpWithBitmap = new ComposeShader(lgRight, cmpWithCurves, PorterDuff.Mode.MULTIPLY);

        Paint sdPaint = new Paint();
        sdPaint.setShader(cmpWithBitmap);

        Canvas sdCanvas = new Canvas(shadowBitmap);
        sdCanvas.drawRect(0, 0, shadowWidth, shadowHeight, sdPaint);
    }

    @Override
    public void onScaleChanged(float ratio) {
        onScaleChangedAnimated(ratio, true);
    }

    @Override
    public void drawContent(Canvas canvas, Rect clipBounds) {
        // Only in multi-window mode on Nougat or later, the page rect is reset to the current
        // screen size. A size check is scheduled when the renderer's page size is not that rect
        // with width and height swapped, and the rect is not already pending.
        if (DeviceChecks.isAtLeastNougat() &&
                com.tordania.pdfview.share.util.DensityUtils.isInMultiWindowMode((Activity) renderView.getContext())) {

            readerLogic.getPageRectF().set(0, 0, DensityUtils.getWidth(), DensityUtils.getHeight());

            int[] wh = new int[2];
            renderer.fillPageSize(wh);

            final boolean notRotatedYet =
                    wh[0] != (int) (readerLogic.getPageRectF().height()) ||
                            wh[1] != (int) (readerLogic.getPageRectF().width());

            if (notRotatedYet && !readerLogic.getPageRectF().equals(readerLogic.getPendingRect())) {
                readerLogic.scheduleSizeCheck(readerLogic.getPageRectF());
            }
        }

        canvas.save();
        readerLogic.setMaxOffset(readerLogic.getCurrentOffset());
        // The theme background is filled first, so areas the pages leave uncovered show it.
        canvas.drawColor(renderer.getTheme().getBackColor());
        drawPages(canvas, clipBounds);
        // Modes other than 1 and 16 get their background color multiplied over the whole page
        // rect, tinting what was already drawn.
        if (mode != 1 && mode != 16) {
            ReadingTheme model = ReadingTheme.getBGFromMode(mode);
            int color = model.getBackColor();
            shadowPaint.setColor(color);
            canvas.drawRect(readerLogic.getPageRectF(), shadowPaint);
        }
        canvas.restore();
    }


    @Override
    public void onPageNext(ScreenIndex si, Bitmap nextPage) {
    }

    @Override
    public void onPagePrev(ScreenIndex si, Bitmap prevPage) {
        // Only when both values are present: the start page is refreshed and handed the
        // previous-page bitmap, and the reader is locked unless it is fullscreen.
        if (si != null && prevPage != null) {
            notifyPageRefresh(si.getStartPage());
            notifyPageLoaded(si.getStartPage(), prevPage, null);
            if (!ReaderState.getInstance().isFullscreen()) {
                ReaderState.getInstance().setLocked(true);
            }
        }
    }

    @Override
    public void onPageReady(ScreenIndex si, Bitmap curPage) {
    }

    @Override
    public void onLoadError(int errorId) {
    }


    @Override
    public void dispose() {
        // The superclass teardown runs first, while the fields below are still set.
        super.dispose();

        if (shadowBitmap != null) {
            shadowBitmap.recycle();
        }
        readerLogic.removeCallback(this);

        placeholder.release();

        shadowBitmap = null;
        readerLogic = null;
        renderer = null;
        placeholder = null;
    }

    @Override
    public void onRenderFinished() {
        renderView.setPageRefresh(false);
    }

    @Override
    public void onScaleChangedAnimated(float ratio, boolean animated) {
        // ratio and animated are not used; any scale change just requests a redraw through
        // postInvalidate, which may be called from any thread.
        renderView.postInvalidate();
    }

    private void drawPage(Canvas canvas, Rect clipBounds, RenderBuffer buffer, int slot) {
        if (buffer == null || buffer.getBitmap() == null || renderer.isSlotEmpty(slot)) {
            // Loading text appears for slots 0 and 2 only; an empty current slot shows the plain
            // background.
            placeholder.drawLoading(canvas, slot != 1);
        } else if (renderer.isSlotLoaded(slot)) {
            // A loaded slot also shows the background without text rather than the buffer bitmap.
            placeholder.drawLoading(canvas, false);
        } else {
            canvas.drawBitmap(buffer.getBitmap(), shadowMatrix, null);
            drawPages(buffer.getPage(), canvas, clipBounds);
        }
    }

    @Override
    public void setMode(int m) {
        int last = mode;
        super.setMode(m);
        // On the first mode assignment (previous -1), only the superclass update runs, and the
        // placeholder keeps the theme from the constructor.
        if (last == -1) {
            return;
        }
        placeholder.setModel(background);
        // The condition holds only when the new theme is not night mode and the old mode was not
        // night. Switching between two day modes just redraws, while any change into or out of
        // night mode passes the theme to the renderer.
        if (!background.isNightMode() && !(background.isNightMode() || last == ReadingTheme.BG_MODE_NIGHT)) {
            renderView.postInvalidate();
        } else {
            renderer.setTheme(background);
        }
    }

    private void drawPageClipped(Canvas canvas, Rect clipBounds, RenderBuffer buffer, int slot) {
        float translateX = readerLogic.getCurrentOffset();
        RectF rectCrop = readerLogic.getPageRectF();
        float w = rectCrop.width();
        canvas.save();
        // This is the left edge of the visible part: the offset itself when positive, or w plus
        // the offset when negative (780 for -300 at w 1080); everything left of it is clipped
        // away.
        int width = (int) (translateX > 0 ? translateX : w + translateX);
        canvas.clipRect(width, 0, w, rectCrop.height());

        if (buffer == null || buffer.getBitmap() == null || renderer.isSlotEmpty(slot)) {
            // Unlike drawPage, an empty slot here always shows the loading text.
            placeholder.draw(canvas);
        } else if (renderer.isSlotLoaded(slot)) {
            placeholder.drawLoading(canvas, false);
        } else {
            canvas.drawBitmap(buffer.getBitmap(), shadowMatrix, null);
            drawPages(buffer.getPage(), canvas, clipBounds);
        }
        canvas.restore();
    }

    private void drawShadow(Canvas canvas) {
        float x = readerLogic.getCurrentOffset();
        RectF rectF = readerLogic.getPageRectF();

        int shadowWidth = shadowBitmap.getWidth();
        if (x > 0) {
            shadowRect.set((int) x, 0, (int) x + shadowWidth, (int) rectF.height());
        } else {
            // A negative offset puts the strip at the left edge of the uncovered next page, e.g. x
            // 780 for -300 at w 1080; drawPages never calls this with offset 0.
            shadowRect.set((int) (rectF.width() + x), 0, (int) (rectF.width() + x + shadowWidth), (int) rectF.height());
        }
        canvas.drawBitmap(shadowBitmap, null, shadowRect, null);
    }
}
