package com.tordania.pdfview.document.clouddocument.download;

import com.tordania.pdfview.document.clouddocument.download.downloadUtils.DownloadManagerInfo;

import d.b.k;
import d.pdffiles.bfs.b;

/**
 * Keeps the last emitted progress info in downloadInfo so that onComplete and onError overrides
 * can read it. If nothing was emitted yet, that field is still null.
 */
public abstract class DownLoadObserver implements k<DownloadManagerInfo> {

    protected b disposable;
    protected DownloadManagerInfo downloadInfo;

    public void onComplete() {
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Subclasses that override this must call super, or downloadInfo stays stale.
     */
    public void onNext(DownloadManagerInfo downloadInfo)
    {
        this.downloadInfo = downloadInfo;
    }

    public void onSubscribe(b d) {
        disposable = d;
    }
}
