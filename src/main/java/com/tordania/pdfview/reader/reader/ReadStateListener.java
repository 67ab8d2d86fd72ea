/*
 * Page listener that setupLogic registers on each new read manager. A rendered page releases the
 * progress dialog and posts the view's hideTask to TaskExecutor 30 seconds later. A failed page
 * schedules the dialog's dismissal and resets the current scroll manager.
 */
package com.tordania.pdfview.reader.reader;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.reader.view.PageView;
import com.tordania.pdfview.share.util.TaskExecutor;

// 页面读取事件监听器
class ReadStateListener implements PageView.PageListener
{
    final PDFRenderView_Logic logic;

    ReadStateListener(PDFRenderView_Logic logic)
    {
        this.logic = logic;
    }

    @Override
    public void onPageRendered(int index)
    {
        ProgressDialogHelper.releaseProgress();

        TaskExecutor.getInstance().postDelayed(this.logic.hideTask, 30000L);
    }

    @Override
    public void onPageFailed(int index)
    {
        ProgressDialogHelper.scheduleDismiss();
        this.logic.scrollMgr.reset();
    }
}
