/*
 * Completion that recycles a tile's bitmap and clears the field; Tile.recycle registers it with
 * the page cache when the bitmap cannot be recycled at once.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

import android.graphics.Bitmap;

import cn.norvavio.moffice.pdf.core.std.Completion;

class TileRecycler implements Completion {
   final Tile tile;

   TileRecycler(Tile tile1) {
      tile = tile1;
   }

   @Override
   public void onComplete() {
      Bitmap bitmap = tile.bitmap;
      if (bitmap != null && !bitmap.isRecycled()) {
         tile.bitmap.recycle();
         tile.bitmap = null;
      }
   }
}
