package com.tordania.pdfview.reader.shell.save;

import android.content.Context;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.shell.save.drive.onedrive.OneDriveHelper;
import com.tordania.pdfview.reader.shell.save.reader.afe.cloud.CloudHelper;
import com.tordania.pdfview.share.dialog.AsyncLoadTask;

/**
 * On success, resolves the helpers from fieldId and path, then runs the save.
 */
class SaveAsSaveTask extends AsyncLoadTask<Void> {
    final SaveParam saveParam;
    final String path;
    final SaveAsFragment fragment;

    SaveAsSaveTask(SaveAsFragment fragment, Context context, SaveParam param, String path) {
        super(context);
        this.fragment = fragment;
        this.saveParam = param;
        this.path = path;
    }

    @Override
    public void onSuccess(Void result) {
        ProgressDialogHelper.hide();
        CloudHelper cloudHelper = fragment.viewModel.getCloudHelper(saveParam.fieldId);
        OneDriveHelper uploadHelper = fragment.viewModel.getOneDriveHelper(path);
        fragment.doSave(cloudHelper, uploadHelper);
    }

    @Override
    public void onError(c.h.a.c.b cloudError) {
        // The progress dialog is hidden before the base error handling runs.
        ProgressDialogHelper.hide();
        super.onError(cloudError);
    }
}
