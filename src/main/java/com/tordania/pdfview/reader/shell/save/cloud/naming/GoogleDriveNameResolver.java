package com.tordania.pdfview.reader.shell.save.cloud.naming;


import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picks the name under which the open document is saved into a Google Drive folder: its own name with the
 * first free copy suffix, e.g. "report(1)".
 */
public class GoogleDriveNameResolver implements Function<List<Object>, String> {

    private String filePath;

    public GoogleDriveNameResolver(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Replaces the path that later apply calls name the copy after.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String apply(List<Object> files) {
        return SaveAsUtils.uniqueCloudFileName(new java.util.ArrayList<com.tordania.pdfview.share.pdffiles.ads.CloudFile>(), filePath);
    }
}
