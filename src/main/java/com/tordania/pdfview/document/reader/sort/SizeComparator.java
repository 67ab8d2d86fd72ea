/*
 * Orders document entities with directories first, then by size, largest first. Equal sizes
 * compare as equal.
 */
package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.DocumentEntity;

import java.util.Comparator;

final class SizeComparator implements Comparator<DocumentEntity> {

    @Override
    public int compare(DocumentEntity o1, DocumentEntity o2) {
        // Exactly one side is a directory here, and that side sorts first.
        if (o1.isDirectory() ^ o2.isDirectory()) {
            if (!o1.isDirectory())
                return 1;
            else
                return -1;
        }

        long size1 = o1.getSize();
        long size2 = o2.getSize();
        // Sizes 10 and 20 give 1, putting the 20-byte entity first.
        if (size1 < size2) {
            return 1;
        } else if (size1 == size2) {
            return 0;
        } else {
            return -1;
        }
    }
}
