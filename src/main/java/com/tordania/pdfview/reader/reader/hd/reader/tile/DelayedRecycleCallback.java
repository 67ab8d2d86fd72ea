package com.tordania.pdfview.reader.reader.hd.reader.tile;

import cn.norvavio.moffice.pdf.core.std.c_2;

import com.tordania.pdfview.share.util.TaskExecutor;

/**
 * Callback handed to cancelPending on a resize: frees both bitmaps, then schedules a refresh 500
 * ms later.
 */
class DelayedRecycleCallback implements c_2 {
    final HdBitmapController owner;

    DelayedRecycleCallback(HdBitmapController controller) {
        owner = controller;
    }

    @Override
    public void a() {
        owner.recycleBitmaps();
        // The delayed refresh recreates bitmaps at the new view size; release() removes this same
        // task.
        TaskExecutor.getInstance().postDelayed(owner.recycleTask, 500L);
    }
}
