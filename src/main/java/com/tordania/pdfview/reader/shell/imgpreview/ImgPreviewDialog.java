/*
 * Bottom-anchored dialog that inflates the preview action layout and hands the image path to an
 * ImgPreviewDialogVM, which the layout binding holds. The view model is created in setupViews, and
 * its pending save is cancelled when the dialog leaves the window.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ImgPreviewDialogBinding;
import com.tordania.pdfview.share.ui.dialog.BaseDialog;

public class ImgPreviewDialog extends BaseDialog<ImgPreviewDialogBinding> {

    private String imagePath = null;
    public ImgPreviewDialog(Activity activity, String imagePath) {
        super(activity, R.style.ActionDialogStyle);
        this.imagePath = imagePath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_img_preview_dialog;
    }

    @Override
    protected void setupViews() {
        // getWindow can return null, so the layout attributes are only changed when a window
        // exists.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width and content height, pinned to the bottom center so the dialog sits like
            // an action sheet.
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(lp);
        }
        // A fresh view model is built on each setupViews call and takes this dialog for its
        // cancel, save and share handlers.
        final ImgPreviewDialogVM viewModel = new ImgPreviewDialogVM(this, imagePath);
        // The view model is set on the binding and fetched back from there when detaching.
        binding.setViewModel(viewModel);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Assumes the binding still holds a view model, otherwise cancelTask hits null.
        ImgPreviewDialogVM vm = binding.getViewModel();
        vm.cancelTask();
    }
}
