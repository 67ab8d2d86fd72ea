/*
 * Runnable that asks the callback's TileManager to refresh; TileCleanupCallback posts it with a
 * delay after recycling the tile bitmaps.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

class RetryRefreshTask implements Runnable {
   final TileCleanupCallback callback;

   RetryRefreshTask(TileCleanupCallback cleanupCallback) {
      callback = cleanupCallback;
   }

   @Override
   public void run() {
      callback.tileManager.refresh();
   }
}
