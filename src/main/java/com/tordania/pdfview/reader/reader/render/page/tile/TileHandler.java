/*
 * Handler on the worker looper that forwards every message to TileRenderThread.handleRender, so
 * rendering runs on the tile thread rather than on the thread that sent the request.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TileHandler extends Handler {
   final TileRenderThread renderThread;

   TileHandler(TileRenderThread tileRenderThread, Looper looper) {
      super(looper);
      renderThread = tileRenderThread;
   }

   @Override
   public void handleMessage(Message message) {
      renderThread.handleRender(message);
   }
}
