package com.tordania.pdfview.reader.shell.save.reader.core.lister;

import com.dropbox.core.v2.files.Metadata;
import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lists the files of the chosen Dropbox folder, for picking a free file name.
 */
public class DropboxFolderLister implements Callable<List<Metadata>> {

    private String folderId;

    public DropboxFolderLister(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Changes the folder for later calls only. A listing already under way keeps its id.
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    @Override
    public List<Metadata> call() {
        // Returns whatever SaveAsUtils lists for the folder id; that list feeds
        // DropboxNameResolver.
        return SaveAsUtils.listDropboxFiles(folderId);
    }
}
