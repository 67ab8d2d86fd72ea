package com.tordania.pdfview.reader.shell.save.reader.core.lister;

import com.tordania.pdfview.reader.shell.save.SaveAsUtils;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lists the files of the chosen folder of the app's own cloud, for picking a free file name.
 */
public class WpsFolderLister implements Callable<List<CloudFile>> {

    private long groupId;
    private long fileId;

    public WpsFolderLister(long groupId, long fileId) {
        // Goes through setFolder, so the group and folder ids are always set together.
        setFolder(groupId, fileId);
    }

    public void setFolder(long groupId, long fileId) {
        this.groupId = groupId;
        this.fileId = fileId;
    }

    @Override
    public List<CloudFile> call() {
        // The listing feeds WpsNameResolver.
        return SaveAsUtils.listGroupFiles(groupId, fileId);
    }
}
