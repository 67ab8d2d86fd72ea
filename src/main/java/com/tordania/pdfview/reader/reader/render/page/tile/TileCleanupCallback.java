/*
 * Completion used when the view size changes. Once any running render is aborted, it recycles both
 * tile bitmaps, then posts RetryRefreshTask after 500 ms so refresh can allocate bitmaps of the
 * new size.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

import com.tordania.pdfview.share.util.TaskExecutor;

import cn.norvavio.moffice.pdf.core.std.Completion;

class TileCleanupCallback implements Completion {
   final TileManager tileManager;

   TileCleanupCallback(TileManager manager) {
      tileManager = manager;
   }

   @Override
   public void onComplete() {
      tileManager.recycleTiles();
      TaskExecutor.getInstance().postDelayed(new RetryRefreshTask(this), 500L);
   }
}
