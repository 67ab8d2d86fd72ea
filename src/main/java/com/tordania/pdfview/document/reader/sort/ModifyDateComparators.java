package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.DocumentEntity;

import java.util.Comparator;

/**
 * Holds one shared directory-first, newest-first ordering of document entities, built from the
 * package-private comparator.
 */
public class ModifyDateComparators {
    public static Comparator<DocumentEntity> byModifyDate =
            new ModifyDateComparator();

}
