/*
 * Background HandlerThread that renders viewport tiles. requestTile queues a what=1 message to the
 * worker handler and drops any request not yet started, so only the latest tile is rendered. The
 * worker erases the bitmap to the tile's background, starts the page render and sends a what=2
 * reply. ReplyHandler, bound to the looper of the thread that constructs this object, passes the
 * tile to a single weakly held listener. Requests made before the worker looper exists are
 * re-posted through TileDeliverTask.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.norvavio.moffice.pdf.core.std.RenderIntent;

import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

import java.lang.ref.WeakReference;

public class TileRenderThread extends HandlerThread {
    private static final String TAG;

    static {
        TAG = null;
    }

    /**
     * Created in onLooperPrepared on the worker thread, so it is null until the thread has started
     * and its looper is ready.
     */
    private Handler workHandler;
    /**
     * Created with Handler's no-argument constructor, so it runs on the looper of the thread that
     * constructs this object.
     */
    private ReplyHandler replyHandler;
    /**
     * Reused for every render and only used on the worker thread.
     */
    private Matrix renderMatrix;

    public TileRenderThread() {
        super(TileRenderThread.class.getSimpleName());
        replyHandler = new ReplyHandler();
        renderMatrix = new Matrix();
    }

    public void removeListener(TileListener listener) {
        // Clears the listener only if it is the one currently held; the two references are
        // compared by their targets.
        replyHandler.clearListenerRef(new WeakReference<>(listener));
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        workHandler = new TileHandler(this, getLooper());
    }

    @Override
    public boolean quit() {
        cancelPending();
        return super.quit();
    }

    /**
     * A missing or recycled bitmap is skipped and the tile returned unchanged. The matrix scales
     * page coordinates by info.scale, then offsets them by offsetX/Y into the bitmap. Any
     * exception, including one from a bitmap recycled during rendering, is logged, and the tile is
     * still returned and replied.
     */
    private Tile renderTile(Tile tile) {
        Bitmap bitmap = tile.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                tile.bitmap.eraseColor(tile.bgColor);
                renderMatrix.reset();
                renderMatrix.preTranslate(tile.info.offsetX, tile.info.offsetY);
                renderMatrix.preScale(tile.info.scale, tile.info.scale);
                RenderIntent result = RenderIntent.createRender(
                    tile.bitmap,
                    renderMatrix,
                    tile.info.clipBounds,
                    tile.nightMode,
                    tile.smoothScale
                );
                // The handle is kept in info so that Tile.recycle and abortRender can check it
                // with PDFPageCache.
                tile.info.renderResult = result;
                cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeObserver(tile.info.pageIndex, result);
            } catch (Exception e) {
                Logger.logError(TAG, "the bitmap has been recycled!", e);
            }
        }
        return tile;
    }

    public void addListener(TileListener listener) {
        // Holds a single listener, so a second call replaces the first; the reference is weak, so
        // the listener must be kept alive elsewhere.
        replyHandler.setListenerRef(new WeakReference<>(listener));
    }

    public void requestTile(Tile tile) {
        if (workHandler != null) {
            // Removing queued what=1 messages coalesces requests: a tile not yet started is
            // replaced by the newer one.
            workHandler.removeMessages(1);
            Message.obtain(workHandler, 1, tile).sendToTarget();
        } else {
            // The worker is not ready yet, so the request is retried on the reply looper.
            replyHandler.post(new TileDeliverTask(this, tile));
        }
    }

    void handleRender(Message message) {
        // Runs on the worker thread; the reply message carries the same Tile object back.
        if (message.what == 1) {
            Preconditions.check(message.obj instanceof Tile);
            Tile tile = (Tile) message.obj;
            renderTile(tile);
            Message.obtain(replyHandler, 2, tile).sendToTarget();
        }
    }

    public void shutdown() {
        // Results already queued for delivery are dropped before the thread quits.
        replyHandler.removeMessages(2);
        quit();
    }

    public void cancelPending() {
        if (workHandler == null) {
            return;
        }
        workHandler.removeMessages(1);
    }

    public interface TileListener {
        void onTileReady(Tile tile);
    }

    private static class ReplyHandler extends Handler {
        WeakReference<TileListener> listenerRef;

        public void setListenerRef(WeakReference<TileListener> weakReference) {
            listenerRef = weakReference;
        }

        public void clearListenerRef(WeakReference<TileListener> weakReference) {
            if (listenerRef.get() == weakReference.get()) {
                listenerRef = null;
            }
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 2) {
                Tile tile = (Tile) message.obj;
                WeakReference<TileListener> ref = listenerRef;
                // If the listener is gone, cleared or collected, the result is discarded without
                // notice.
                if (ref != null && ref.get() != null) {
                    listenerRef.get().onTileReady(tile);
                }
            }
        }
    }
}
