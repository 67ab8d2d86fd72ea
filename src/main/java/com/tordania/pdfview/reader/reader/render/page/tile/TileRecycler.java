package com.tordania.pdfview.reader.reader.render.page.tile;

import android.graphics.Bitmap;

import cn.norvavio.moffice.pdf.core.std.c_2;

/**
 * Cleanup callback that recycles and nulls the tile's bitmap, unless it is already null or
 * recycled.
 */
class TileRecycler implements c_2 {
   final Tile tile;

   TileRecycler(Tile tile1) {
      tile = tile1;
   }

   @Override
   public void a() {
      Bitmap bitmap = tile.bitmap;
      if (bitmap != null && !bitmap.isRecycled()) {
         tile.bitmap.recycle();
         tile.bitmap = null;
      }
   }
}
