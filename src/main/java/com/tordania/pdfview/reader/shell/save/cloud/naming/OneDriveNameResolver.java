package com.tordania.pdfview.reader.shell.save.cloud.naming;

import com.onedrive.sdk.extensions.Item;
import com.tordania.pdfview.reader.shell.save.SaveAsUtils;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picks the name under which the open document is saved into a OneDrive folder: its own name with the
 * first free copy suffix, e.g. "report(1)".
 */
public class OneDriveNameResolver implements Function<List<Item>, String> {

    private String filePath;

    public OneDriveNameResolver(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Replaces the path used by later apply calls. Earlier results stay as they were.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String apply(List<Item> files) {
        // files is the current listing of the target folder. A name taken there gets the next copy
        // suffix.
        return SaveAsUtils.uniqueCloudItemName(files, filePath);
    }
}
