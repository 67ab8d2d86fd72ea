/*
 * Builds the all-document list. It takes the scanner's path set for type 4 and has FileListBuilder
 * turn the paths that still exist into entities. It then sorts them with the comparator chosen by
 * the saved sort type.
 */
package com.tordania.pdfview.document.alldoc.scan;

import com.tordania.pdfview.document.alldoc.cache.AllDocConstants;
import com.tordania.pdfview.document.scan.FileScanEngine;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.reader.sort.ModifyDateComparators;
import com.tordania.pdfview.document.reader.sort.NameComparators;
import com.tordania.pdfview.document.reader.sort.SizeComparators;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class DocumentListLoader {

    public static List<DocumentEntity> loadSortedDocuments() {
        HashSet<String> paths = FileScanEngine.getInstance().getPathsByType(4);
        List<DocumentEntity> localFileList = FileListBuilder.buildFileList(paths);
        // Sorting happens here because FileListBuilder returns entries in the HashSet's iteration
        // order, which has no meaning.
        Collections.sort(localFileList, sortComparator());
        return localFileList;
    }


    private static Comparator<DocumentEntity> sortComparator() {
        int sortType = AllDocConstants.getSortType();

        if (0 == sortType) {
            return NameComparators.byName;
        }
        if (1 == sortType) {
            return ModifyDateComparators.byModifyDate;
        }
        if (2 == sortType) {
            return SizeComparators.bySize;
        }
        // Any sort type other than 0, 1 or 2 reaches this line, and Collections.sort treats a null
        // comparator as natural ordering.
        return null;
    }
}
