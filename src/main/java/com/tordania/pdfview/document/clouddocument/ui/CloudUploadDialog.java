/*
 * Shows a two-button ConfirmDialog with an empty title and a message from resources. Cancel goes
 * to CancelClickListener. Confirm goes to ConfirmClickListener, which carries the caller's from
 * string back through onConfirm.
 */
package com.tordania.pdfview.document.clouddocument.ui;

import android.content.Context;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;

public class CloudUploadDialog {

    public interface UploadResultCallback {

        /**
         * 确定上传文件
         */
        public void onConfirm(String from);

        /**
         * 取消上传文件
         */
        public void onCancel(String from);

    }

    public void showConfirmDialog(Context context,String from,UploadResultCallback callback){
        // The from string is handed only to the confirm listener.
        ConfirmDialog.create(context, "", context.getResources().getString(R.string.home_upload_cloud_cover_file_dialog), 0)
                .setButtons(context.getResources().getString(R.string.public_cancel),new CancelClickListener(this,callback)
                ,context.getResources().getString(R.string.home_upload_cloud_cover_file),new ConfirmClickListener(this,callback,from));
    }
}
