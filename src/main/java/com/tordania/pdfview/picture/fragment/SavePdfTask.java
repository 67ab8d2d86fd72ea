/*
 * Writes the current ImageEditManager images into a PDF at filePath on a background thread for
 * SavePictureFragment. setSystemBarsVisible is called with true before the work and with false on
 * cancellation, or on completion while an activity is attached. A result above zero opens the new
 * file and finishes the activity; a cancelled task deletes whatever exists at filePath.
 */
package com.tordania.pdfview.picture.fragment;

import android.app.Activity;
import android.os.AsyncTask;

import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.convert.PdfConverter;
import com.tordania.pdfview.picture.data.PictureData;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.util.List;

class SavePdfTask extends AsyncTask<Void, Void, Integer> {

    final SavePictureFragment pictureFragment;
    final String filePath;

    SavePdfTask(SavePictureFragment pictureFragment, String filePath) {
        this.pictureFragment = pictureFragment;
        this.filePath = filePath;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        Logger.logError(SavePictureFragment.SAVE_PICTURE_TAG, "doInBackground");
        List<PictureData> list = ImageEditManager.getInstance().getImages();

        // A cancel that arrives before conversion starts skips it and yields 0, which counts as
        // failure.
        if (isCancelled()) {
            return 0;
        }

        return PdfConverter.convertToPdf(pictureFragment.getContext(), filePath, list);
    }

    @Override
    protected void onPostExecute(Integer code) {
        Logger.logError(SavePictureFragment.SAVE_PICTURE_TAG, "onPostExecute code : " + code);

        if (isCancelled()) {
            return;
        }

        Activity activity = pictureFragment.getActivity();

        // The fragment may already be detached from its activity, in which case nothing more is
        // done.
        if (activity == null) {
            return;
        }

        pictureFragment.setSystemBarsVisible(false);

        // A code of zero or less leaves the user on the current screen.
        if (code > 0) {
            DocumentActionHelper.openPath(true, filePath, activity);

            activity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        pictureFragment.setSystemBarsVisible(true);
    }

    @Override
    protected void onCancelled(Integer code) {
        Logger.logError(SavePictureFragment.SAVE_PICTURE_TAG, "onCancelled");

        // Remove the partially written file
        if (FileCopier.pathExists(filePath)) {
            FileCopier.deleteFileQuietly(filePath);
        }

        this.pictureFragment.setSystemBarsVisible(false);
    }
}
