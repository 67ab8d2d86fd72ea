/*
 * Orders OneDrive items with folders ahead of files, then files newest first by last-modified
 * time. Two folders, or a pair where either time is null, compare as equal.
 */
package com.tordania.pdfview.document.reader.sort;

import com.onedrive.sdk.extensions.Item;

import java.util.Comparator;

final class LastModifiedComparator implements Comparator<Item> {

    @Override
    public int compare(Item o1, Item o2) {
        // If either item is a folder the result is settled here, so two folders never reach the
        // time comparison.
        if (o1.folder != null || o2.folder != null) {
            if (o1.folder == null)
                return 1;
            else
                return o2.folder == null ? -1 : 0;
        }

        if (o1.lastModifiedDateTime != null && o2.lastModifiedDateTime != null) {
            long d1 = o1.lastModifiedDateTime.getTime().getTime();
            long d2 = o2.lastModifiedDateTime.getTime().getTime();

            // Returning 1 when o2 is newer puts the newer item first: times 100 and 200 give 1.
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
