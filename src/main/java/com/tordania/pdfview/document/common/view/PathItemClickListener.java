/*
 * Turns a click on a gallery item into a path selection. It takes the File tag set by PathGallery,
 * finds its index in the gallery's path list and passes both to the registered listener. It does
 * nothing when no listener is set.
 */
package com.tordania.pdfview.document.common.view;

import android.view.View;

import java.io.File;

class PathItemClickListener implements View.OnClickListener {
    final PathGallery gallery;

    PathItemClickListener(PathGallery gallery) {
        this.gallery = gallery;
    }

    public void onClick(View view) {
        File itemPath = (File)view.getTag();
        if (gallery.pathItemClickListener != null) {
            // indexOf compares with File.equals and gives -1 when the file is absent or the list
            // is null.
            int position = gallery.path != null ? gallery.path.indexOf(itemPath) : -1;
            this.gallery.pathItemClickListener.onPathSelected(position, itemPath);
        }
    }
}
