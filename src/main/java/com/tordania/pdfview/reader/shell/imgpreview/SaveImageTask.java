/*
 * Background job submitted by ImgPreviewDialogVM.onSave that copies the view model's image file
 * into the system gallery and shows a short success or failure toast on the overlay's activity.
 * The insert uses the context of the dialog held through the soft reference.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

class SaveImageTask implements Runnable{
    final ImgPreviewDialogVM viewModel;
    SaveImageTask( ImgPreviewDialogVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        boolean isSuccess = viewModel.saveToGallery(new File(viewModel.imagePath), viewModel.dialogRef.get().getContext());
        if (isSuccess) {
            ToastUtil.showShort(OverlayManager.getInstance().getOverlay().getActivity(), R.string.pdf_menu_img_save_success);
        } else {
            ToastUtil.showShort(OverlayManager.getInstance().getOverlay().getActivity(), R.string.pdf_menu_img_save_fail);
        }
    }
}
