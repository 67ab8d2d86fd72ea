/*
 * Singleton, reached through INSTANCE, that passes each exception given to handleError on to
 * GoogleDriveViewModel.logError.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

public final class DriveErrorHandler {
    private DriveErrorHandler() { }

    public static final DriveErrorHandler INSTANCE = new DriveErrorHandler();

    public final void handleError(Exception e) {
        GoogleDriveViewModel.logError(e);
    }
}
