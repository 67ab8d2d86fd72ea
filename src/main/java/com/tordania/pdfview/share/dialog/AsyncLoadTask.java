package com.tordania.pdfview.share.dialog;

import android.app.AlertDialog;
import android.content.Context;

import c.h.a.b.f_2;

import c.h.a.c.b;

import com.tordania.pdfview.share.R;

/**
 * APIを使用する時のエラーハンドリング
 */
public class AsyncLoadTask<T> implements f_2<T> {

    /**
     * Used to build an AlertDialog, so it must be able to host a dialog window, such as an
     * Activity.
     */
    private final Context context;

    public AsyncLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public void a(b cloudResult) {
        // cloudResult == nullの場合、エラーが起きていないのでスルー

        if(cloudResult != null){
            // Every non-null result builds and shows its own dialog, so repeated results stack
            // dialogs.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.public_error_title)
                    .setMessage(cloudResult.getMessage())
                    .setNegativeButton(R.string.public_close, new DismissClickListener(this))
                    .create();
            dialog.show();
        }
    }


}
