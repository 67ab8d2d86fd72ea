/*
 * Checks whether a PDF with the given name already exists in the OneDrive folder
 * saveParam.fieldId, and leaves the matching item's id on the fragment.
 */
package com.tordania.pdfview.reader.shell.save;

import java.util.concurrent.Callable;

class SaveAsDuplicateCheckCallable implements Callable<Boolean> {
    final SaveAsFragment fragment;
    final SaveParam saveParam;
    final String fileName;


    SaveAsDuplicateCheckCallable(SaveAsFragment fragment, SaveParam param, String newName) {
        this.fragment = fragment;
        this.saveParam = param;
        this.fileName = newName;
    }

    @Override
    public Boolean call() {
        // pendingFileName is overwritten on every call. It becomes "" when there is no session,
        // the listing fails or no name matches ignoring case, so the Boolean is true exactly when
        // an id was found.
        fragment.pendingFileName = SaveAsUtils.findPdfFileId(saveParam.fieldId, fileName);
        return !fragment.pendingFileName.isEmpty();
    }
}
