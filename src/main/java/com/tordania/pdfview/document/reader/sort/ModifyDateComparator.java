/*
 * Orders document entities with directories ahead of files, then newest modification date first. A
 * pair where either date is null compares as equal.
 */
package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.DocumentEntity;

import java.util.Comparator;

final class ModifyDateComparator implements Comparator<DocumentEntity> {

    @Override
    public int compare(DocumentEntity o1, DocumentEntity o2) {
        // XOR is true only when exactly one side is a directory, so two directories still fall
        // through to the date comparison.
        if (o1.isDirectory() ^ o2.isDirectory()) {
            if (!o1.isDirectory())
                return 1;
            else
                return -1;
        }

        if (o1.getModifyDate() != null && o2.getModifyDate() != null) {
            long d1 = o1.getModifyDate().getTime();
            long d2 = o2.getModifyDate().getTime();

            // With dates 100 and 200 this returns 1, so the entity modified at 200 sorts first.
            if (d2 > d1) {
                return 1;
            } else if (d1 == d2) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }
}
