package com.tordania.pdfview.document.reader.sort;

import com.drive.api.model.DriveItem;

import java.util.Comparator;

public class LastModifiedComparators {
    /**
     * One shared instance, which works because LastModifiedComparator has no fields.
     */
    public static Comparator<DriveItem> byLastModified =
            new LastModifiedComparator();
}
