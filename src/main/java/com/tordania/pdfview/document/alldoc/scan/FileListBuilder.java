/*
 * Turns a set of path strings into document entities, one LocalFileNode per path whose file still
 * exists.
 */
package com.tordania.pdfview.document.alldoc.scan;

import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.LocalFileNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class FileListBuilder {

    // does file I/O, call off the main thread
    public static ArrayList<DocumentEntity> buildFileList(HashSet<String> documents) {
        ArrayList<DocumentEntity> records = new ArrayList<DocumentEntity>();
        Iterator<String> iterator = documents.iterator();
        File file;
        while (iterator.hasNext()) {
            String path = iterator.next();
            file = new File(path);
            // Paths whose files are gone are skipped without notice, so the list can be shorter
            // than the set; an empty set gives an empty list.
            if (file.exists()) {
                LocalFileNode node = new LocalFileNode(null, DocumentSorter.createFileInfo(file));
                records.add(node);
            }
        }
        return records;
    }
}
