/*
 * Comparator tied to a GoogleDriveViewModel. Both compare and compareFiles return 1 without
 * reading their arguments or the stored view model.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import com.google.api.services.drive.model.File;

import java.util.Comparator;

class DriveFileComparator implements Comparator {
    final GoogleDriveViewModel viewModel;

    DriveFileComparator(GoogleDriveViewModel googleDriveViewModel) {
        viewModel = googleDriveViewModel;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return 1;
    }

    public int compareFiles(File file, File file2) {
        return 1;
    }
}
