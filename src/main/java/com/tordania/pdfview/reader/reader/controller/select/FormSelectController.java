/*
 * Selection controller enabled while the annotation controller is active and the device is not
 * read-only; its finish and cancel hooks have empty bodies.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;

public class FormSelectController extends SelectControllerBase {


    public FormSelectController(int mode, PDFRenderView_Logic renderView) {
        super(mode, renderView);
    }

    protected void onSelectionFinished() {

    }


    @Override
    public boolean isEnabled() {
        // Decides alone, without consulting super.isEnabled.
        return AnnotationController.getInstance().isActive() && !DeviceCapabilities.getInstance().isReadOnly();
    }

    protected void onSelectionCancelled() {

    }

}
