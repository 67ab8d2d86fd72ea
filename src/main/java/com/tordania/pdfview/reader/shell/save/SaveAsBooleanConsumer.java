/*
 * Rx consumer that passes a Boolean result into the fragment's save handling and then releases the
 * shared progress indicator.
 */
package com.tordania.pdfview.reader.shell.save;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;

class SaveAsBooleanConsumer implements io.reactivex.functions.Consumer<Boolean> {
    final SaveAsFragment fragment;

    SaveAsBooleanConsumer(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean exists) {
        // If the saving flag was cleared in the meantime, the late result is dropped, but the
        // progress release below still runs.
        if (fragment.viewModel.isSaving()) {
            fragment.handleSaveRequest(exists);
        }
        ProgressDialogHelper.releaseProgress();
    }
}
