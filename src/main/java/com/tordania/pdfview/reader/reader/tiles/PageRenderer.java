/*
 * Starts tile renders through the page cache and relays the engine's progress back over a Handler.
 * render checks the bitmap, then renderTile builds a page-to-bitmap matrix and a RenderIntent
 * holding a RenderProgressCallback. The callback posts region updates (what 0) and the final
 * outcome (what 1–4), which RenderHandler passes to the one Listener on its own thread.
 */
package com.tordania.pdfview.reader.reader.tiles;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import cn.norvavio.moffice.pdf.core.std.RenderIntent;
import editors.ads.crypto.Logger;

/*
 * PageRenderer
 * Responsible for rendering pages
 */

public class PageRenderer {
    private static final String TAG = null;

    /**
     * The success flag in onTileRendered mirrors the dirty flag given to render, not whether
     * drawing worked.
     */
    public interface Listener {
        void onTileBoundsChanged(Tile tile, RectF bounds);

        void onTileRendered(Tile tile, boolean canceled, boolean success);
    }

    private boolean firstRender = true;
    private boolean pending = false;
    Listener listener;
    private Handler handler = new RenderHandler(this);
    private cn.norvavio.moffice.pdf.core.shared.PDFObserver engine;

    public void removeListener(Listener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    static class RenderResult {
        public Tile tile;
        public RectF bounds = new RectF();

        private RenderResult() {
        }

        @Override
        public String toString() {
            return tile.pageIndex + ":" + bounds;
        }
    }

    public final class RenderProgressCallback implements cn.norvavio.moffice.pdf.core.std.RenderState {
        private RenderResult result;
        private Tile tile;
        private boolean ok;

        public RenderProgressCallback(final Tile tile, boolean ok) {
            this.tile = tile;
            this.ok = ok;
            result = new RenderResult();
            result.tile = tile;
        }

        @Override
        public void onRegionRendered(float left, float top, float right, float bottom) {
            // Region updates are posted only when the flag is set, and the same RenderResult
            // object goes out with every message.
            if (ok) {
                result.bounds.set(left, top, right, bottom);
                Message.obtain(handler, 0, result).sendToTarget();
            }
        }

        @Override
        public void onRenderFinished(boolean canceled) {
            if (firstRender) {
                firstRender = false;
            }

            // Packs both flags into one message code: canceled with ok gives 1, canceled alone
            // gives 2, ok alone gives 3, and neither gives 4.
            int actionId = canceled ? (ok ? 1 : 2) : (ok ? 3 : 4);
            Message.obtain(handler, actionId, tile).sendToTarget();
        }
    }

    /*
     * Creates a render request for the tile bitmap and
     * submits it to the page cache
     */
    private void renderTile(Tile tile, boolean dirty) {
        try {
            if (engine != null) {
                engine = null;
            }

            Matrix matrix = new Matrix();

            // Maps page point (x, y) to (x·zoom + left, y·zoom + top); for example, zoom 2 and
            // left 10 send page x 5 to bitmap x 20.
            if (tile.bounds.left != 0 || tile.bounds.top != 0)
                matrix.setTranslate(tile.bounds.left, tile.bounds.top);

            // render in page coordinates
            matrix.preScale(tile.zoom, tile.zoom);

            RenderIntent request = RenderIntent.createWithState(
                    tile.bitmap, matrix, null, new RenderProgressCallback(tile, dirty), tile.nightMode
            );

            tile.renderRequest = request;
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeObserver(tile.pageIndex, request);

        } catch (Exception e) {
            Logger.logError(TAG, "the bitmap has been recycled!", e);
        }
    }

    public boolean render(Tile tile, boolean dirty) {
        // A missing or recycled bitmap rejects the request before any matrix or intent is built.
        if (tile.bitmap == null || tile.bitmap.isRecycled()) return false;

        renderTile(tile, dirty);
        return true;
    }

    public void cancel() {
        // The null token removes every queued message, so results already posted but not yet
        // handled never reach the listener.
        handler.removeCallbacksAndMessages(null);
    }
}
