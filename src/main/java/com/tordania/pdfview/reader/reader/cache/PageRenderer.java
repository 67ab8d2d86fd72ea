/*
 * Turns a render request into either a background read of the page's disk cache file or a render
 * by the rendering engine, and reports results on the main thread. Engine callbacks post messages
 * to a handler on the main looper: what 0 carries a partial region, and 1 to 4 encode whether the
 * render finished and whether notifications are on. A failed cache read falls back to an engine
 * render with notifications on. Only one listener is held, and only weakly, so the object that
 * registers must be kept alive elsewhere.
 */
package com.tordania.pdfview.reader.reader.cache;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

import java.io.File;
import java.lang.ref.WeakReference;

public class PageRenderer {
    private static final String logTag = null;

    private cn.norvavio.moffice.pdf.core.shared.PDFObserver document;
    private RenderHandler handler = new RenderHandler();
    private boolean firstRender = true;
    private boolean busy = false;

    /**
     * setTranslate followed by preScale scales page coordinates first and then shifts them down to
     * bounds.top, e.g. zoom 2 and top 1440 map page point (10, 20) to (20, 1480) in the shared
     * bitmap. task.loaded carries the night-mode flag to the engine.
     */
    private void renderPage(RenderTask tile, boolean notifyEnabled) {
        try {
            if (document != null) {
                document = null;
            }
            Matrix mat = new Matrix();
            if (tile.bounds.top != 0) {
                mat.setTranslate(0, tile.bounds.top);
            }
            mat.preScale(tile.zoom, tile.zoom);
            RenderCallback renderCallback = new RenderCallback(tile, notifyEnabled);
            tile.cacheKey = cn.norvavio.moffice.pdf.core.std.RenderIntent.createWithState(tile.bitmap, mat,
                    null, renderCallback, tile.loaded);//nightMode
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeObserver(tile.pageIndex, tile.cacheKey);

        } catch (Exception e) {
            Logger.logError(logTag, "the bitmap has been recycled!", e);
        }
    }


    /**
     * 监听页面绘制的结果
     */
    public interface RenderListener {
        void onPageRendered(RenderTask task, boolean done, boolean clear);

        void onRegionUpdated(RenderTask task, RectF region);
    }

    /**
     * Replaces any earlier listener, because the handler holds one at a time.
     */
    public void addListener(RenderListener listener) {
        handler.setListener(listener);
    }

    /**
     * Clears the listener only when the current one is the given object.
     */
    public void removeListener(RenderListener listener) {
        if(this.handler.listener.get()==listener){
            this.handler.listener=null;
        }
    }

    /**
     * 请求绘制页面，有磁盘缓存时从缓存读取，否则交给渲染引擎绘制
     */
    public boolean requestRender(RenderTask task, boolean notifyEnabled) {
        boolean result = false;
        // A missing or recycled bitmap gives false and no work. Otherwise the disk file is used
        // only when BitmapFileCache recorded a completed write for the page.
        if (task.bitmap != null && !task.bitmap.isRecycled()) {
            result = true;
            File cacheFile = BitmapFileCache.getCacheFile(task.pageIndex);//优先读取磁盘缓存
            if (cacheFile != null) {
                loadFromFile(task, cacheFile);
            } else {
                renderPage(task, notifyEnabled);
            }
        }
        return result;
    }

    private void loadFromFile(RenderTask tile, File cacheFile) {
        FileLoadTask fileLoadTask = new FileLoadTask(tile);
        fileLoadTask.execute(cacheFile);

    }

    /**
     * Stops cache reads already under way and drops queued handler messages, so pending region and
     * finish events never reach the listener.
     */
    public void cancelAll() {
        BitmapFileCache.cancelReads();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Engine callbacks are turned into handler messages, so the listener always runs on the main
     * thread.
     */
    public final class RenderCallback implements cn.norvavio.moffice.pdf.core.std.RenderState {
        private RenderResult result;
        private RenderTask tile;
        private boolean notifyEnabled;

        public RenderCallback(RenderTask tile, boolean notifyEnabled) {
            this.tile = tile;
            this.notifyEnabled = notifyEnabled;
            result = new RenderResult();
            result.tile = tile;
        }

        @Override
        public void onRegionRendered(float left, float top, float right, float bottom) {
            if(!notifyEnabled){
                return;
            }
            result.bounds.set(left, top, right, bottom);
            Message m = Message.obtain(handler, 0, result);
            m.sendToTarget();
        }

        @Override
        public void onRenderFinished(boolean done) {
            if (firstRender) {
                firstRender = false;
            }
            // The codes are: finished with notify 1, finished 2, unfinished with notify 3,
            // unfinished 4. handleMessage reads done as 1 or 2 and clear as 1 or 3.
            int mesID;
            if (done) {
                mesID = notifyEnabled ? 1 : 2;
            } else {
                mesID = notifyEnabled ? 3 : 4;
            }
            Message.obtain(handler, mesID, tile).sendToTarget();

        }
    }


    private static class RenderResult {
        public RenderTask tile;
        public RectF bounds = new RectF();

        @Override
        public String toString() {
            return tile.pageIndex + ":" + bounds;
        }
    }

    /**
     * Bound to the main looper, so the listener is called on the UI thread.
     */
    private static class RenderHandler extends Handler {
        private WeakReference<RenderListener> listener;

        RenderHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0: {
                    RenderResult result = (RenderResult) m.obj;
                    if (listener != null && listener.get()!=null && result != null) {
                        listener.get().onRegionUpdated(result.tile, result.bounds);
                    }
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4: {
                    RenderTask tile = (RenderTask) m.obj;
                    Preconditions.logValue(tile);
                    // 通过消息的类型区分绘制是否完成以及是否通知
                    boolean done = m.what == 1 || m.what == 2;
                    boolean clear = m.what == 1 || m.what == 3;
                    if (listener != null && listener.get()!=null) {
                        listener.get().onPageRendered(tile, done, clear);
                    }
                    break;
                }
            }
        }

        public void setListener(RenderListener listener) {
            this.listener=new WeakReference<>(listener);
        }
    }

    /**
     * The file is read on a background thread. Result 0 is reported as a finished render with
     * clear true, 1 falls back to renderPage, and 2 (cancelled) reports nothing.
     */
    private class FileLoadTask extends AsyncTask<File, Void, Integer> {
        private RenderTask tile;

        public FileLoadTask(RenderTask tile) {
            this.tile = tile;
        }

        @Override
        protected Integer doInBackground(File... params) {
            return BitmapFileCache.readFromCache(params[0], tile.bitmap, tile.bounds);
        }

        @Override
        protected void onPostExecute(Integer result) {
            switch (result) {
                case 0: {
                    if (handler.listener != null && handler.listener.get()!=null) {
                        handler.listener.get().onPageRendered(tile, true, true);
                    }
                    break;
                }
                case 1: {//磁盘读取失败,重新绘制该页
                    renderPage(tile, true);
                    break;
                }
                case 2: {
                    break;
                }
            }
        }
    }
}
