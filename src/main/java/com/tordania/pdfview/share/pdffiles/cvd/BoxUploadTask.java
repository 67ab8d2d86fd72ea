/*
 * Uploads one local file through the Dropbox client on a worker thread, overwriting any file
 * already at folder/fileName. The file is read through ProgressInputStream so the callback sees
 * progress. After a successful upload, onSuccess is followed by an analytics event holding the
 * elapsed seconds and the formatted size. DbxException and IOException both end in onFailure and
 * are kept in lastException.
 */
package com.tordania.pdfview.share.pdffiles.cvd;

import android.text.format.Formatter;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.WriteMode;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.pdffiles.cvd.callback.BoxUploadCallback;
import com.tordania.pdfview.share.util.ProgressInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BoxUploadTask implements Runnable {
    private DbxClientV2 source;
    private File file;
    private BoxUploadCallback callback;
    private String folder;
    private String fileName;
    /**
     * Holds the most recent upload failure; it is set in the catch blocks.
     */
    private Exception lastException;


    public BoxUploadTask(DbxClientV2 source, String folder, File file, String fileName, BoxUploadCallback callback) {
        this.source = source;
        this.file = file;
        this.callback = callback;
        this.folder = folder;
        this.fileName = fileName;
    }

    private void uploadFile(String folder, File file, DbxClientV2 client, String fileName,
                            BoxUploadCallback callback){
        try {
            long time = System.currentTimeMillis();
            FileInputStream fileStream = new FileInputStream(file);
            ProgressInputStream fileInputStream = new ProgressInputStream(fileStream, callback);
            // The path is joined with a slash, e.g. folder "/docs" and name "a.pdf" give
            // "/docs/a.pdf", and an empty folder gives "/a.pdf".
            UploadBuilder builder = client.files().uploadBuilder(folder+"/"+fileName);
            builder.withMode(WriteMode.OVERWRITE);
            // Blocks until the whole stream is sent and the server returns the stored file's
            // metadata.
            FileMetadata dbxEntry = builder.uploadAndFinish(fileInputStream);
            if (callback != null) {
                if (dbxEntry != null) {
                    callback.onSuccess();
                    // Whole seconds by integer division, so 2500 ms becomes 2.
                    long time2 = (System.currentTimeMillis() - time) / 1000;
                    String size = Formatter.formatFileSize(BaseApplication.getInstance(), file.length());

                    // Seconds and size are joined by a semicolon, such as "2;" followed by the
                    // size text that Formatter gives.
                    String eventValue = String.format("%d;%s", time2, size);
                    EventLogger.logEvent("cloud", BaseApplication.getInstance().getString(R.string.als_wps_cloud_upload_time_key), eventValue);
                } else if (this.lastException != null) {
                    callback.onFailure();
                } else {
                    callback.onFailure();
                }
            }
            fileInputStream.close();
            fileStream.close();
        }catch (DbxException dropboxServerException) {
            this.lastException = dropboxServerException;
            if (callback != null) {
                callback.onFailure();
            }
        } catch (IOException exception) {
            this.lastException = exception;
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
    @Override
    public void run() {
     uploadFile(folder,file,source,fileName,callback);
    }
}
