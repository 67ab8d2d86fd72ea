package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.os.Bundle;

import d.b.b;

/**
 * Reports the outcome of a backup and then calls pa() in both cases.
 */
class BackupSubscriber implements b {
    final ExternalBackupDialog dialog;
    final Bundle args;

    BackupSubscriber(ExternalBackupDialog dialog, Bundle args) {
        this.dialog = dialog;
        this.args = args;
    }

    @Override
    public void onSubscribe(d.pdffiles.bfs.b disposable) {
        dialog.subscription = disposable;
    }

    @Override
    public void onComplete() {
        if (dialog.callback != null) {
            dialog.callback.onResult(args.getString("dst"));
        }

        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        if (dialog.callback != null) {
            // On failure the callback gets the source path, so it receives a path on either
            // outcome.
            dialog.callback.onResult(args.getString("src"));
        }

        dialog.dismiss();
    }
}
