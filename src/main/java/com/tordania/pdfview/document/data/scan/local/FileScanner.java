/*
 * For each given folder, collects the files directly inside it that FileCopier.isPdfFile accepts,
 * without going into subfolders. It returns them as LocalFileNode entries sorted by
 * DocumentSorter.
 */
package com.tordania.pdfview.document.data.scan.local;

import android.content.Context;

import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.FileEntity;
import com.tordania.pdfview.document.entites.LocalFileNode;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the PDF files lying directly in the given folders, newest first.
 */
public final class FileScanner {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private FileScanner() {
    }

    public static List<DocumentEntity> scan(FileEntity[] folders, Context context) {
        List<DocumentEntity> documents = new ArrayList<>();
        for (FileEntity folder : folders) {
            File[] files = new File(folder.path).listFiles();
            // listFiles returns null when the path is not a readable directory; such a folder adds
            // nothing.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && FileCopier.isPdfFile(file)) {
                    documents.add(new LocalFileNode(DocumentSorter.createFileInfo(file.getPath())));
                }
            }
        }
        // The merged list is sorted once, so files from different folders interleave in a single
        // order.
        DocumentSorter.sortFiles(documents);
        return documents;
    }
}
