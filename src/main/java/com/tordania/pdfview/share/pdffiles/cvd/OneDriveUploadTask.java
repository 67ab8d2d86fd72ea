/*
 * Uploads one local file into a OneDrive folder on a worker thread. The whole file is read into
 * memory and then put as the content of a child item named after the encoded file name. The SDK
 * reports progress and the result to the callback. A read failure is sent to the same callback.
 */
package com.tordania.pdfview.share.pdffiles.cvd;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.IProgressCallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.Item;
import com.onedrive.sdk.extensions.OneDriveClient;
import com.onedrive.sdk.options.Option;
import com.onedrive.sdk.options.QueryOption;

import com.tordania.pdfview.share.pdffiles.cvd.callback.OneDriveUploadCallback;
import com.tordania.pdfview.share.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;

public class OneDriveUploadTask implements Runnable {
    private File file;
    private String folder;
    private OneDriveClient client;
    private OneDriveUploadCallback callback;
    private String fileName;

    public OneDriveUploadTask(String folder, OneDriveClient client, File file, String fileName, OneDriveUploadCallback callback) {
        this.file = file;
        this.folder = folder;
        this.client = client;
        this.callback = callback;
        this.fileName = fileName;
    }

    private void uploadToOneDrive(String folder, OneDriveClient client, File file, String name, IProgressCallback<Item> callback){
        // With "fail", an existing item of the same name makes the server reject the upload
        // instead of renaming or overwriting it.
        Option metadataOption = new QueryOption("@name.conflictBehavior", "fail");
        try {
            // The entire file is held in one byte array, so memory use grows with the file's size.
            byte[] content = IoUtils.readFileBytes(file);
            // URLEncoder turns spaces into '+', the item path needs "%20"
            client.getDrive().getItems(folder).getChildren().byId(URLEncoder.encode(name, "utf-8").replaceAll("\\+", "%20")).getContent().buildRequest(Collections.singletonList(metadataOption)).put(content, callback);

        } catch (IOException  e) {
            // A read failure is printed and reported to the callback on the main thread, as the SDK does.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> callback.failure(new ClientException("Upload failed", e)));
        }
    }


    @Override
    public void run() {
        uploadToOneDrive(folder,client,file,fileName,callback);
    }
}
