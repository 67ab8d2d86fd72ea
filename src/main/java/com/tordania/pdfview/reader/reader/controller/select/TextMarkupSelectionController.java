/*
 * Drives text selection on the render view: it turns touch points into text positions, sets or
 * drags the selection range on the view's highlighter, and shows a magnifier at the finger. Hit
 * tests branch on the display mode (paged, scroll, reflow), and each branch converts the view
 * point into the coordinates its selector expects. startInsert opens a range and shows the
 * handles, moveSelection then drags one end and records in startHandleFirst which end moved, and
 * clearSelection resets the range and hides the magnifier. The render view is fetched from the
 * overlay on every call; only the magnifier keeps the view it was created with.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;
import cn.norvavio.moffice.pdf.core.select.TextPosition;
import cn.norvavio.moffice.pdf.core.select.TextSelector;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;
import com.tordania.pdfview.reader.reader.selection.highlight.ReflowSelectionLayer;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;

import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

import java.util.List;

/**
 * Select 文本选择控制器
 */
public class TextMarkupSelectionController {

    /**
     * Records which end the last accepted drag moved. It starts false, so the first drag that
     * lands inside the range moves the end.
     */
    private boolean startHandleFirst = false;
    /**
     * Null until getMagnifier first runs, then reused for every later call.
     */
    private InsertionMagnifier magnifier = null;

    /**
     * Fetched anew on each call, so every method works on whatever render view the overlay holds
     * at that moment.
     */
    private PDFRenderView getRenderView() {
        return OverlayManager.getInstance().getOverlay().getRenderView();
    }

    private SelectControllerBase getControllerView() {
        // the controller view slot depends on whether annotation mode is active
        int key = AnnotationController.getInstance().isActive() ? 3 : 4;
        return (SelectControllerBase) getRenderView().getControllerViews().getPage(key);
    }

    /**
     * Positions must hold at least two entries; only the first two are used, as range start and
     * end.
     */
    public void startInsert(TextPosition[] positions, boolean unusedStart) {
        if (!isValidPosition(positions)) {
            // An array that fails the check is only logged; the current selection and handles stay
            // as they were.
            Logger.logError("TextMarkupSelectionController", "startInsert: failed , because of invalid CharPosition");
            return;
        }
        TextPosition start = positions[0];
        TextPosition end = positions[1];
        getRenderView().getSelection().setSelectionRange(start, end);
        // unusedStart is passed straight through to the controller view's showSelection.
        getControllerView().showSelection(unusedStart);
    }

    /**
     * Drags whichever end of the selection the point reaches. A hit before the start always moves
     * the start. A hit inside the range moves the start only if the previous move did, so the end
     * being dragged keeps moving. Any other hit moves the end. The magnifier follows the finger
     * even when the selection is unchanged.
     */
    public void moveSelection(float x, float y, boolean showMagnifierView) {
        BaseHighlighter selection = getRenderView().getSelection();
        if (selection == null) {
            return;
        }
        TextPosition visible = hitTestChar(x, y, true);
        TextPosition selectionStart = selection.getStartSelection();
        TextPosition selectionEnd = selection.getEndSelection();
        // A miss, or a hit on the current start or end, leaves the selection as it is.
        if (visible == null || selectionStart == null || selectionEnd == null || !isValidHit(visible, selectionStart, selectionEnd)) {
            // no operation
        } else {
            // Example with the start at index 10 and the end at 20: a hit at 5 lies before the
            // start, so the start moves to 5. A hit at 15 moves the start only if startHandleFirst
            // is true, and otherwise moves the end. A hit at 25 moves the end.
            boolean isStart = selection.isBefore(visible, selectionStart) || (selection.isBefore(visible, selectionEnd) && startHandleFirst);
            // Remembered so the next move inside the range keeps dragging the same end.
            this.startHandleFirst = isStart;
            if (isStart) {
                selection.setStartSelection(visible);
            } else {
                selection.setEndSelection(visible);
            }
        }
        // The magnifier is updated even when the hit missed or was rejected, so it keeps following
        // the finger across gaps between characters.
        if (showMagnifierView) {
            showMagnifier((int) x, (int) y);
        }
    }

    public void hideMagnifier() {
        // The field is read into a local once, so the null check and the isPopupShowing test both
        // see the same instance.
        InsertionMagnifier magnifier = this.magnifier;
        if (magnifier != null && magnifier.isPopupShowing()) this.magnifier.dismiss();
    }

