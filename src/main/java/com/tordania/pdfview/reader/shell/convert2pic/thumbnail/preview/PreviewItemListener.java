/*
 * Handles a tap on a thumbnail by logging an analytics event, leaving the preview, and opening the
 * tapped page. Long presses do nothing.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview;

import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.BaseRecyclerViewAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.analytics.EventLogger;

class PreviewItemListener implements BaseRecyclerViewAdapter.ItemClickCallback {
    final ThumbnailPreviewFragment fragment;

    PreviewItemListener(ThumbnailPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        //Report thumbnail page turn
        EventLogger.logEventWithResource("reading", "thumbnail", R.string
                .als_thumbnail_page_turn);

        // The preview is closed first; the switch then uses the adapter position, which is the
        // zero-based page index.
        fragment.getActivity().onBackPressed();
        ThumbnailManager.getInstance().switchToPage(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
