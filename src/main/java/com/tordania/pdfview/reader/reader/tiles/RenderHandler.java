/*
 * Turns PageRenderer messages into Listener calls on the handler's Looper thread. A what of 0
 * carries a RenderResult for onTileBoundsChanged, a what of 1–4 carries a Tile for onTileRendered,
 * and other codes are ignored.
 */
package com.tordania.pdfview.reader.reader.tiles;

import android.os.Handler;
import android.os.Message;

import editors.ads.reader.log.Preconditions;

/*
 * Handler of PageRenderer that gets and distributes event messages
 * based on the type of message
 */
class RenderHandler extends Handler {
    final PageRenderer renderer;

    RenderHandler(PageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            PageRenderer.RenderResult result = (PageRenderer.RenderResult) msg.obj;
            // The listener is read at delivery time, so one removed after posting gets nothing.
            if (renderer.listener != null && result != null) {
                renderer.listener.onTileBoundsChanged(result.tile, result.bounds);
            }
        } else if (msg.what == 1 ||
                msg.what == 2 ||
                msg.what == 3 ||
                msg.what == 4) {
            Tile tile = (Tile) msg.obj;
            Preconditions.checkNotNull(tile);

            // Reverses PageRenderer's packing: 1 means canceled with success, 2 canceled, 3
            // success, and 4 neither.
            boolean canceled = (msg.what == 1 || msg.what == 2);
            boolean success = (msg.what == 1 || msg.what == 3);

            if (renderer.listener != null) {
                renderer.listener.onTileRendered(tile, canceled, success);
            }
        }
    }

}
