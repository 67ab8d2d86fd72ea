/*
 * Downloads one cloud file at a time into a local directory through a single shared OkHttp client,
 * reporting progress to an RxJava observer. A caller uses downloadOneDrive or downloadWPSCloud,
 * which store the context, item, sid and target directory in fields and then call loading. loading
 * builds the info from whichever item field is set, creates an empty ".download" temp file, and
 * runs DownloadSubscribe on an io thread, with results delivered on the main thread.
 * DownloadSubscribe streams the response body into the temp file and renames it to the real name
 * on success. All downloads share the instance fields, so starting a new download replaces the
 * previous item, path and temp file.
 */
package com.tordania.pdfview.document.clouddocument.download;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tordania.pdfview.document.clouddocument.download.downloadUtils.DownloadManagerInfo;
import com.tordania.pdfview.document.clouddocument.uploadAws.CloudFileItem;
import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.tordania.pdfview.share.util.IoUtils;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {
    private static String TAG = "DownloadManager";


    /**
     * Holding the instance in an AtomicReference lets getInstance publish it with compareAndSet
     * instead of a lock.
     */
    private static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    /**
     * Keyed by download URL. loading skips a URL that is already present, and cancel looks up the
     * Call here to abort it; the entry is removed when streaming ends or fails.
     */
    private HashMap<String, Call> downCalls;    //下载队列
    private OkHttpClient mClient;               //OKHttpClient;
    /**
     * The value "oneDrive" selects a plain GET; any other value is passed to
     * CloudPaths.buildCookieHeaders to build the request headers.
     */
    private String mSid = " ";
    private CloudFileItem mOneDriveItem;
    private CloudFile cloudFileItem;
    private String mLocalPath;
    private DownloadManagerInfo downloadInfo;
    /**
     * Set by createTempFile on the io thread and then written and renamed by DownloadSubscribe, so
     * it always refers to the most recently prepared download.
     */
    private File tempFile;
    private Activity mContext;

    private DownloadManager() {
        downCalls = new HashMap<>();//用来存放各个下载的请求
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 10 seconds; a read timeout mid-stream
        // surfaces as an exception in DownloadSubscribe's catch block.
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);

        mClient = httpClientBuilder.build();//okHttpClient实例
    }

    /**
     * cloudFileItem is checked first, so it wins if both items are set. When both are null, the
     * null passed to Observable.just makes the flatMap throw, and the observer gets onError.
     */
    private DownloadManagerInfo createDownInfo(String url) {

        if (null != cloudFileItem) {
            downloadInfo = new DownloadManagerInfo(url);//构造这个信息实体，之后会用到，这里传入url区别不同下载
            downloadInfo.setFileName(cloudFileItem.fname);
            downloadInfo.setStartTime(cloudFileItem.getStartTime());
            downloadInfo.setFileSize(cloudFileItem.fsize);
            return downloadInfo;
        } else if (null != mOneDriveItem) {
            downloadInfo = new DownloadManagerInfo(url);//构造这个信息实体，之后会用到，这里传入url区别不同下载
            downloadInfo.setFileName(mOneDriveItem.getFname());
            downloadInfo.setStartTime(mOneDriveItem.getStartTime());
            downloadInfo.setFileSize(mOneDriveItem.getSize());

            return downloadInfo;
        }
        return null;

    }

    /**
     * 创建临时文件
     */
    private DownloadManagerInfo createTempFile(DownloadManagerInfo downloadInfo) throws IOException {

        // A thrown IOException here ends the chain with onError before any request is made. A
        // stale temp file from an earlier attempt is deleted so the append-mode write later starts
        // from zero bytes.
        File dir = new File(mLocalPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, downloadInfo.getFileName());
        File temp = new File(dir, downloadInfo.getFileName() + ".download");
        // Rejects names that resolve outside the directory, e.g. a file name of "../x.pdf".
        if (!isInsideDir(dir, target) || !isInsideDir(dir, temp)) {
            throw new IOException("Invalid file name: " + downloadInfo.getFileName());
        }
        tempFile = temp;
        if (tempFile.exists()) {
            tempFile.delete();
        }
        tempFile.createNewFile();
        return downloadInfo;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Resolving "." canonicalises the directory itself, and appending the separator stops
        // "/docs2/a" from matching the base "/docs".
        String base = new File(dir, ".").getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }


    public static DownloadManager getInstance() {
        // If two threads race, the losing thread's compareAndSet fails; it drops its new instance
        // and loops, then returns the winner's instance.
        for (; ; ) {
            DownloadManager manager = INSTANCE.get();
            if (manager != null) {
                return manager;
            }
            manager = new DownloadManager();
            if (INSTANCE.compareAndSet(null, manager)) {
                return manager;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loading(String url, DownLoadObserver observer) {

        // subscribeOn puts every step on an io thread, including createDownInfo and
        // createTempFile. When the filter drops a URL already in progress, the observer just gets
        // onComplete with no items.
        Observable.just(url)//生产事件--url
                .filter(s -> !downCalls.containsKey(s))//call的map已经有了,就证明正在下载,则这次不下载
                .flatMap(s -> Observable.just(createDownInfo(s)))//返回一个DownloadInfo
                .map(s -> createTempFile(s))//去创建下载临时文件
                .flatMap(downloadInfo -> Observable.create(new DownloadSubscribe(downloadInfo)))//下载
                .observeOn(AndroidSchedulers.mainThread())//在主线程是回调
                .subscribeOn(Schedulers.io())//在子线程执行
                .subscribe(observer);

    }

    /**
     * 取消下载
     */
    public void cancel(String url) {
        // Cancelling makes the blocking execute or read in DownloadSubscribe throw, which is
        // handled in its catch block.
        Call call = downCalls.get(url);
        if (call != null) {
            call.cancel();
        }


        // Both items are cleared; each download method sets one again before calling loading.
        cloudFileItem = null;
        mOneDriveItem = null;
        //移除完成的下载
        downCalls.remove(url);
    }


    /**
     * Does the whole transfer synchronously inside Observable.create, so it blocks the io thread
     * until the body is read.
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadManagerInfo> {

        private DownloadManagerInfo downloadInfo;

        private DownloadSubscribe(DownloadManagerInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadManagerInfo> e) {

            File dir = new File(mLocalPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The expected size comes from the item. A size of zero, or no network, skips the
            // request and ends with onError "ETIMEDOUT".
            long downloadSize = this.downloadInfo.getFileSize();

            if (downloadSize != 0 && NetworkUtils.isNetworkAvailable(mContext, false)) {
                // Emitted before the request so the observer sees the download start at zero
                // progress.
                e.onNext(downloadInfo);
                String url = downloadInfo.getDownloadUrl();
                Call call;
                if (mSid.equals("oneDrive")) {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    call = mClient.newCall(builder.build());
                } else {
                    call = mClient.newCall(HttpClient.newRequestBuilder(url, CloudPaths.buildCookieHeaders(mSid)).build());
                }

                //利用call 进行了同步请求
                downCalls.put(url, call);
                boolean isSucess = false;
                InputStream is = null;
                FileOutputStream fos = null;
                // total is the expected byte count and curren counts the bytes written so far;
                // comparing them decides success both here and in the catch block.
                long fileSize = downloadSize;
                long curren = 0;
                long total = fileSize;
                try {
                    Response response = call.execute();

                    if (!response.isSuccessful() || response.body() == null) {
                        e.onError(new Throwable("request is failed"));
                        return;
                    }


                    is = response.body().byteStream();
                    // Opened in append mode, but createTempFile has just emptied the file, so it
                    // holds only this response.
                    fos = new FileOutputStream(tempFile, true);
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = is.read(buffer)) != -1) {

                        fos.write(buffer, 0, len);
                        curren += len;
                        this.downloadInfo.setProgress(curren);
                        // One progress event per read, at most 2048 bytes each, delivered to the
                        // observer on the main thread.
                        e.onNext(this.downloadInfo);

                    }
                    // Fewer bytes than expected is reported as an error once the streams are
                    // closed.
                    if (curren < total) {
                        isSucess = false;
                    } else {
                        isSucess = true;
                    }

                    fos.flush();
                    //移除完成的下载
                    downCalls.remove(url);
                } catch (Exception e1) {
                    Logger.error(TAG, "subscribe()> catch Exception> e1=" + e1);
                    // If enough bytes already arrived, the exception is not treated as a failure.
                    // For example, with total 1000 and curren 1000 when a read throws, isSucess
                    // becomes true and the rename below still runs.
                    NetworkUtils.isNetworkAvailable(mContext, true);
                    // 已接收的数据足够时仍按下载成功处理
                    isSucess = curren >= total;
                    if (curren < total) {
                        e.onError(e1);
                        return;
                    }
                } finally {

                    // Runs on every path, including the early returns after onError, so the
                    // streams are closed and the URL is freed for a later attempt.
                    IoUtils.closeQuietly(is);
                    IoUtils.closeQuietly(fos);
                    downCalls.remove(url);
                }

                if (isSucess) {
                    Logger.debug(TAG, "subscribe()> if (isSucess)> fileName =" + downloadInfo.getFileName() + " 下载完成 totalLength= " + downloadInfo.getFileSize());
                    // Any existing file with the target name is deleted first so that the rename
                    // can replace it.
                    File file = new File(dir, downloadInfo.getFileName());

                    if (file.exists()) {
                        file.delete();
                    }

                    tempFile.renameTo(new File(dir, downloadInfo.getFileName()));//将临时文件改为正确文件名字.
                    //整个下载进程完毕
                    e.onComplete();
                } else {
                    // An incomplete temp file is deleted before the error is reported.
                    tempFile.delete();
                    e.onError(new Throwable("download is incomplete"));
                }

            } else {
                e.onError(new Throwable("ETIMEDOUT"));
            }

        }
    }


    /**
     * cloudFileItem is cleared because createDownInfo checks it first and would otherwise build
     * the info from a previous cloud file.
     */
    public void downloadOneDrive(Activity mContext, CloudFileItem mOneDriveItem, String mSid, String mLocalPath, DownLoadObserver observer) {
        this.mContext = mContext;
        this.mOneDriveItem = mOneDriveItem;
        this.cloudFileItem = null;
        this.mLocalPath = mLocalPath;
        this.mSid = mSid;
        loading(mOneDriveItem.getDownLoadUrl(), observer);
    }

    /**
     * mOneDriveItem is left as is; createDownInfo checks cloudFileItem first, so it is used
     * regardless.
     */
    public void downloadWPSCloud(Activity mContext, CloudFile cloudFileItem, String mSid, String mLocalPath, DownLoadObserver observer) {
        this.mContext = mContext;
        this.cloudFileItem = cloudFileItem;
        this.mLocalPath = mLocalPath;
        this.mSid = mSid;
        loading(cloudFileItem.getDownloadUrl(), observer);
    }
}
