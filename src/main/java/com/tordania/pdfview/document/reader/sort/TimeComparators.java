package com.tordania.pdfview.document.reader.sort;

import com.dropbox.core.v2.files.Metadata;

import java.util.Comparator;

/**
 * Holds one shared folder-first, newest-first ordering of Dropbox metadata.
 */
public class TimeComparators {
    public static Comparator<Metadata> byTime =
            new TimeComparator();
}
