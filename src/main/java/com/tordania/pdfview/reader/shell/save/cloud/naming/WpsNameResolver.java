package com.tordania.pdfview.reader.shell.save.cloud.naming;

import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picks the name under which the open document is saved into a own cloud folder: its own name with the
 * first free copy suffix, e.g. "report(1)".
 */
public class WpsNameResolver implements Function<List<CloudFile>, String> {

    private String filePath;

    public WpsNameResolver(String filePath) {
        this.filePath = filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String apply(List<CloudFile> files) {
        // files is the folder listing from WpsFolderLister. A taken name gets the next free
        // suffix, e.g. "report(1)".
        return SaveAsUtils.uniqueCloudFileName(files, filePath);
    }
}
