/*
 * Receives the end of a file copy for ExternalBackupDialog. On subscribe it stores the disposable
 * in the dialog's subscription field, so a title click or view teardown can dispose it. On
 * completion it passes the "dst" argument to the dialog's callback, on error the "src" argument,
 * and the dialog is dismissed either way.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.os.Bundle;

import io.reactivex.CompletableObserver;

/**
 * Reports the outcome of a backup and then dismisses the dialog in both cases.
 */
class BackupSubscriber implements CompletableObserver {
    final ExternalBackupDialog dialog;
    final Bundle args;

    BackupSubscriber(ExternalBackupDialog dialog, Bundle args) {
        this.dialog = dialog;
        this.args = args;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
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
            dialog.callback.onResult(args.getString("src"));
        }

        dialog.dismiss();
    }
}
