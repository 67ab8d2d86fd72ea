package com.tordania.pdfview.share.ui.widgets.view.photo;

import android.widget.ImageView;

/**
 * Tap on an image view outside the bounds of its photo.
 */
public interface OutsidePhotoTapListener {

    /**
     * KImageView passes itself.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
