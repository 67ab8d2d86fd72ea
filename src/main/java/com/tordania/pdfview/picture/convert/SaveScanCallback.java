/*
 * Receives the outcome of the asynchronous save started by CropPresenter.save, keeping the loading
 * indicator shown while it runs.
 */
package com.tordania.pdfview.picture.convert;

import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.ScanBean;
import com.tordania.pdfview.picture.storage.StoragePaths;

import editors.ads.crypto.FileCopier;

class SaveScanCallback implements ScanProcessor.ScanCallback {
    final CropPresenter presenter;

    SaveScanCallback(CropPresenter cropPresenter) {
        presenter = cropPresenter;
    }

    @Override
    public void onStarted() {
        presenter.activity.showLoading(true);
    }

    @Override
    public void onSuccess(ScanBean scanBean) {
        presenter.activity.showLoading(false);

        String path = presenter.imageItem.getEditPath();
        // The item's previous edit file is deleted only when its path lies under
        // StoragePaths.editDir.
        if (path != null && path.contains(StoragePaths.editDir)) {
            FileCopier.deleteFileQuietly(path);
        }

        if (scanBean != null) {
            String editPath = scanBean.getEditPath();

            // The item at the presenter's index is replaced by a PictureData carrying only the new
            // edit path, then the screen closes through onBackPressed.
            PictureData editImage = new PictureData();
            editImage.setEditPath(editPath);
            PreviewModelCache.getInstance()
                    .getModel(presenter.activity, presenter.previewModel)
                    .replaceItem(presenter.index, editImage);
            presenter.finishActivity();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failure only hides the indicator, and the screen stays open.
        presenter.activity.showLoading(false);
    }
}
