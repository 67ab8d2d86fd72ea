/*
 * Background thread that draws HD requests. postRender queues a request on the worker looper,
 * replacing one not yet started; the worker runs renderTile and sends the page back as code 2 to
 * ResultHandler, which calls the single registered listener on the thread that constructed this
 * object. Until the worker's handler exists, requests are re-posted on that thread.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.norvavio.moffice.pdf.core.std.RenderIntent;

import editors.ads.pdffiles.ads.core.pool.PoolRegistry;
import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

import java.util.Iterator;

public class HdRenderThread extends HandlerThread {
    private static final String TAG = null;
    private Handler handler;
    private ResultHandler listenerHandler = new ResultHandler();
    private Matrix matrix= new Matrix();

    /**
     * Built without a looper argument, so it runs on the thread that constructs the
     * HdRenderThread.
     */
    private static class ResultHandler extends Handler {
        RenderListener listener;

        public void setListener(RenderListener l) {
            listener = l;
        }

        /**
         * Clears only when given the current listener, so a newer one survives.
         */
        public void clearListener(RenderListener listener1) {
            if (listener == listener1) {
                listener = null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // what 2: a rendered page is handed back to the listener
            if (msg.what == 2) {
                HdPage hdPage = (HdPage) msg.obj;
                if (listener != null) {
                    listener.onHdReady(hdPage);
                }
            }
        }
    }

    public HdRenderThread() {
        super(HdRenderThread.class.getSimpleName());
    }

	public void removeListener(RenderListener listener) {
		listenerHandler.clearListener(listener);
	}
	
    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // From here on postRender stops falling back to ResultDispatchTask.
        handler = new RenderHandler(this, getLooper());
    }

    @Override
    public boolean quit() {
        cancelRender();
        return super.quit();
    }

    /**
     * Erases to the background colour, draws the background copy shifted by its offsets, then
     * starts one RenderIntent per item until the page is finished. The tile matrix takes page
     * coordinates to bitmap pixels: subtract spacing, scale, add page position and margin. With
     * spacing 10, zoom 2, page left 0 and margin 100, page x 10 lands on bitmap x 100, the view's
     * left edge. Exceptions are logged and the page is still returned.
     */
    private HdPage renderTile(HdPage hdPage) {
        if (null != hdPage.bitmap && !hdPage.bitmap.isRecycled()) {
            try {
                if (hdPage.ready) {
                    hdPage.bitmap.eraseColor(hdPage.backgroundColor);
                }
                if (null != hdPage.background) {
                    Canvas canvas = PoolRegistry.sharedPool.acquire();
                    canvas.setBitmap(hdPage.bitmap);
                    canvas.translate(hdPage.backgroundOffsetX, hdPage.backgroundOffsetY);
                    canvas.drawBitmap(hdPage.background, 0F, 0F, null);
                    PoolRegistry.sharedPool.release((cn.norvavio.moffice.pdf.core.shared.PDFCanvas) canvas);
                }
                Iterator<HdPage.TileItem> iterator = hdPage.getItems();
                while (iterator.hasNext() && !hdPage.isFinished()) {
                    HdPage.TileItem item = iterator.next();
                    matrix.setTranslate(hdPage.offsetX, hdPage.offsetY);
                    matrix.preTranslate(item.x, item.y);
                    matrix.preScale(hdPage.scale, hdPage.scale);
                    matrix.preTranslate(-item.offsetX, -item.offsetY);
                    item.result = RenderIntent.createRender(hdPage.bitmap, matrix, item.bounds, hdPage.nightMode, hdPage.clearBeforeDraw);
                    cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeObserver(item.pageNum, item.result);
                }
            } catch (Exception e) {
                Logger.error(TAG, "the bitmap has been recycled!", e);
            }
        }
        return hdPage;
    }

    public void addListener(RenderListener renderListener) {
        listenerHandler.setListener(renderListener);
    }

    /**
     * Removing queued code 1 messages lets a newer request replace one still waiting.
     */
    public void postRender(HdPage hdPage) {
        if (null != handler) {
            handler.removeMessages(1);
            Message.obtain(handler, 1, hdPage).sendToTarget();
        } else {
            listenerHandler.post(new ResultDispatchTask(this, hdPage));
        }
    }

    void handleResult(Message message) {
        // what 1: render request on the worker thread
        if (message.what == 1) {
            Preconditions.checkArgument(message.obj instanceof HdPage);
            HdPage hdPage = (HdPage) message.obj;
            HdPage renderTile = renderTile(hdPage);
            Message.obtain(listenerHandler, 2, renderTile).sendToTarget();
        }
    }

    public void cancelRender() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(1);
    }

    /**
     * Detaches the listener and drops undelivered results before quitting.
     */
    public void stopRender() {
        listenerHandler.setListener(null);
        listenerHandler.removeMessages(2);
        quit();
    }

    public interface RenderListener {
        void onHdReady(HdPage hdPage);
    }
}
