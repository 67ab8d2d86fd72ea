package com.tordania.pdfview.reader.shell.save.reader.core.lister;


import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lists the files of the chosen Google Drive folder, for picking a free file name.
 */
public class GoogleDriveFolderLister implements Callable<List<Object>> {

    private String folderId;

    public GoogleDriveFolderLister(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Changes the folder id passed by later calls only.
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    @Override
    public List<Object> call() {
        return SaveAsUtils.emptyFileList(folderId);
    }
}
