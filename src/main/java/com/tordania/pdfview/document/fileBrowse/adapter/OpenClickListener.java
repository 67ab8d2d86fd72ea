/*
 * Opens a file row when it is clicked, ignoring the click if the binder is not checkable or there
 * is no activity. Otherwise the open is tracked and routed by file state and label. An existing
 * file with no label opens through DocumentActionHelper, and one with a label opens through
 * PdfReaderNavigator for that label. A missing file shows a deleted-file toast and is handed to
 * openBook.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalPermissionActivity;
import com.tordania.pdfview.document.tooldocument.PdfReaderNavigator;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.FileCopier;

import java.io.File;

class OpenClickListener extends SafeClickListener {
    final DocumentItemBinder holder;

    OpenClickListener(DocumentItemBinder holder) {
        this.holder = holder;
    }

    @Override
    protected void onViewClick(View v) {
        if (!holder.checkable || holder.adapter.activity == null) {
            return;
        }
        holder.trackOpenSource(v.getContext());
        if (FileCopier.fileExists(holder.item.getPath())) {
            if (TextUtils.isEmpty(holder.label)) {
                if (!TextUtils.isEmpty(holder.item.getPath())) {
                    // On Lollipop and later, a file on the SD card with no persisted URI found
                    // sends the user to ExternalPermissionActivity instead of opening the file.
                    if (ExternalFileUtil.isInSdCard(new File(holder.item.getPath())) &&
                            ExternalFileUtil.findPersistedUri(holder.binding.getRoot().getContext().getApplicationContext()) == null &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ExternalPermissionActivity.start(holder.binding.getRoot().getContext().getApplicationContext());
                        return;
                    }
                }
                DocumentActionHelper.openPath(true, holder.item.getPath(), holder.adapter.activity);
            } else {
                PdfReaderNavigator.getInstance().openByModule(holder.label, v.getContext(), new File(holder.item.getPath()));
            }
        } else {
            ToastUtil.showShort(holder.adapter.activity, R.string.home_file_delete);
            DocumentActionHelper.openBook(false, holder.item, holder.adapter.activity);
        }
    }
}
