package com.tordania.pdfview.reader.reader.view;

import android.graphics.PointF;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageViewAdapter;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.render.ReflowReadManager;
import com.tordania.pdfview.reader.reader.logic.wrapper.PageLogicWrapper;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.PageCache;

/**
 * <p>ReadManager – coordinator for the paged, reflow and scroll reading modes.
 *
 * <p>Owns a paged-mode {@link PageViewAdapter} and a reflow-mode
 * {@link PageLogicWrapper}, delegating coordinate conversion and hit-testing
 * to the cache of the current {@link DeviceCapabilities} reading mode.
 */
public class ReadManager {

    private PageViewAdapter pdfCache;
    private ReflowReadManager layout;
    private PDFRenderView_Logic logic;
    private PageLogicWrapper reflowCache;

    /**
     * Create a ReadManager bound to the given render logic.
     *
     * @param logic the parent rendering logic
     */
    public ReadManager(PDFRenderView_Logic logic) {
        this.logic = logic;
    }

    /**
     * Attach the manager used in scroll mode.
     *
     * @param layout the {@link ReflowReadManager} to use
     */
    public void setLayout(ReflowReadManager layout) {
        this.layout = layout;
    }

    /**
     * Release all cache resources and clear state.
     */
    public void release() {
        releaseCaches();
        logic = null;
    }

    /**
     * Return the paged-mode page view adapter, lazily creating it if needed.
     *
     * @return the {@link PageViewAdapter} bound to the current logic, or {@code null} if logic is gone
     */
    public PageViewAdapter getPdfCache() {
        if (logic == null) return null;
        if (pdfCache == null) {
            pdfCache = new PageViewAdapter(logic);
        }
        return pdfCache;
    }

    /**
     * Return the manager used in scroll mode.
     *
     * @return the {@link ReflowReadManager}, or {@code null} if not yet attached
     */
    public ReflowReadManager getLayout() {
        return layout;
    }

    /**
     * Return the reflow-mode page logic wrapper, lazily creating it if needed.
     *
     * @return the {@link PageLogicWrapper} bound to the current logic
     */
    public PageLogicWrapper getReflowCache() {
        if (reflowCache == null) {
            reflowCache = new PageLogicWrapper(logic);
        }
        return reflowCache;
    }

    /** The continuous-mode page layout; only valid in that mode. */
    public PageNavigator getPageLayout() {
        return (PageNavigator) logic.getBaseLogic();
    }

    /** Replace the paged-mode page view adapter. */
    public void setPdfCache(PageViewAdapter cache) {
        pdfCache = cache;
    }

    /** Replace the reflow-mode page logic wrapper. */
    public void setReflowCache(PageLogicWrapper cache) {
        reflowCache = cache;
    }

    /**
     * Release all internal cache objects and clear references.
     */
    public void releaseCaches() {
        if (pdfCache != null) pdfCache.release();
        if (reflowCache != null) reflowCache.dispose();
        pdfCache = null;
        layout = null;
        reflowCache = null;
    }

    /**
     * Save the image of the given page cache through the cache of the current mode.
     *
     * @param basePage the page cache
     * @param matrix   the matrix values passed on to the cache
     * @param imageKey the image key passed on to the cache
     * @return {@code true} if the save operation succeeded
     */
    public boolean saveImage(PageCache basePage, float[] matrix, String imageKey) {
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            int page = basePage.pageIndex;
            return getPdfCache().restoreMatrix(page, matrix, imageKey);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            int page = basePage.pageIndex;
            return getReflowCache().updatePageData(page, matrix, imageKey);
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            return getLayout().saveImage((PDFPageReflow) basePage, matrix, imageKey);
        }
        Logger.logError("ReadMgrExpand", "saveImage: error mode");
        return false;
    }

    /**
     * Convert a screen coordinate to the corresponding page coordinate.
     *
     * @param screenX the x position on the screen
     * @param screenY the y position on the screen
     * @return a {@link PointF} in page space, or {@code null} if no page cache covers the point
     */
    public PointF getPageOriginalPoint(float screenX, float screenY) {
        PageCache pageCache = getPageAt(screenX, screenY);
        if (pageCache == null) {
            Logger.logError("ReadMgrExpand", "getPageOriginalPoint BasePageCache is null ");
            return null;
        }
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            float[] pts = getPdfCache().computeOffset((PageItem) pageCache, screenX, screenY);
            return new PointF(pts[0], pts[1]);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            float[] pts = getReflowCache().toPagePoints((PageLayoutInfo) pageCache, screenX, screenY);
            return new PointF(pts[0], pts[1]);
        }
        return null;
    }

    /**
     * Hit-test the screen position and return the {@link PageCache} for that point.
     *
     * @param screenX the x position on the screen
     * @param screenY the y position on the screen
     * @return the matching {@link PageCache}, or {@code null}
     */
    public PageCache getPageAt(float screenX, float screenY) {
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return getPdfCache().findItemAt(screenX, screenY);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return getReflowCache().getCurrentPage();
        }
        return null;
    }

    /**
     * Return the {@link PageCache} instance for the given page.
     *
     * @param page the page index
     * @return the matching {@link PageCache}, or {@code null}
     */
    public PageCache getPageById(int page) {
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return getPdfCache().getItem(page);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return getReflowCache().getPageAt(page);
        }
        return null;
    }

    /**
     * Convert a point of the given page through the cache of the current mode.
     *
     * @param page the page index
     * @param pt   the point to convert
     * @return the converted point, or {@code null} if conversion is unsupported
     */
    public PointF convertPoint(int page, PointF pt) {
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return getPdfCache().mapPoint(page, pt);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return getReflowCache().toPagePoint(page, pt);
        }
        return null;
    }

    /**
     * Map a rectangle of the given page to the screen.
     *
     * @param page the page index
     * @param rect the rectangle to map
     * @return the mapped rectangle, or {@code null} if the mode is unsupported
     */
    public RectF mapScreenRect(int page, RectF rect) {
        RectF safe = new RectF(rect);
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return ((PageNavigator) logic.getBaseLogic()).getIntersectedPageRect(page, safe);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return ((PageLogic) logic.getBaseLogic()).mapToScreen(page, safe);
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            return safe;
        }
        Logger.logError("ReadMgrExpand", "getScreenMappingRectF: error mode ");
        return null;
    }

    /**
     * Map a rectangle to the coordinate system of the given page.
     *
     * @param page the page index
     * @param rect the rectangle to convert
     * @return the converted rectangle, or {@code null} if unsupported
     */
    public RectF mapPageRect(int page, RectF rect) {
        RectF safe = new RectF(rect);
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return ((PageNavigator) logic.getBaseLogic()).getPageRect(page, safe);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return ((PageLogic) logic.getBaseLogic()).mapToPageByIndex(page, safe);
        }
        return null;
    }

    /**
     * Map a rectangle of the given page to the screen using its page cache.
     *
     * @param page the page index
     * @param rect the rectangle to convert
     * @return the converted rectangle, or {@code null} if no page cache exists or unsupported
     */
    public RectF mapPageToScreen(int page, RectF rect) {
        RectF safe = new RectF(rect);
        PageCache pageCache = getPageById(page);
        if (pageCache == null) return null;

        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return ((PageNavigator) logic.getBaseLogic()).toPageRect((PageItem) pageCache, safe);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return ((PageLogic) logic.getBaseLogic()).mapRectToScreen((PageLayoutInfo) pageCache, safe);
        }
        return null;
    }
}
