package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.DocumentEntity;

import java.util.Comparator;

/**
 * Holds one shared directory-first, largest-first ordering of document entities.
 */
public class SizeComparators {
    public static Comparator<DocumentEntity> bySize =
            new SizeComparator();
}
