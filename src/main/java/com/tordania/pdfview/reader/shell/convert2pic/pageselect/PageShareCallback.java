/*
 * Supplies the share action with the page indexes selected in the fragment's adapter whenever the
 * bottom bar starts a share.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM;

class PageShareCallback implements SelectPicBottomBarVM.ShareCallback {
    final PageSelectFragment fragment;

    PageShareCallback(PageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(BottomBarAction action) {
        action.setPageIndexes(fragment.adapter.getSelectedPages());
    }
}
