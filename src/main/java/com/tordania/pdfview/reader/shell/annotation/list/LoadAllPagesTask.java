/*
 * Loads every page's annotations on a worker thread and installs the result as
 * AnnotationListCache's shared map. On the UI thread the callback first hears onLoadStarted, then
 * one onPageLoaded for each page result that loadAllPages reports through ProgressListenerImpl,
 * then onAllLoaded with the rebuilt full list.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.List;

/**
 * 加载所有页面的后台任务
 */
final class LoadAllPagesTask extends AsyncTask<Void, AnnotationListCache.PageResult, List<AnnotationNode>> {

    final AnnotationListCache.AnnotationListCallback callback;

    LoadAllPagesTask(AnnotationListCache.AnnotationListCallback callback) {
        this.callback = callback;
    }

    // 供同包的进度监听发布单页结果
    void publishPageResult(AnnotationListCache.PageResult result) {
        publishProgress(new AnnotationListCache.PageResult[]{result});
    }

    @Override
    protected void onPreExecute() {
        if (this.callback != null) {
            this.callback.onLoadStarted();
        }
    }

    @Override
    protected List<AnnotationNode> doInBackground(Void... params) {
        // Replaces the shared cache from the worker thread. rebuildAllAnnotations must follow so
        // that allAnnotations reflects the new map. A task cancelled by clear() finds the maps
        // dropped and leaves them so.
        SparseArray<List<AnnotationNode>> pages =
                AnnotationListCache.loadAllPages(new ProgressListenerImpl(this));
        synchronized (AnnotationListCache.class) {
            if (isCancelled())
                return null;
            AnnotationListCache.annotationsByPage = pages;
            AnnotationListCache.rebuildAllAnnotations();
        }
        return AnnotationListCache.allAnnotations;
    }

    @Override
    protected void onProgressUpdate(AnnotationListCache.PageResult... values) {
        // Each publish carries exactly one result, so only the first element is read.
        AnnotationListCache.PageResult result = values[0];
        if (this.callback != null) {
            this.callback.onPageLoaded(result.pageIndex, result.annotations);
        }
    }

    @Override
    protected void onPostExecute(List<AnnotationNode> result) {
        // A cancelled task does not reach here, because AsyncTask calls onCancelled instead.
        if (this.callback != null) {
            this.callback.onAllLoaded(result);
        }
    }
}
