/*
 * Dispatches a tapped entry of the title bar's More popup to the matching TitleBarVM action,
 * matching by visible label text rather than by position.
 */
package com.tordania.pdfview.reader.shell.toolbar.titlebar;

import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.widgets.popupmenu.MenuPopupWindow;

class TitleBarMenuListener implements MenuPopupWindow.MenuItemCallback {

    final TitleBarVM viewModel;

    TitleBarMenuListener(TitleBarVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onItemClick(View anchor, String item) {
        // Labels come from title_bar_menu_list, so each string compared here must equal an entry
        // there; an unmatched label is ignored. The thumbnail entry is missing in mode 2 because
        // buildMenuItems drops it.
        if (item.equals(viewModel.getApplication().getString(R.string.pdf_title_bar_thumbnail))) {
            // Each branch logs its click before running the action, so the event is sent even when
            // the action stops early, as printDocument does without permission.
            EventTracker.getInstance().onReadingMoreClick(32 + 7);
            viewModel.openThumbnails();
        } else if (item.equals(viewModel.getApplication().getString(R.string.pdf_annotation_list))) {
            EventTracker.getInstance().onReadingMoreClick(32 + 18);
            viewModel.openAnnotationList();
        } else if (item.equals(viewModel.getApplication().getString(R.string.pdf_encrypt_pdf_title))) {
            EventTracker.getInstance().onReadingMoreClick(32 + 114);
            viewModel.requireAuthThenEncrypt();
        } else if (item.equals(viewModel.getApplication().getString(R.string.pdf_doc_info_dlg_title))) {
            EventTracker.getInstance().onReadingMoreClick(32 + 16);
            viewModel.openDocInfo();
        } else if (item.equals(viewModel.getApplication().getString(R.string.pdf_title_bar_print))) {
            EventTracker.getInstance().onReadingMoreClick(32 + 6);
            viewModel.printDocument();
        } else if (item.equals(viewModel.getApplication().getString(R.string.pdf_save_as))) {
            // The flag is raised before openSaveAs, so it is already set when the fragment is
            // shown.
            ReaderState.getInstance().setSaveAsPending(true);
            viewModel.openSaveAs();

        } else if (item.equals(viewModel.getApplication().getString(R.string.public_share))) {
            viewModel.share();
        }
    }
}
