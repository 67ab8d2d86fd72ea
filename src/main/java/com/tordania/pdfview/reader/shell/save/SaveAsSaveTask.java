/*
 * Async task whose two outcomes both release the shared progress indicator before doing anything
 * else. Success moves on to the OneDrive listing and naming step, and a ClientException goes to
 * the base class failure handling.
 */
package com.tordania.pdfview.reader.shell.save;

import android.content.Context;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.onedrive.sdk.core.ClientException;
import com.tordania.pdfview.share.dialog.AsyncLoadTask;

/**
 * On success, lists the OneDrive folder of fieldId and proposes a free name for path.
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
    public void success(Void result) {
        ProgressDialogHelper.releaseProgress();
        // The lister and the name resolver are built by the view model here and handed to the
        // fragment, which runs them after its network check.
        fragment.saveListWithNetworkCheck(fragment.viewModel.getOneDriveLister(saveParam.fieldId),
                fragment.viewModel.getOneDriveNameResolver(path));
    }

    @Override
    public void failure(ClientException cloudError) {
        // Releasing first means the indicator is cleared no matter what the base failure handling
        // then does.
        ProgressDialogHelper.releaseProgress();
        super.failure(cloudError);
    }
}
