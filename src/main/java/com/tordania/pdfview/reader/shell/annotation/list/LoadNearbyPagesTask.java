/*
 * Searches the pages after a start page, up to pageLimit, for the first one that has annotations,
 * and passes that list to the callback, or null when none is found.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.os.AsyncTask;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.List;

/**
 * 附近页面加载后台任务
 * 用于预加载当前页附近的注解
 */
final class LoadNearbyPagesTask extends AsyncTask<Integer, Void, List<AnnotationNode>> {

    final AnnotationListCache.AnnotationListCallback callback;
    final int pageLimit;

    LoadNearbyPagesTask(AnnotationListCache.AnnotationListCallback callback, int pageLimit) {
        this.callback = callback;
        this.pageLimit = pageLimit;
    }

    @Override
    protected List<AnnotationNode> doInBackground(Integer... params) {
        // Example: start 5 with limit 7 checks pages 6 and 7; start 7 checks nothing and returns
        // null.
        int startPage = params[0];
        int currentPage = startPage;

        // 加载当前页之后的页面（直到第 pageLimit 页）
        while (currentPage <= this.pageLimit) {
            currentPage++;

            if (currentPage > this.pageLimit) {
                break;
            }

            // Cancellation is checked before each page lookup, so a cancelled task stops between
            // pages.
            if (this.isCancelled()) {
                return null;
            }

            List<AnnotationNode> pageAnnotations = AnnotationListCache.getPageAnnotations(currentPage);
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
        if (this.callback != null) {
            this.callback.onAllLoaded(result);
        }
    }
}
