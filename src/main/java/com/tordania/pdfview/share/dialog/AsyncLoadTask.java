/*
 * Base callback for asynchronous SDK requests. It leaves success to subclasses and turns a failure
 * into an alert with the exception message and a close button; a null failure shows nothing.
 */
package com.tordania.pdfview.share.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;

import com.tordania.pdfview.share.R;

/**
 * APIを使用する時のエラーハンドリング
 */
public abstract class AsyncLoadTask<T> implements ICallback<T> {

    private final Context context;

    public AsyncLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public void failure(ClientException cloudResult) {
        // cloudResult == nullの場合、エラーが起きていないのでスルー

        if(cloudResult != null){
            // The context must be able to host a dialog window.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.public_error_title)
                    .setMessage(cloudResult.getMessage())
                    .setNegativeButton(R.string.public_close, new DismissClickListener(this))
                    .create();
            dialog.show();
        }
    }


}
