/*
 * Runnable that sends the same tile through requestTile again; TileRenderThread posts it while its
 * worker handler does not exist yet.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

class TileDeliverTask implements Runnable {
   final TileRenderThread renderThread;

   final Tile tile;

   TileDeliverTask(TileRenderThread tileRenderThread, Tile tile1) {
      renderThread = tileRenderThread;
      tile = tile1;
   }

   @Override
   public void run() {
      renderThread.requestTile(tile);
   }
}
