/*
 * Completion that frees both of its controller's HD bitmaps, then posts the controller's
 * recycleTask to run 500 ms later so a refresh can allocate new ones.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

import cn.norvavio.moffice.pdf.core.std.Completion;

import com.tordania.pdfview.share.util.TaskExecutor;

class DelayedRecycleCallback implements Completion {
    final HdBitmapController owner;

    DelayedRecycleCallback(HdBitmapController controller) {
        owner = controller;
    }

    @Override
    public void onComplete() {
        owner.recycleBitmaps();
        TaskExecutor.getInstance().postDelayed(owner.recycleTask, 500L);
    }
}
