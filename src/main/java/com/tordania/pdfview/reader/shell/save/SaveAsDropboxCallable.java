/*
 * Callable wrapping SaveAsUtils.deleteCloudFile for path, so the OneDrive item delete runs
 * wherever the callable is scheduled. It yields true only when the delete request completed.
 */
package com.tordania.pdfview.reader.shell.save;

import java.util.concurrent.Callable;

class SaveAsDropboxCallable implements Callable<Object> {
    final SaveAsViewModel model;
    final String path;

    SaveAsDropboxCallable(SaveAsViewModel model, String path) {
        this.model = model;
        this.path = path;
    }

    @Override
    public Object call() {
        return SaveAsUtils.deleteCloudFile(path);
    }
}
