package com.tordania.pdfview.document.reader.sort;

import com.pdffiles.ads.dropbox.files.DropBoxEntry;

import java.util.Comparator;

public class TimeComparators {
    /**
     * One shared instance, which works because TimeComparator has no fields.
     */
    public static Comparator<DropBoxEntry> byTime =
            new TimeComparator();
}
