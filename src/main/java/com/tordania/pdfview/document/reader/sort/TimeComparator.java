package com.tordania.pdfview.document.reader.sort;

import com.pdffiles.ads.dropbox.files.DropBoxEntry;
import com.pdffiles.ads.dropbox.files.DropBoxFile;
import com.pdffiles.ads.dropbox.files.DropBoxFolder;

import java.util.Comparator;

/**
 * Sorts newest first and puts a folder before a file. Entries without a modified date compare as
 * equal.
 */
final class TimeComparator implements Comparator<DropBoxEntry> {

    @Override
    public int compare(DropBoxEntry o1, DropBoxEntry o2) {
        // Any folder ends the comparison here, and the casts below assume every non-folder is a
        // DropBoxFile.
        if (o1 instanceof DropBoxFolder || o2 instanceof DropBoxFolder) {
            if (!(o1 instanceof DropBoxFolder))
                return 1;
            else
                return -1;
        }

        DropBoxFile f1 = (DropBoxFile) o1;

        if (f1.getModifiedDate() != null) {
            DropBoxFile f2 = (DropBoxFile) o2;
            if (f2.getModifiedDate() != null) {
                long d1 = f1.getModifiedDate().getTime();
                long d2 = f2.getModifiedDate().getTime();

                // Reversed order, so the later date sorts first.
                if (d2 > d1) {
                    return 1;
                } else if (d1 == d2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
        return 0;
    }
}
