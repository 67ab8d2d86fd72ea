package com.tordania.pdfview.picture.widgets;

import com.tordania.pdfview.picture.data.CropShape;

/**
 * The crop screen as CropPresenter drives it; CropPanel implements it.
 */
public interface CropView {

    /** Shows the decoded preview while the corners are still being detected. */
    void showDataAnimated(CropShape data);

    /** Shows the detected corners for the user to adjust. */
    void showData(CropShape data);

    /** Marks the button of the presenter's current mode. */
    void updateSelection();
}
