/*
 * Success listener bound to a GoogleDriveViewModel; onSuccess accepts a result of any type.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

public final class DriveSuccessListener {
    private final GoogleDriveViewModel viewModel;

    public DriveSuccessListener(GoogleDriveViewModel googleDriveViewModel) {
        viewModel = googleDriveViewModel;
    }

    public final void onSuccess(Object any) {

    }
}
