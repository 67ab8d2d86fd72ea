package com.tordania.pdfview.reader.reader.render.page.tile;

import com.tordania.pdfview.share.util.TaskExecutor;

import cn.norvavio.moffice.pdf.core.std.c_2;

/**
 * Runs after any in-flight render ends, or right away. It recycles both bitmaps so ensureBitmaps
 * reallocates them at the new size, then refreshes after 500 ms.
 */
class TileCleanupCallback implements c_2 {
   final TileManager tileManager;

   TileCleanupCallback(TileManager manager) {
      tileManager = manager;
   }

   @Override
   public void a() {
      tileManager.recycleTiles();
      TaskExecutor.getInstance().postDelayed(new RetryRefreshTask(this), 500L);
   }
}
