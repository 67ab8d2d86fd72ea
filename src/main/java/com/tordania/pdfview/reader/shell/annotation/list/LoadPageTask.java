/*
 * Searches the pages before a start page, going down to page 1, and passes the first non-empty
 * annotation list to the callback, or null when none is found.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.os.AsyncTask;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.List;

/**
 * 页面加载后台任务
 */
final class LoadPageTask extends AsyncTask<Integer, Void, List<AnnotationNode>> {

    final AnnotationListCache.AnnotationListCallback callback;

    LoadPageTask(AnnotationListCache.AnnotationListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<AnnotationNode> doInBackground(Integer... params) {
        int startPage = params[0].intValue();
        // 加载上一页
        for (int page = startPage - 1; page >= 1; --page) {
            if (this.isCancelled()) {
                return null;
            }

            List<AnnotationNode> pageAnnotations = AnnotationListCache.getPageAnnotations(page);
            if (pageAnnotations != null && pageAnnotations.size() > 0) {
                return pageAnnotations;
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (this.callback != null) {
            this.callback.onLoadStarted();
        }
    }

    @Override
    protected void onPostExecute(List<AnnotationNode> result) {
        // onAllLoaded receives null when no earlier page has annotations.
        if (this.callback != null) {
            this.callback.onAllLoaded(result);
        }
    }
}
