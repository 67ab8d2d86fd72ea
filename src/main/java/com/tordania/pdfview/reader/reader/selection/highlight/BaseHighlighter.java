/*
 * Holds a text selection as start and end TextPositions, its highlight rects and the page index
 * they belong to. The setters accept a pair only when the subclass's isSelectionPairValid agrees,
 * and recompute rects through updateRects and notify listeners only when a position changed.
 * changeListeners are called at once under a lock, and notifyListeners are run by
 * SelectionChangeNotifier through a DelayedRunnable. reset clears the selection and notifies,
 * while dispose clears all state and leaves renderLogic null.
 */
package com.tordania.pdfview.reader.reader.selection.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.select.TextPosition;
import cn.norvavio.moffice.pdf.core.select.TextSelector;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.select.BaseSelectController;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.share.common.DelayedRunnable;

import editors.ads.crypto.ColorUtil;
import editors.ads.disposal.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHighlighter implements PageDecor, Disposable {

    /**
     * Adding and iterating both lock on this list.
     */
    private final ArrayList<ChangeListener> changeListeners = new ArrayList<>();
    /**
     * Package-visible so SelectionChangeNotifier can read it; it is iterated without a lock.
     */
    final ArrayList<ChangeListener> notifyListeners = new ArrayList<>();
    protected PDFRenderView_Logic renderLogic;
    protected int pageIndex;
    protected TextPosition startSelection, endSelection;
    protected List<RectF> rects = new ArrayList<>();
    private DelayedRunnable notifyTask;
    private Paint paint;

    public BaseHighlighter(PDFRenderView_Logic renderLogic) {
        this.renderLogic = renderLogic;
    }

    private void notifyChangeListeners() {
        if (notifyTask == null) {
            // Created on first notification with delay 0 and flag true as passed; cancelled and
            // dropped in dispose.
            notifyTask = new DelayedRunnable(new SelectionChangeNotifier(this), 0, true);
        }
        synchronized (changeListeners) {
            for (int size = changeListeners.size(),
                 i = 0; i < size; i++) {
                changeListeners.get(i).onChange();
            }
        }
        // Synchronous listeners always run before the deferred notifier is triggered.
        notifyTask.run();
    }

    public static boolean bothSelectionsSet(TextPosition startSelection,
                                            TextPosition endSelection) {
        return startSelection != null && endSelection != null;
    }

    /**
     * Compares getPageNum() and getSubPageNum() only and ignores getIndex(). sameSelectionPosition
     * also compares getIndex().
     */
    public static boolean sameSelectionPoints(TextPosition pointA,
                                              TextPosition pointB) {
        if (pointA == pointB) return true;
        if (pointA == null || pointB == null) return false;
        return pointA.getPageNum() == pointB.getPageNum() && pointA.getSubPageNum() == pointB.getSubPageNum();
    }

    /**
     * Full equality on page, sub-page and index; the same reference, including two nulls, counts
     * as equal, one null does not.
     */
    public static boolean sameSelectionPosition(final TextPosition left, final TextPosition right) {
        if (left == right) return true;
        if (left == null || right == null) return false;

        return left.getPageNum() == right.getPageNum() &&
                left.getIndex() == right.getIndex() &&
                left.getSubPageNum() == right.getSubPageNum();
    }

    /**
     * Each controller-view page fetched here must be a BaseSelectController, otherwise the cast
     * throws ClassCastException.
     */
    private void dismissControllerViews() {
        ((BaseSelectController) renderLogic.getControllerViews().getPage(1)).dismiss();
        ((BaseSelectController) renderLogic.getControllerViews().getPage(4)).dismiss();
        ((BaseSelectController) renderLogic.getControllerViews().getPage(3)).dismiss();
    }

    @Override
    public void attach(RenderManager session) {
    }

    @Override
    public void detach(RenderManager session) {
        // reset notifies listeners before the repaint is posted.
        reset();
        renderLogic.postInvalidate();
    }

    public abstract RectF getStartBounds();

    public abstract RectF getAllRectsBounds();

    public abstract RectF getEndBounds();

    public abstract String getSelectedText();

    @Override
    public void dispose() {
        // Controller views are dismissed before renderLogic is nulled, since dismissing reads it.
        dismissControllerViews();
        releaseSelectionHelper();
        startSelection = null;
        endSelection = null;
        rects.clear();
        changeListeners.clear();
        notifyListeners.clear();

        renderLogic = null;
        if (notifyTask != null) {
            notifyTask.cancel();
            notifyTask = null;
        }
        // getPaint builds a new paint if asked again after this.
        paint = null;
    }

    public abstract boolean isSelectionPairValid(
            TextPosition selectionA, TextPosition selectionB);

    public abstract boolean isBefore(TextPosition start, TextPosition end);

    public abstract boolean isAfter(TextPosition start, TextPosition end);

    public abstract void releaseSelectionHelper();

    public TextSelector createSelectionHelper() {
        return null;
    }

    public void setSelectionRange(TextPosition startSelection,
                                  TextPosition endSelection) {
        // An invalid pair leaves both stored positions unchanged and notifies nobody.
        if (!isSelectionPairValid(startSelection, endSelection)) {
            return;
        }

        // Example: if only the end index moves from 5 to 8, needNotify is true; passing the same
        // two positions again skips updateRects and notification.
        boolean needNotify = !sameSelectionPosition(this.startSelection, startSelection) || !sameSelectionPosition(this.endSelection, endSelection);
        this.startSelection = startSelection;
        this.endSelection = endSelection;

        if (needNotify) {
            // Rects are recomputed before notifying so listeners read the new bounds.
            updateRects();
            notifyChangeListeners();
        }
    }

    protected abstract void updateRects();

    public void reset() {
        dismissControllerViews();
        releaseSelectionHelper();
        // pageIndex 0 makes hasRange false, so the bounds and text getters report no selection.
        pageIndex = 0;
        startSelection = null;
        endSelection = null;
        rects.clear();
        notifyChangeListeners();
    }

    protected void drawRectSelection(Canvas canvas, RectF rect) {
        if (canvas == null || rect == null) {
            return;
        }

        canvas.drawRect(rect, getPaint());
    }

    protected void drawPathSelection(Canvas canvas, Path path) {
        if (canvas == null || path == null) {
            return;
        }

        canvas.drawPath(path, getPaint());
    }

    public TextPosition getEndSelection() {
        return endSelection;
    }

    public Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            // Built once with the same half-alpha color value that SearchRenderer uses.
            int searchHighlightColor = ColorUtil.withAlpha(0xFF0887F0, 0.5f);
            paint.setColor(searchHighlightColor);
        }
        return paint;
    }

    public RectF getLastRect() {
        // Returns the stored rect itself, so changing it changes the selection's rects.
        return hasRange() ? rects.get(rects.size() - 1) : null;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<RectF> getRects() {
        return rects;
    }

    public RectF getFirstRect() {
        return hasRange() ? rects.get(0) : null;
    }

    @Override
    public String toString() {
        return " getRangeStartPosition = " + getFirstRect() + " , " +
                "getRangeEndPosition = " + getLastRect();
    }

    public TextPosition getStartSelection() {
        return startSelection;
    }

    public boolean hasRange() {
        // Page index 0 counts as no page: rects stored with pageIndex 0 still give false.
        return pageIndex != 0 && rects.size() > 0;
    }

    public void addChangeListener(ChangeListener changeListener) {
        synchronized (changeListeners) {
            changeListeners.add(changeListener);
        }
    }

    public void setStartSelection(TextPosition startSelection) {
        // The new start is checked against the stored end, so it is accepted only when the
        // subclass accepts it with the current end, which may be null.
        if (!isSelectionPairValid(startSelection, this.endSelection)) {
            return;
        }
        boolean needNotify = !sameSelectionPosition(this.startSelection, startSelection);
        this.startSelection = startSelection;

        if (needNotify) {
            updateRects();
            notifyChangeListeners();
        }
    }

    public void setEndSelection(TextPosition endSelection) {
        if (!isSelectionPairValid(this.startSelection, endSelection)) {
            return;
        }
        // A repeat of the stored end position skips both updateRects and notification.
        boolean needNotify = !sameSelectionPosition(this.endSelection, endSelection);
        this.endSelection = endSelection;

        if (needNotify) {
            updateRects();
            notifyChangeListeners();
        }
    }

    public interface ChangeListener {
        void onChange();
    }

}
