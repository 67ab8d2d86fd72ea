package com.tordania.pdfview.reader.shell.save;

import java.util.concurrent.Callable;

/**
 * Before overwriting a OneDrive file of the same name, deletes the old one; the answer is whether
 * it was deleted.
 */
class SaveAsOneDriveCallable implements Callable<Object> {
    final SaveAsViewModel model;
    final String fileId;

    SaveAsOneDriveCallable(SaveAsViewModel model, String fileId) {
        this.model = model;
        this.fileId = fileId;
    }

    @Override
    public Object call() {
        // The answer is whatever deleteCloudFile returns for fileId, boxed as Object for the
        // Callable.
        return SaveAsUtils.deleteCloudFile(fileId);
    }
}
