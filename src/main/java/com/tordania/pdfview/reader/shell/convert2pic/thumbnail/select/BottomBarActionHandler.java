/*
 * Hands the fragment's current page selection to the bottom bar's share action when sharing is
 * triggered.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM;

class BottomBarActionHandler implements SelectPicBottomBarVM.ShareCallback {
    final ThumbnailSelectFragment fragment;

    BottomBarActionHandler(ThumbnailSelectFragment thumbnailSelectFragment) {
        fragment = thumbnailSelectFragment;
    }

    @Override
    public void onShare(BottomBarAction bottomBarAction) {
        // isLandscape returns the selection model's selected page list, so the action receives the
        // pages selected at the moment of sharing.
        bottomBarAction.setPageIndexes(fragment.adapter.isLandscape());
    }
}
