/*
 * Places text annotations by tap. A touch down on a page opens an input dialog; confirming it
 * turns the tap point into page coordinates, creates the annotation, and records it in this
 * handler's pool and in the controller's history. Undo and redo walk the same pool: getSecond pops
 * the latest record and deletes its annotation, while getFirst replays a redone record and redraws
 * its page. Each step that needs a page branches on whether the render view's base logic is a
 * PageNavigator or a PageLogic. currentAnnotation tracks the annotation most recently added,
 * undone or redone.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit;

import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditDialog;

import editors.ads.reader.log.Preconditions;

public final class InkTool extends AnnotationHandler<AnnotationRecord> {
    /**
     * Time in milliseconds of the last tap that opened the dialog. Taps within 800 ms of it are
     * swallowed, so a quick second tap does not open a second dialog.
     */
    private long lastTapTime = 0;
    private PDFAnnotation currentAnnotation = null;

    public InkTool() {
        super(0);
    }

    @Override
    public AnnotationCommand getSecond() {
        if (obtainPool().hasMainItems()) {
            AnnotationRecord record = obtainPool().undo();
            record.annotationObject.delete();
            currentAnnotation = record.annotationObject;
            return AnnotationCommand.create(true, currentAnnotation);
        }
        return null;
    }

    @Override
    public AnnotationCommand getFirst() {
        if (obtainPool().hasTempItems()) {
            currentAnnotation = onAction(obtainPool().redo());
            return AnnotationCommand.create(true, currentAnnotation);
        }
        return null;
    }

    @Override
    public boolean onSelect(PDFPage.HitResult item, boolean byClick) {
        AnnotationUtil.showAnnotationDetail((PDFAnnotation) item.target);
        return true;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTapTime < 800) {
            return true;
        }
        boolean hitBaseItem = hitsTarget(touchX, touchY);
        if (!hitBaseItem) {
            return true;
        }
        lastTapTime = currentTime;
        // The owner activity comes from the overlay. The listeners capture this tool and the tap
        // coordinates, so the confirmed text can be placed where the user tapped.
        AnnotationInfoEditDialog dialog = new AnnotationInfoEditDialog(host.getHostContext(), null, 1);
        dialog.setOwnerActivity(OverlayManager.getInstance().getOverlay().getActivity());
        dialog.setOnDismissListener(new EditDismissListener(this));
        dialog.setOnInputConfirmListener(new EditConfirmListener(this, touchX, touchY));
        dialog.show();
        return true;
    }

    /**
     * In PageNavigator mode the point must fall on a laid-out page. In PageLogic mode only the
     * existence of a current page is checked, and the coordinates play no part.
     */
    private boolean hitsTarget(float screenX, float screenY) {
        BasePageView view = host.getRenderView().getBaseLogic();
        if (view instanceof PageNavigator) {
            return findHitItem((PageNavigator) view, screenX, screenY) != null;
        } else {
            if (view instanceof PageLogic) {
                return startEditing((PageLogic) view) != null;
            }
            return false;
        }
    }

    /**
     * Returns the view's current page, or null when there is none.
     */
    public PageLayoutInfo startEditing(PageLogic v2Page) {
        PageLayoutInfo pageInfo = v2Page.getCurrentPage();
        if (pageInfo == null) {
            return null;
        }
        return pageInfo;
    }

    /**
     * Returns the page under the screen point, or null when the point misses every page.
     */
    public PageItem findHitItem(PageNavigator v1Page, float screenX, float screenY) {
        PageItem item = v1Page.findPageAt(screenX, screenY);
        if (item == null) {
            return null;
        }
        return item;
    }

    /**
     * Called from the dialog's confirm listener. The screen point is converted to page coordinates
     * by whichever layout mode is active. If neither mode applies, pdfPoint stays the initial
     * one-element array {0} and pageIndex stays 0. Nothing is recorded when the point misses a
     * page or when AnnotationUtil returns null.
     */
    void addTextAnnotation(String text, float screenX, float screenY) {
        BasePageView view = host.getRenderView().getBaseLogic();
        float[] pdfPoint = new float[]{0.0f};
        int pageIndex = 0;
        if (view instanceof PageNavigator) {
            PageNavigator navigator = (PageNavigator) view;
            PageItem pageItem = findHitItem(navigator, screenX, screenY);
            if (pageItem == null) {
                return;
            }
            pdfPoint = navigator.toPageCoords(pageItem, screenX, screenY);
            pageIndex = pageItem.pageIndex;
        }
        if (view instanceof PageLogic) {
            PageLogic logic = (PageLogic) view;
            PageLayoutInfo pageLayoutInfo = startEditing(logic);
            if (pageLayoutInfo == null) {
                return;
            }
            pdfPoint = logic.pageOffset(pageLayoutInfo, screenX, screenY);
            pageIndex = pageLayoutInfo.pageIndex;
        }
        AnnotationRecord record = AnnotationUtil.createTextAnnotation(text, screenX, screenY, pageIndex, pdfPoint);
        if (record != null) {
            // The record goes into this handler's pool, which getSecond and getFirst later read,
            // and the handler goes into the controller's history.
            obtainPool().push(record);
            AnnotationController.getInstance().pushHistory(this);
            currentAnnotation = record.annotationObject;
        }
    }

    /**
     * After update(), copies the annotation's state back into the record, redraws only the
     * record's page, and returns the annotation so the caller can wrap it in a command.
     */
    private TextAnnotation onAction(AnnotationRecord record) {
        // The check on isValid() must pass before update() is applied and the page is redrawn.
        Preconditions.check(record.annotationObject.isValid());
        record.annotationObject.update();
        AnnotationUtil.fillAnnotationFromInfo(record, record.annotationObject);
        AnnotationUtil.redrawPages(new int[]{record.page});
        return record.annotationObject;
    }
}
