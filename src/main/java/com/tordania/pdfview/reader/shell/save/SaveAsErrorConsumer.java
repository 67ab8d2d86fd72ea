/*
 * Rx error consumer for the save flow: it clears the view model's saving flag, prints the stack
 * trace and releases the shared progress indicator.
 */
package com.tordania.pdfview.reader.shell.save;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.concurrent.TimeoutException;

class SaveAsErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final SaveAsViewModel model;

    SaveAsErrorConsumer(SaveAsViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable throwable) {
        // Only a TimeoutException shows a toast to the user; any other error ends the save with
        // just the stack trace.
        if (throwable instanceof TimeoutException) {
            ToastUtil.showShort(model.getApplication(), R.string.pdf_save_as_timeout);
        }
        model.setSaving(false);
        throwable.printStackTrace();
        ProgressDialogHelper.releaseProgress();
    }
}
