/*
 * Keeps one shared set of layout rects: the view rect, the page size and the integer page rect. It
 * tells a separate group of listeners when each rect really changes. Each setter compares against
 * the stored value, copies the old value into a reused buffer, updates in place, then passes the
 * old and new rects to that rect's Vector of listeners. The instance feeds itself view-rect
 * updates through a forwarder registered with DrawWindowManager at construction. onDetach removes
 * that registration and drops the singleton, so the next getInstance builds a fresh one.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.share.DensityUtils;

import java.util.Vector;

/**
 * Singleton that holds view-level and page-level layout parameters shared across
 * the PDF viewer. Notifies registered listeners when the view rect or page rect
 * changes so drawing code can react.
 */
public class PdfViewSettings extends BaseController implements ReaderMarker, RectUpdateListener, DirtyRectListener, RectChangeListener {
    /**
     * Created lazily by getInstance and set back to null by onDetach.
     */
    private static PdfViewSettings instance;
    private Vector<RectUpdateListener> rectFListeners;
    private Vector<DirtyRectListener> rectListeners;
    private Vector<ReaderMarker> zoomListeners;
    private DrawCallback drawListener;
    private RectF viewRect;
    private RectF pageSize;
    private Rect pageRect;
    /**
     * Buffers passed to listeners as the previous rect. setViewRect also uses oldPageSize for the
     * view rect, so a listener that keeps this reference sees it overwritten by the next page-size
     * or view-rect change.
     */
    private RectF oldPageSize;
    private Rect oldPageRect;
    private RectF unusedViewRect;
    private Vector<RectChangeListener> auxRectListeners;

    private PdfViewSettings() {
        this.unusedViewRect = new RectF();
        this.pageSize = new RectF();
        this.pageRect = new Rect();
        this.viewRect = new RectF();
        this.oldPageRect = new Rect();
        this.oldPageSize = new RectF();
        this.zoomListeners = new Vector<ReaderMarker>();
        this.rectFListeners = new Vector<RectUpdateListener>();
        this.rectListeners = new Vector<DirtyRectListener>();
        this.auxRectListeners = new Vector<RectChangeListener>();
        this.drawListener = new ViewRectForwarder(this);
        // The page size starts as the full screen in pixels, so it is non-empty before the first
        // setPageSize.
        this.pageSize.set(0.0f, 0.0f, (float) DensityUtils.getWidth(), (float) DensityUtils.getHeight());
        // Removed again in onDetach; the forwarder calls setViewRect whenever DrawWindowManager
        // reports a change.
        DrawWindowManager.getInstance().addDrawListener(this.drawListener);
    }

    /**
     * Exact integer comparison; setPageRect uses it to skip notifications when nothing moved.
     */
    public static boolean rectEquals(Rect rect, final int left, final int top, final int right, final int bottom) {
        return rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom;
    }

    /**
     * Synchronized so two threads calling together cannot build two instances.
     */
    public static synchronized PdfViewSettings getInstance() {
        if (PdfViewSettings.instance == null) {
            PdfViewSettings.instance = new PdfViewSettings();
        }
        return PdfViewSettings.instance;
    }

    /**
     * Returns the live object; writing to it directly skips the change check, and no listener is
     * told.
     */
    public RectF getViewRect() {
        return this.viewRect;
    }

    public RectF getPageSize() {
        return this.pageSize;
    }

    public Rect getPageRect() {
        return this.pageRect;
    }

    public static boolean rectFEquals(final RectF rect, final float rectLeft, final float rectTop, final float rectRight, final float rectBottom) {
        // Each edge has a tolerance of 1e-6. A left of 0 against 0.0000005 counts as equal, while
        // 0 against 0.001 does not and leads to a notification.
        return Math.abs(rect.left - rectLeft) <= 1.0E-6f && Math.abs(rect.top - rectTop) <= 1.0E-6f && Math.abs(rect.right - rectRight) <= 1.0E-6f && Math.abs(rect.bottom - rectBottom) <= 1.0E-6f;
    }

    public void setPageSize(final float left, final float top, final float right, final float bottom) {
        // Repeating the same values notifies only once, because the unchanged case returns
        // silently.
        if (!rectFEquals(this.pageSize, left, top, right, bottom)) {
            this.oldPageSize.set(this.pageSize);
            this.pageSize.set(left, top, right, bottom);
            this.onRectUpdated(this.oldPageSize, this.pageSize);
        }
    }

    /**
     * Changes only right and bottom and keeps left and top; unlike setPageSize it neither compares
     * nor notifies.
     */
    public void resizePage(final int right, final int bottom) {
        this.pageSize.set(this.pageSize.left, this.pageSize.top, (float) right, (float) bottom);
    }

    /**
     * Notifies the dirty-rect listeners with the internal previous and current Rect objects, not
     * copies.
     */
    public void setPageRect(final int left, final int top, final int right, final int bottom) {
        if (!rectEquals(this.pageRect, left, top, right, bottom)) {
            this.oldPageRect.set(this.pageRect);
            this.pageRect.set(left, top, right, bottom);
            this.onDirtyRectChanged(this.oldPageRect, this.pageRect);
        }
    }

    public void removeRectFListener(RectUpdateListener rectFListener) {
        this.rectFListeners.remove(rectFListener);
    }

    public void removeRectListener(DirtyRectListener rectListener) {
        this.rectListeners.remove(rectListener);
    }

    @Override
    public void onRectChanged(final RectF rectBefore, final RectF rectAfter) {
        for (final RectChangeListener next : this.auxRectListeners) {
            next.onRectChanged(rectBefore, rectAfter);
        }
    }

    /**
     * View-rect changes go to auxRectListeners through onRectChanged, a different list from the
     * page-size listeners.
     */
    public void setViewRect(final float left, final float top, final float right, final float bottom) {
        if (!rectFEquals(this.viewRect, left, top, right, bottom)) {
            this.oldPageSize.set(this.viewRect);
            this.viewRect.set(left, top, right, bottom);
            this.onRectChanged(this.oldPageSize, this.viewRect);
        }
    }

    public void addRectListener(DirtyRectListener dirtyRectListener) {
        this.rectListeners.add(dirtyRectListener);
    }

    public void addRectFListener(RectUpdateListener rectUpdateListener) {
        this.rectFListeners.add(rectUpdateListener);
    }

    @Override
    public void onDirtyRectChanged(final Rect previousRect, final Rect currentRect) {
        for (final DirtyRectListener next : this.rectListeners) {
            next.onDirtyRectChanged(previousRect, currentRect);
        }
    }

    @Override
    public void onRectUpdated(final RectF previousRectF, final RectF currentRectF) {
        for (final RectUpdateListener next : this.rectFListeners) {
            next.onRectUpdated(previousRectF, currentRectF);
        }
    }

    @Override
    protected void onDetach() {
        // Clearing the singleton first makes a later getInstance construct and register a new
        // instance instead of returning this detached one.
        PdfViewSettings.instance = null;
        DrawWindowManager.getInstance().removeDrawListener(this.drawListener);
        this.zoomListeners.clear();
        this.rectFListeners.clear();
        this.rectListeners.clear();
        this.auxRectListeners.clear();
    }
}
