package com.tordania.pdfview.document.reader.sort;

import com.onedrive.sdk.extensions.Item;

import java.util.Comparator;

/**
 * Exposes one shared folder-first, newest-first ordering of OneDrive items for sorting.
 */
public class LastModifiedComparators {
    public static Comparator<Item> byLastModified =
            new LastModifiedComparator();
}
