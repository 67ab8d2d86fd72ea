/*
 * Maps clicks on the crop toolbar to presenter calls. Mode buttons set the mode and refresh the
 * highlights, cancel calls goBack, and done calls save.
 */
package com.tordania.pdfview.picture.widgets;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final CropPanel owner;

    ToolbarClickListener(CropPanel cropPanel) {
        owner = cropPanel;
    }

    @Override
    public void onClick(View v) {
        // Each mode button sets the mode that updateSelection marks it for: 2 black-and-white,
        // 0 enhance, -1 original.
        if (v == owner.binding.ivBwMode) {
            owner.cropMode.setMode(2);
            owner.updateSelection();
        } else if (v == owner.binding.ivEnhanceMode) {
            owner.cropMode.setMode(0);
            owner.updateSelection();
        } else if (v == owner.binding.ivOriginMode) {
            owner.cropMode.setMode(-1);
            owner.updateSelection();
        } else if (v == owner.binding.bottomBarCancle) {
            // Cancel and done leave the mode and highlights unchanged and delegate entirely to the
            // presenter.
            owner.cropMode.goBack();
        } else if (v == owner.binding.bottomBarDone) {
            owner.cropMode.save();
        }
    }
}
