package com.tordania.pdfview.reader.shell.save;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;

/**
 * The progress dialog is hidden after checkForSave, whatever it does.
 */
class SaveAsStringConsumer implements io.reactivex.functions.Consumer<String> {
    final SaveAsFragment fragment;

    SaveAsStringConsumer(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String name) {
        fragment.setFileName(name);
        ProgressDialogHelper.releaseProgress();
    }
}
