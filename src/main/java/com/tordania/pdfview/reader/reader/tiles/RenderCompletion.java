/*
 * Completion that resets its tile when run, passing keepBitmap straight to Tile.reset, which
 * recycles the bitmap when it is true.
 */
package com.tordania.pdfview.reader.reader.tiles;

import cn.norvavio.moffice.pdf.core.std.Completion;

class RenderCompletion implements Completion {
    final Tile tile;
    final boolean keepBitmap;

    RenderCompletion(Tile tile, boolean keepBitmap) {
        this.tile = tile;
        this.keepBitmap = keepBitmap;
    }

    @Override
    public void onComplete() {
        tile.reset(keepBitmap);
    }
}
