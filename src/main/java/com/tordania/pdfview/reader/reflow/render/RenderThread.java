/*
 * Runs reflow work on its own HandlerThread and reports back on the main thread. Callers enqueue
 * messages through the post methods, and dispatch maps each message code to a handler method that
 * drives the ReadMgrSession. Results go back to a ListenerHandler as code 0 (work started), 1
 * (render complete, with the mode in arg1) or 2 (recycle finished). Renders go into a private back
 * buffer whose bitmap is then swapped with the task's. start() must be called before posting, and
 * setCallback before any message is handled, because the handlers send to callbackHandler without
 * a null check.
 */
package com.tordania.pdfview.reader.reflow.render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.reflow.ReflowLocks;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.lang.ref.WeakReference;

public class RenderThread extends HandlerThread implements Handler.Callback {
    private Handler callbackHandler;
    private Handler workHandler;
    static final String logTag = null;

    private ReadMgrSession renderer;
    
    public void setCallback(RenderCallback callback) {
        ListenerHandler l = new ListenerHandler(callback);
        this.callbackHandler = l;
    }
    public void postParams(RenderParams newPage, int rotation) {
        Message m = Message.obtain(getWorkHandler(), 1, rotation, 0, newPage);
        m.sendToTarget();
    }

    /**
     * getLooper blocks until the thread's looper exists and returns null if the thread was never
     * started, so posting before start() fails.
     */
    private Handler getWorkHandler() {
        if (this.workHandler == null) {
            this.workHandler = new Handler(getLooper(), this);
        }
        return this.workHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        dispatch(msg);
        return true;
    }
    
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        this.workHandler = new Handler(getLooper(), this);
    }

    /**
     * Skipped when the session reports isFinished; otherwise the recycle runs on the work thread
     * and is answered with a code 2 message.
     */
    public void requestRecycle() {
        if (this.renderer.isFinished()) {
            return;
        }
        Message.obtain(getWorkHandler(), 7).sendToTarget();
    }

    public void postPage(ScreenIndex frontPage) {
        Message m = Message.obtain(getWorkHandler(), 2, frontPage);
        m.sendToTarget();
    }

    public void postSize(int w, int h) {
        Message m = Message.obtain(getWorkHandler(), 3, w, h);
        m.sendToTarget();
    }

    /**
     * mode follows ReadMgrSession's numbering: 0 is the previous screen, 1 the current and 2 the
     * next.
     */
    public void postRender(RenderTask task, int mode) {
        Message m = Message.obtain(getWorkHandler(), 0, mode, 0, task);
        m.sendToTarget();
    }

    public void postFrame(RenderTask task) {
        Message m = Message.obtain(getWorkHandler(), 4, task);
        m.sendToTarget();
    }

    public void postCachedRender(RenderTask task) {
        Message m = Message.obtain(getWorkHandler(), 5, task);
        m.sendToTarget();
    }

    public void postRendererRelease(ReadMgrSession toClear) {
        Message m = Message.obtain(getWorkHandler(), 6, toClear);
        m.sendToTarget();
    }

    // Delivers render events to the callback on the main thread.
    private static class ListenerHandler extends Handler {
        /**
         * Held weakly so this handler does not keep the listener alive; once the listener is
         * collected, its messages are dropped silently.
         */
        private WeakReference<RenderCallback> listener;
        ListenerHandler(RenderCallback listener) {
            super(Looper.getMainLooper());
            this.listener = new WeakReference<>(listener);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RenderTask task = (RenderTask) msg.obj;
                    if (this.listener != null && this.listener.get() != null) {
                        this.listener.get().onRenderComplete(task.buffer, task.result, msg.arg1);
                        break;
                    }
                    break;

                case 2:
                    if (this.listener != null && this.listener.get() != null) {
                        this.listener.get().onRenderFinished();
                        break;
                    }
                    break;
                case 0:
                    if (this.listener != null && this.listener.get() != null) {
                        this.listener.get().onRenderStart();
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * Created by the caller, then filled in on the work thread with a result and possibly a
     * swapped buffer bitmap, and handed to the main thread in the completion message.
     */
    public static class RenderTask {
        private ReadingTheme settings;
        public cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult result;
        public RenderBuffer buffer;
        public Bitmap bitmap;
        private RectF bounds;

        public RenderTask(RenderBuffer buffer, ReadingTheme settings, Bitmap bitmap, RectF bounds) {
            this.buffer = buffer;
            this.settings = settings;
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }

    public RenderThread(ReadMgrSession renderer) {
        super(RenderThread.class.getSimpleName());
        this.renderer = renderer;
    }
    
    private RenderBuffer backBuffer = null;

    /**
     * Reuses the existing bitmap when its size matches; otherwise recycles it and allocates a new
     * RGB_565 one at 2 bytes per pixel, so 1080 x 1920 takes 4,147,200 bytes. An OutOfMemoryError
     * is only logged and leaves backBuffer null.
     */
    private RenderBuffer ensureBackBuffer(int width, int height) {
        if (this.backBuffer != null && this.backBuffer.getBitmap() != null && (this.backBuffer
                .getBitmap().getWidth() != width || this.backBuffer.getBitmap().getHeight() != height)) {
            this.backBuffer.getBitmap().recycle();
            this.backBuffer = null;
        }
        try {
            if (this.backBuffer == null) {
                Bitmap back_map = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                this.backBuffer = new RenderBuffer(back_map, null);
            }
        } catch (OutOfMemoryError e) {
            Logger.logDebug(logTag, "OOM on creat back_bitmap!");
        }
        return this.backBuffer;
    }

    /**
     * Each of the size, page and params handlers first drops all queued work and notifications, so
     * renders posted before the change are discarded, and then sends code 0 to the listener.
     */
    private void handleSize(int w, int h) {
        cancelPending();
        this.renderer.setSize(w, h);
        Message m = Message.obtain(this.callbackHandler, 0);
        m.sendToTarget();
    }

    private void handlePage(ScreenIndex frontPage) {
        cancelPending();
        this.renderer.setPageBounds(frontPage);
        Message m = Message.obtain(this.callbackHandler, 0);
        m.sendToTarget();
    }

    private void handleParams(RenderParams newParams, int rotation) {
        cancelPending();
        this.renderer.setParamsWithRotation(newParams, rotation);
        Message.obtain(this.callbackHandler, 0).sendToTarget();
    }

    private void handleRecycle() {
        this.renderer.recycle();
        Message.obtain(this.callbackHandler, 2).sendToTarget();
    }

    /**
     * When shift is true, the reflow advances and the next screen is rendered (mode 2); otherwise
     * it steps back and the previous screen is rendered (mode 0).
     */
    private void handleRender(RenderTask task, boolean shift) {
        if (shift) {
            this.renderer.renderPage();
            handleRenderTask(task, 2);
        } else {
            this.renderer.renderNext();
            handleRenderTask(task, 0);
        }
    }

    /**
     * Clears both queues, including notifications already queued for the main thread, so listeners
     * can miss completions of renders that already ran.
     */
    public void cancelPending() {
        if (this.callbackHandler != null) {
            this.callbackHandler.removeCallbacksAndMessages(null);
        }
        if (this.workHandler != null) {
            this.workHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A null task, or a buffer without a live bitmap, is dropped with no completion message. After
     * a successful render the task buffer takes the back buffer's page and bitmap, and the back
     * buffer keeps the old bitmap for the next render, so no pixels are copied. The completion
     * message is sent for RR_ERROR too, with the task buffer unchanged.
     */
    private void handleRenderTask(RenderTask task, int mode) {
        if (task == null || task.buffer.getBitmap() == null || task.buffer.getBitmap().isRecycled()) {
            return;
        }
        ensureBackBuffer(task.buffer.getBitmap().getWidth(), task.buffer.getBitmap().getHeight());

        task.result = this.renderer.renderInto(this.backBuffer, task.settings, task.bitmap, mode);
        if (task.result != cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult.RR_ERROR) {
            // Swap the freshly rendered back buffer into the task's buffer.
            task.buffer.setPage(this.backBuffer.getPage());

            Bitmap bitmap = task.buffer.getBitmap();
            task.buffer.setBitmap(this.backBuffer.getBitmap());
            this.backBuffer.setBitmap(bitmap);
        }
        Message.obtain(this.callbackHandler, 1, mode, 0, task).sendToTarget();
    }

    private void releaseResources() {
        cancelPending();
        synchronized (ReflowLocks.searchLock) {
            if (this.backBuffer != null && this.backBuffer.getBitmap() != null) {
                this.backBuffer.getBitmap().recycle();
                this.backBuffer = null;
            }
        }
    }

    /**
     * Runs on the work thread for each message from the post methods. The codes are 0 render (mode
     * in arg1), 1 params (int in arg1), 2 page, 3 size (w and h), 4 frame, 5 cached render, 6
     * clear the session and quit, and 7 recycle.
     */
    private void dispatch(Message msg) {
        switch (msg.what) {
            case 7:
                handleRecycle();
                break;

            case 3:
                handleSize(msg.arg1, msg.arg2);
                break;

            case 2:
                handlePage((ScreenIndex) msg.obj);
                break;

            case 1:
                handleParams((RenderParams) msg.obj, msg.arg1);
                break;

            // quit discards any messages still queued, so nothing posted after this point is
            // handled.
            case 6:
                ((ReadMgrSession) msg.obj).clear();
                quit();
                break;

            case 5:
                handleRender((RenderTask) msg.obj, true);
                break;

            case 4:
                handleRender((RenderTask) msg.obj, false);
                break;

            // Recycles the back bitmap under ReflowLocks.searchLock, then stops the looper.
            case -1:
                releaseResources();
                quit();
                break;

            case 0:
                handleRenderTask((RenderTask) msg.obj, msg.arg1);
                break;
        }
    }
}
