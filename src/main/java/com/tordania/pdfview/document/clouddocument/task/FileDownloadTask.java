/*
 * Downloads the first FileMetadata given to execute into downloadPath on a background thread,
 * naming the output after the entry. copyStream moves the data in 16384-byte chunks, adds to
 * bytesDownloaded and reports kilobytes through onProgress, and it stops early once cancelDownload
 * has set canceled. doInBackground then compares the count with the file size and either returns
 * the file or records an error. onPostExecute runs on the main thread and calls onError whenever
 * an exception was recorded, otherwise onComplete.
 */
package com.tordania.pdfview.document.clouddocument.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import com.tordania.pdfview.share.util.IoUtils;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends AsyncTask<FileMetadata, Void, File> {
    /**
     * Written in doInBackground and read in onPostExecute; once it is set, the result goes to
     * onError even if a file was returned.
     */
    private Exception exception;
    private Activity activity;
    private String downloadPath;
    /**
     * Set by cancelDownload and checked by copyStream after each read.
     */
    private boolean canceled;
    public long bytesDownloaded;
    private final DbxClientV2 apiClient;
    private final DownloadListener listener;

    public FileDownloadTask(Activity activity, String downloadPath, DbxClientV2 apiClient, DownloadListener callback) {
        this.canceled = false;
        this.bytesDownloaded = 0;
        this.activity = activity;
        this.downloadPath = downloadPath;
        this.apiClient = apiClient;
        this.listener = callback;
    }

    @Override
    protected File doInBackground(FileMetadata... dropBoxFiles) {
        FileMetadata file = dropBoxFiles[0];
        try {
            // The output file takes the entry's name as its name inside downloadPath.
            File dir = new File(downloadPath);
            File outputFile = new File(dir, file.getName());
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    exception = new RuntimeException("Unable to create directory: " + dir);
                }
            } else if (!dir.isDirectory()) {
                exception = new IllegalStateException("Download path is not a directory: " + dir);
                return null;
            }
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            // The request names both the lower-case path and the revision, so the listed revision
            // is the one fetched.
            InputStream inputStream = this.apiClient.files().download(file.getPathLower(), file.getRev()).getInputStream();
            copyStream(inputStream, outputStream, new byte[16384]);
            IoUtils.close(inputStream, outputStream);
            // bytesDownloaded counts only the bytes written, so it falls short of getSize() when
            // copyStream returns early after cancelDownload.
            if (this.bytesDownloaded >= file.getSize()) {
                Logger.log("DropBoxDownloadTask", " loadData()> 下载完成() ");
                return outputFile;
            }

            // fewer bytes than the file size means the download was stopped
            exception = new IOException();
            // The media scan broadcast is sent only on this stopped path, for the partial output
            // file.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(outputFile);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);

        } catch (DbxException | IOException e) {
            this.exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (this.exception != null) {
            listener.onError(this.exception);
        } else {
            listener.onComplete(file);
        }
    }

    public void cancelDownload() {
        this.canceled = true;
    }

    public void copyStream(InputStream input, OutputStream output, byte[] buffer) {
        try {
            while (true) {
                int len = input.read(buffer);
                if (len == -1) {
                    break;
                } else if (this.canceled) {
                    Logger.log("DropBoxDownloadTask", " isCanceled= true 暂停（取消）下载 ");
                    return;
                } else {
                    bytesDownloaded += (long) len;
                    // Called on the background thread. With full 16384-byte reads of a 40000-byte
                    // file, it reports 16, 32 and then 39, since the division rounds down.
                    listener.onProgress(bytesDownloaded / 1024);
                    output.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Logger.log("DropBoxDownloadTask", "subscribe()> catch Exception> e=" + e);
            // The IOException is wrapped in IOUtil.ReadException and thrown without a throws
            // clause; the throw keyword only satisfies the compiler, since the helper never
            // returns.
            throw rethrowUnchecked(new IOUtil.ReadException(e));
        }
    }

    // throws the given exception without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic type erasure leaves this cast unchecked, so any Throwable passes through
        // unchanged.
        throw (T) thrown;
    }

    public interface DownloadListener {
        void onProgress(long kilobytes);

        void onComplete(File file);

        void onError(Exception exception);
    }
}
