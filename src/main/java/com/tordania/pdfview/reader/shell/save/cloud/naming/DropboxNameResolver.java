package com.tordania.pdfview.reader.shell.save.cloud.naming;

import com.dropbox.core.v2.files.Metadata;
import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picks the name under which the open document is saved into a Dropbox folder: its own name with the
 * first free copy suffix, e.g. "report(1)".
 */
public class DropboxNameResolver implements Function<List<Metadata>, String> {

    private String filePath;

    public DropboxNameResolver(String filePath) {
        this.filePath = filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The path is read at call time, so setFilePath changes the result of later calls only. Runs
     * as an RxJava mapping step on a folder listing.
     */
    @Override
    public String apply(List<Metadata> files) {
        return SaveAsUtils.uniqueDropboxName(files, filePath);
    }
}
