/*
 * Reacts to a bucket picked in the gallery popup by pointing the AllPictureFragment's loader at
 * that bucket's album id and showing the bucket name in its top bar; each step is skipped while
 * its target is null.
 */
package com.tordania.pdfview.picture.fragment;

import com.tordania.pdfview.picture.convert.GalleryBuckets;
import com.tordania.pdfview.picture.ui.ItemPopup;

class AllPictureItemCallback implements ItemPopup.ItemSelectListener {

    final AllPictureFragment allPictureFragment;

    AllPictureItemCallback(AllPictureFragment allPictureFragment) {
        this.allPictureFragment = allPictureFragment;
    }

    @Override
    public void onItemSelected(GalleryBuckets.Bucket bucket) {
        if (allPictureFragment.loader != null) {
            allPictureFragment.loader.setAlbumId(bucket.bucketId);
        }

        if(allPictureFragment.getBinding() != null) {
            allPictureFragment.getBinding().topBarAllPicture.setText(bucket.bucketName);
        }
    }
}
