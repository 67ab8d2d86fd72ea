/*
 * Base RxJava observer for download progress. It keeps the Disposable from onSubscribe and the
 * latest DownloadManagerInfo from onNext, so subclasses can read downloadInfo in onComplete or
 * onError. Errors print their stack trace.
 */
package com.tordania.pdfview.document.clouddocument.download;

import com.tordania.pdfview.document.clouddocument.download.downloadUtils.DownloadManagerInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownLoadObserver implements Observer<DownloadManagerInfo> {

    protected Disposable disposable;
    protected DownloadManagerInfo downloadInfo;

    public void onComplete() {
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onNext(DownloadManagerInfo downloadInfo)
    {
        this.downloadInfo = downloadInfo;
    }

    public void onSubscribe(Disposable d) {
        disposable = d;
    }
}
