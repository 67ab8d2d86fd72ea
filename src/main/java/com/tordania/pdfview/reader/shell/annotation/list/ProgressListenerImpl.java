/*
 * Lets AnnotationListCache.loadAllPages report to its LoadAllPagesTask: cancellation is read from
 * the task, and each page result is published as a UI-thread progress update.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

/**
 * 加载进度监听实现
 */
class ProgressListenerImpl implements AnnotationListCache.PageLoadListener {
    final LoadAllPagesTask task;

    ProgressListenerImpl(LoadAllPagesTask task) {
        this.task = task;
    }

    @Override
    public boolean isCancelled() {
        return this.task.isCancelled();
    }

    @Override
    public void onPageResult(AnnotationListCache.PageResult result) {
        this.task.publishPageResult(result);
    }
}
