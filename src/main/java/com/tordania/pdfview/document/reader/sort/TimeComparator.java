/*
 * Orders Dropbox metadata with folders ahead of files, then files newest first by server-modified
 * time. Two folders compare as equal.
 */
package com.tordania.pdfview.document.reader.sort;

import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;

import java.util.Comparator;

final class TimeComparator implements Comparator<Metadata> {

    @Override
    public int compare(Metadata o1, Metadata o2) {
        // Any folder ends the comparison here, and the casts below assume every non-folder is a
        // FileMetadata.
        if (o1 instanceof FolderMetadata || o2 instanceof FolderMetadata) {
            if (!(o1 instanceof FolderMetadata))
                return 1;
            else if (!(o2 instanceof FolderMetadata))
                return -1;
            else
                return 0;
        }

        // o1 is cast before o2's time is examined, so o1's time is checked first.
        FileMetadata f1 = (FileMetadata) o1;

        // o2 is cast only once f1 has a time. If either server-modified time is null, control
        // falls through and the pair compares as 0.
        if (f1.getServerModified() != null) {
            FileMetadata f2 = (FileMetadata) o2;
            if (f2.getServerModified() != null) {
                long d1 = f1.getServerModified().getTime();
                long d2 = f2.getServerModified().getTime();

                // Times 100 and 200 give 1, so the file modified at 200 sorts first.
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
