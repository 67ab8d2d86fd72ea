package com.tordania.pdfview.reader.shell.save.reader.core.lister;

import com.onedrive.sdk.extensions.Item;
import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lists the files of the chosen OneDrive folder, for picking a free file name.
 */
public class OneDriveFolderLister implements Callable<List<Item>> {

    private String folderId;

    public OneDriveFolderLister(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Changes the folder for later calls only. The result feeds OneDriveNameResolver.
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    @Override
    public List<Item> call() {
        return SaveAsUtils.listCloudChildren(folderId);
    }
}
