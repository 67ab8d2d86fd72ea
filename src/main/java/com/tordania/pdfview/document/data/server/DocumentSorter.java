/*
 * Builds DocumentPath records from java.io.File metadata, sorts document lists in place by modify
 * date, and hands tag filtering to a background database task. The createFileInfo overloads all
 * funnel into the three-argument form. queryLabeledFiles returns its result only through the
 * callback, never directly.
 */
package com.tordania.pdfview.document.data.server;

import android.content.Context;

import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.reader.sort.ModifyDateComparators;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DocumentSorter {

    /**
     * Wraps the path in a File, so the stored path is the absolute one when the file exists and
     * this string otherwise.
     */
    public static DocumentPath createFileInfo(String path) {
        return createFileInfo(path, new File(path), false);
    }

    public static DocumentPath createFileInfo(File file) {
        // Passes an empty fallback path, which is stored only when the file does not exist.
        return createFileInfo("", file, false);
    }

    public static DocumentPath createFileInfo(String path, File file, boolean sdCard) {
        DocumentPath pathEntity = new DocumentPath();
        // For a missing file, File.length and lastModified give 0, so size is 0 and the date is
        // the epoch; the id is the File hash, so equal path strings give equal ids.
        pathEntity.setId(file.hashCode());
        pathEntity.setFileSize(file.length());
        pathEntity.setFolder(file.isDirectory());
        pathEntity.setModifyTime(new Date(file.lastModified()));
        // A filesystem root such as "/" has an empty name, so it is shown as "/".
        pathEntity.setName("".equals(file.getName()) ? "/" : file.getName());
        if (file.exists()) {
            pathEntity.setPath(file.getAbsolutePath());
        } else {
            pathEntity.setPath(path);
        }
        pathEntity.setForceDirectoryHidden(sdCard);

        File parent = file.getParentFile();
        // Root files have no parent, leaving fromWhere unset; otherwise it holds the parent folder
        // name, e.g. "Download" for /sdcard/Download/a.pdf.
        if (parent != null) {
            pathEntity.setFromWhere(parent.getName());
        }
        return pathEntity;
    }

    public static void sortFiles(List<DocumentEntity> files) {
        Comparator modifyDateComparator = ModifyDateComparators.byModifyDate;
        // Sorts the caller's list itself; with no comparator the order is left as is.
        if (modifyDateComparator != null) {
            Collections.sort(files, modifyDateComparator);
        }
    }

    public static void queryLabeledFiles(Context context, List<DocumentEntity> files,
                                         List<String> tags, DatabaseTask.Callback<List<DocumentEntity>> callback) {
        // The filter runs through DatabaseManager and delivers only labeled files carrying every
        // required tag to the callback.
        DatabaseManager.getInstance(context).requestInstance(new TaggedFileFilter(callback, files, tags));
    }
}
