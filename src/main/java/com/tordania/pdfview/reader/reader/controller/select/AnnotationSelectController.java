/*
 * Text selection controller that is enabled only while annotation drawing mode is on. When a
 * gesture finishes while a text-markup tool is current, it commits that markup and clears the
 * selection.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd.TextMarkupAnnotationHandler;

public class AnnotationSelectController extends SelectController {

    public AnnotationSelectController(int mode, PDFRenderView_Logic renderView) {
        super(mode, renderView);
    }

    @Override
    public boolean isEnabled() {
        return AnnotationController.getInstance().isDrawingMode() && super.isEnabled();
    }

    @Override
    protected void onFinish() {
        // Base finishing runs first; with any other tool the selection stays in place after the
        // gesture.
        super.onFinish();
        AnnotationHandler currentTool = AnnotationController.getInstance().getCurrentTool();
        if (currentTool instanceof TextMarkupAnnotationHandler) {
            TextMarkupAnnotationHandler handler = (TextMarkupAnnotationHandler) currentTool;
            handler.commit();
            selector.clearSelection();
        }
    }
}
