/*
 * Orders document entities with directories first, then by name using natural order. If that
 * comparison throws, it falls back to the Chinese-locale collator alone.
 */
package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.DocumentEntity;

import java.util.Comparator;

final class NameComparator implements Comparator<DocumentEntity> {

    @Override
    public int compare(DocumentEntity o1, DocumentEntity o2) {
        if (o1.isDirectory() ^ o2.isDirectory()) {
            if (o1.isDirectory())
                return -1;
            else
                return 1;
        }
        // Any exception from the natural-order comparison is caught, and the same two names are
        // then compared by the collator without chunking.
        try {
            return NameComparators.naturalOrder.compare(o1.getName(),
                    o2.getName());
        } catch (Exception e) {
            return NameComparators.collator.compare(o1.getName(),
                    o2.getName());
        }
    }
}
