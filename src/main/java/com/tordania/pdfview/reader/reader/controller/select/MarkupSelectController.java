/*
 * Extends the selection controller so a touch on a strike-out, underline or highlight markup
 * selects the text it covers and opens the annotation menu, while a touch on an image or page
 * target clears the selection and opens the picture view. Any other touch falls through to the
 * parent's handling. The controller is enabled only in annotation read mode, on top of the
 * parent's conditions, and reports multi-select.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.graphics.RectF;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.PictureMenu;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.state.ReaderState;

import java.util.List;

/**
 * 支持点选文本标注的选择控制
 */
public class MarkupSelectController extends SelectController {

    public MarkupSelectController(int controllerType, PDFRenderView_Logic renderView) {
        super(controllerType, renderView);
    }

    /**
     * Read mode is required in addition to whatever the parent demands.
     */
    @Override
    public boolean isEnabled() {
        return (AnnotationController.getInstance().getMode() == AnnotationController.MODE_READ)
                && super.isEnabled();
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        // With no loaded document there is nothing to hit-test.
        if (event == null || !DocumentManager.getInstance().isDocumentLoaded()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        // 笔记下划线等的选区显示
        if (!DeviceCapabilities.getInstance().isScrollMode()) {
            PDFPage.HitResult page = renderView.getReadMgr().getPageAt(x, y);
            // Markup is hit only outside scroll mode, when markup hits are allowed for the device
            // and the reader is unlocked.
            if (page != null && !DeviceCapabilities.getInstance().isMarkupHitDisabled() && !ReaderState.getInstance().isLocked()) {
                PDFAnnotation.AnnotationType type = page.type;
                if (type == PDFAnnotation.AnnotationType.StrikeOut
                        || type == PDFAnnotation.AnnotationType.Underline
                        || type == PDFAnnotation.AnnotationType.Highlight
                ) {
                    // The page index comes from the page under the touch in mode 1 and from the
                    // current page in mode 4; any other mode leaves it at 0.
                    int pageIndex = 0;
                    if (DeviceCapabilities.getInstance().getMode() == 1) {
                        PageItem item = renderView.getReadMgrExpand().getPageLayout().findPageAt(x, y);
                        pageIndex = item.pageIndex;
                    } else if (DeviceCapabilities.getInstance().getMode() == 4) {
                        pageIndex = renderView.getReadMgr().getCurrentPage();
                    }
                    TextMarkupAnnotation annotation = (TextMarkupAnnotation) page.target;
                    // The annotation's quad rects are turned into a text range, so the selection
                    // covers exactly the marked text.
                    List<RectF> rects = annotation.getQuadPoints();
                    cn.norvavio.moffice.pdf.core.select.TextPosition[] range = renderView.getSelection().createSelectionHelper()
                            .getPositionsInRects(pageIndex, rects);

                    // When no text lies inside the rects, the touch falls through to the target
                    // check below.
                    if (range != null) {
                        startSelection(event, range, annotation);
                        renderView.getUtil().showAnnotationMenu(annotation);
                        return true;
                    }
                }
            }
        }

        // Reached when no markup was selected, which is always the case in scroll mode.
        PictureMenu.PictureParams localParams = findTouchTarget(event.getX(), event.getY());
        if (localParams != null) {
            renderView.clearSelection();
            renderView.getUtil().showPictureView(localParams);
            return true;
        } else {
            return super.onTouchDown(event);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // The delayed menu is shown only while no annotation operation is in progress.
        if (!renderView.getUtil().isAnnotationBusy()) {
            renderView.getUtil().showDelayed();
        }
    }

    @Override
    protected boolean isMultiSelect() {
        return true;
    }

}
