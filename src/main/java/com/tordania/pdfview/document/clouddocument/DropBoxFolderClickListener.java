/*
 * Forwards taps on Dropbox list entries to DropBoxDocumentActivity. A folder tap sets the
 * activity's current path, pushes the folder on its pathStack and navigates there; a file tap goes
 * to the activity's file handler.
 */
package com.tordania.pdfview.document.clouddocument;

import com.tordania.pdfview.document.clouddocument.adapter.DropBoxDocumentAdapter;
import com.tordania.pdfview.share.util.NetworkUtils;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;

import editors.ads.crypto.Logger;

class DropBoxFolderClickListener implements DropBoxDocumentAdapter.ItemListener {

    final DropBoxDocumentActivity activity;
    DropBoxFolderClickListener(DropBoxDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderClick(FolderMetadata folder) {
        // 未连接网络，不刷新文件列表
        if (!NetworkUtils.isNetworkAvailable(activity, true)) {
            // Nothing changes here (path, stack or listing) when NetworkUtils reports no
            // connection.
            return;
        }

        Logger.debug(DropBoxDocumentActivity.TAG, "onFileClicked  folder =" + folder.getName() + " ;  folder.getPathLower() = " + folder.getPathLower());

        // The current path is set before navigateTo, which is given that same path.
        activity.currentPath = folder.getPathLower();
        // pathStack grows by one entry per folder entered; DropBoxPathClickListener trims it when
        // a path-bar entry is tapped.
        activity.pathStack.add(folder);
        activity.navigateTo(activity.currentPath);
    }

    @Override
    public void onFileClick(FileMetadata file) {
        activity.onFileClicked(file);
    }
}