    /**
     * Returns the first entry of the page selector's hit result for the current display mode. It
     * returns null off any page, on no hit, or when no mode matches.
     */
    private TextPosition hitTestChar(float x, float y, boolean excludingRect) {
        PDFRenderView_Logic layer = getRenderView();
        // Only the first matching branch runs, with the modes tested in the order paged, scroll,
        // reflow.
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            PageItem pageItem = layer.getReadMgrExpand().getPageLayout().findPageAt(x, y);
            if (pageItem == null) return null;
            // The selector works in page coordinates, so the view point is converted first.
            float[] arr = layer.getReadMgrExpand().getPageLayout().toPageCoords(pageItem, x, y);
            // Passes false as the last argument, where hitTestChars passes true, and only entry 0
            // of the result is used.
            TextPosition[] array = layer.getSelection().createSelectionHelper().getPositionsAtPoint(
                    pageItem.pageIndex, arr[0], arr[1], excludingRect, false);
            if (array == null) return null;
            return array[0];
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            // Scroll mode hit-tests directly in view coordinates. It needs the highlighter to be a
            // ReflowSelectionLayer, or the cast throws ClassCastException.
            TextPosition[] array = ((ReflowSelectionLayer) layer.getSelection()).getReflowSelector().hitTest(x, y, excludingRect, false);
            if (array == null) return null;
            return array[0];
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            // Reflow mode tests only against the current page, so the point is converted relative
            // to that page whatever page it lies on.
            PageLogic pageLogic = (PageLogic) layer.getBaseLogic();
            PageLayoutInfo layoutInfo = pageLogic.getCurrentPage(); // bitmapRect
            Preconditions.logValue(layoutInfo);
            if (layoutInfo == null) return null;
            float[] startValues = pageLogic.pageOffset(layoutInfo, x, y);
            TextPosition[] array = layer.getSelection().createSelectionHelper().getPositionsAtPoint(
                    layoutInfo.pageIndex, startValues[0], startValues[1], excludingRect, false);
            if (array == null) return null;
            return array[0];
        }
        return null;
    }

    /**
     * Same mode dispatch as hitTestChar, but returns the whole result array and passes true as the
     * last selector argument.
     */
    public TextPosition[] hitTestChars(float x, float y, boolean withPadding) {
        PDFRenderView_Logic layer = getRenderView();
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            PageItem pageItem = layer.getReadMgrExpand().getPageLayout().findPageAt(x, y);
            if (pageItem == null) return null;
            float[] arr = layer.getReadMgrExpand().getPageLayout().toPageCoords(pageItem, x, y);
            // The whole array comes back and may be null, so callers check both the array and its
            // entries, for example with isValidPosition.
            return layer.getSelection().createSelectionHelper().getPositionsAtPoint(pageItem.pageIndex, arr[0], arr[1], withPadding, true);
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            // The same ReflowSelectionLayer cast as in hitTestChar applies here.
            return ((ReflowSelectionLayer) layer.getSelection()).getReflowSelector().hitTest(x, y, withPadding, true);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            PageLayoutInfo layoutInfo = ((PageLogic) layer.getBaseLogic()).getCurrentPage(); // bitmapRect
            // Without layout info there is no page to test against.
            if (layoutInfo == null) return null;
            float[] arr = ((PageLogic) layer.getBaseLogic()).pageOffset(layoutInfo, x, y);
            return layer.getSelection().createSelectionHelper().getPositionsAtPoint(layoutInfo.pageIndex, arr[0], arr[1], withPadding, true);
        }
        return null;
    }

    /**
     * Created on first use, bound to the render view of that moment, and reused afterwards.
     */
    public InsertionMagnifier getMagnifier() {
        if (magnifier == null) {
            magnifier = new InsertionMagnifier(getRenderView());
        }
        return magnifier;
    }

    /**
     * Rejects a null array, a null entry, or an entry whose getIndex() is -1; an empty array passes.
     */
    public boolean isValidPosition(TextPosition[] array) {
        if (array == null) return false;
        for (TextPosition char_position : array) {
            if (char_position == null || char_position.getIndex() == -1) return false;
        }
        return true;
    }

    private boolean isValidHit(TextPosition one, TextPosition start, TextPosition end) {
        // Blocks a collapse of the range. Example: start 10, end 20, startHandleFirst false; a hit
        // at 10 would otherwise set the end to 10 and leave a single-point range.
        return !BaseHighlighter.sameSelectionPosition(one, start) && !BaseHighlighter.sameSelectionPosition(one, end);
    }

    private void showMagnifier(int x, int y) {
        // getMagnifier never returns null, so this check always passes and the field is set before
        // updatePosition runs.
        if (getMagnifier() != null) magnifier.updatePosition(x, y, true);
    }

    /**
     * The magnifier is always hidden; returns true only when a selection was actually cleared.
     */
    public boolean clearSelection() {
        BaseHighlighter selection = getRenderView().getSelection();
        // The magnifier is hidden before the range is checked, so it goes away even when there is
        // no range to clear.
        hideMagnifier();
        if (selection.hasRange()) {
            selection.reset();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The cast below requires a TextMarkupAnnotation; its C() rects are matched on the given page.
     * Returns null when no page selector exists.
     */
    public TextPosition[] hitTestAnnotation(PDFAnnotation annotation, int page) {
        PDFAnnotation target = annotation;
        Preconditions.setTracing(target instanceof TextMarkupAnnotation);
        Preconditions.setTracing(target.isValid());
        // getQuadPoints gives the rects the markup covers; they are matched against characters on
        // the page the caller passes, which is not read from the annotation.
        List<RectF> rects = ((TextMarkupAnnotation) target).getQuadPoints();
        TextSelector selector = getRenderView().getSelection().createSelectionHelper();
        if (selector == null) {
            Logger.logError("TextMarkupSelectionController", "hit: error , pageSelector is null");
            return null;
        }
        // The selector's result is returned unchecked, so callers validate it as they need.
        return selector.getPositionsInRects(page, rects);
    }
}
