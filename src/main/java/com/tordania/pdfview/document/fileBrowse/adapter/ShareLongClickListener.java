/*
 * Handles a long press on a file row by opening the share screen for it. The press is ignored when
 * the binder is not checkable or the selection is not showing all items. Otherwise the press is
 * tracked; an existing file launches ShareActionActivity, and a missing one shows a deleted-file
 * toast and is handed to openBook.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.shares.ShareActionActivity;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.FileCopier;

class ShareLongClickListener implements View.OnLongClickListener {
    final DocumentItemBinder holder;

    ShareLongClickListener(DocumentItemBinder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.checkable) {
            return true;
        }
        if (!holder.labelSelection.isShowAll()) {
            return true;
        }
        holder.trackLongPress(v.getContext());
        String uri = ExternalFileUtil.pathToDocumentUri(holder.adapter.activity.getApplicationContext(), holder.item.getPath());
        if (FileCopier.fileExists(holder.item.getPath())) {
            // An empty URI string is passed as null rather than parsed; the multi-select flag
            // comes from the shared SelectionState.
            ShareActionActivity.launch(
                    v.getContext(),
                    holder.item.getPath(),
                    holder.item.getSize(),
                    uri.isEmpty() ? null : Uri.parse(uri),
                    holder.labelSelection.isMultiSelect());
        } else {
            ToastUtil.showShort(v.getContext(), R.string.home_file_delete);
            DocumentActionHelper.openBook(false, holder.item, holder.adapter.activity);
        }
        // clear press state
        holder.adapter.activity.getWindow()
                .superDispatchTouchEvent(
                        MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Always returns true, consuming the long press so no regular click follows it.
        return true;
    }
}
