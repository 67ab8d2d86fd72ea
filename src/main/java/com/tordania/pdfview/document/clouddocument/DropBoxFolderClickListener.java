package com.tordania.pdfview.document.clouddocument;

import com.tordania.pdfview.document.clouddocument.adapter.DropBoxDocumentAdapter;
import com.tordania.pdfview.share.util.NetworkUtils;

import core.pdffiles.ads.dropbox.model.DropBoxFile;
import core.pdffiles.ads.dropbox.model.DropBoxFolder;

import editors.ads.crypto.Logger;

/**
 * Handles list clicks on a Dropbox screen: folders are pushed onto the activity's stack and
 * opened; files are passed to the activity.
 */
class DropBoxFolderClickListener implements DropBoxDocumentAdapter.ItemListener {

    final DropBoxDocumentActivity activity;
    DropBoxFolderClickListener(DropBoxDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderClick(DropBoxFolder folder) {
        // 未连接网络，不刷新文件列表
        if (!NetworkUtils.isNetworkAvailable(activity, true)) {
            return;
        }

        Logger.debug(DropBoxDocumentActivity.TAG, "onFileClicked  folder =" + folder.getName() + " ;  folder.getPathLower() = " + folder.getPathLower());

        // The current path is set before openFolder, which is given that same path.
        activity.currentPath = folder.getPathLower();
        activity.folderStack.add(folder);
        activity.openFolder(activity.currentPath);
    }

    @Override
    public void onFileClick(DropBoxFile file) {
        activity.openFile(file);
    }
}
