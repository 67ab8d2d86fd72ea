/*
 * A process-wide manager that keeps a pending rectangle and tells listeners on two layers when it
 * changes. updateRect merges a whole rectangle or one edge into the pending rectangle. Draw-layer
 * listeners (flag 1) hear about it later, through a single posted RefreshTask that carries only
 * the latest value. Select-layer listeners (flag 2) hear about whole-rectangle updates at once, on
 * the caller's thread. Listeners register through bit flags, and release empties the lists and
 * clears the singleton when the controller detaches.
 */
package com.tordania.pdfview.reader.reader.controller.drawwindow;

import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 绘制回调管理器
 */
public class DrawWindowManager extends BaseController {

    private DrawCallback.DrawFilter filter;
    public static DrawWindowManager instance;

    /**
     * Decodes the layer bitmask used by addListener and removeListener. Bit 1 picks the draw list
     * and bit 2 the select list, so 3 addresses both; for example isDrawLayer(2) is false and
     * isSelectLayer(3) is true.
     */
    public static class LayerFlags {

        public static boolean isDrawLayer(int layerFlags) {
            return (layerFlags & 1) == 1;
        }

        public static boolean isSelectLayer(int layerFlags) {
            return (layerFlags & 2) == 2;
        }
    }

    private DrawWindowManager() {
        bounds = new RectF();
        lastRect = new RectF();
        // The task gets the bounds object itself as its previous rectangle, so every run
        // overwrites bounds with the rectangle it just delivered, and getBounds copies that.
        refreshTask = new RefreshTask(bounds);
    }

    private RectF bounds;

    /**
     * Last rectangle sent to select listeners; updateRect compares against it so an unchanged
     * whole-rectangle update does not notify them again.
     */
    private RectF lastRect;
    /**
     * Reused work rectangles: scratchRect builds the candidate pending rectangle and prevRect
     * carries the old value for select listeners, so no allocation happens per update.
     */
    private RectF scratchRect = new RectF();
    private RectF prevRect = new RectF();

    private void notifySelectListeners(RectF newRect, RectF oldRect) {
        if (selectListeners == null || selectListeners.size() == 0) {
            return;
        }
        // The filter can only adjust the rectangle in place; its boolean result is discarded, and
        // every listener then receives the same adjusted object.
        applyFilter(2, newRect);

        for (DrawCallback callback : selectListeners) {
            callback.onRectChanged(2, newRect, oldRect);
        }
    }

    private RectF applyFilter(int layer, RectF newRect) {
        if (filter != null) filter.onFilter(layer, newRect);
        return newRect;
    }

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls get one object.
     * Once release clears the field, the next call builds a fresh manager.
     */
    public static synchronized DrawWindowManager getInstance() {
        if (instance == null) {
            instance = new DrawWindowManager();
        }
        return instance;
    }

    private CopyOnWriteArrayList<DrawCallback> drawListeners;
    private SparseArray<LinkedList<Object>> layerBuffers = new SparseArray<>();

    private boolean rectsEqual(RectF rect1, RectF rect2) {
        return RectUtils.equalsRect(rect1, rect2);
    }


    /**
     * Coalesces draw-layer updates: newRect holds the latest requested rectangle, and pending
     * stays true from posting until run starts. Several updateRect calls before a run therefore
     * produce one notification carrying the last value.
     */
    private class RefreshTask implements Runnable {
        private boolean pending = false;
        private RectF newRect = new RectF();
        private RectF prevRect;
        private RectF runRect = new RectF();
        private RectF runOldRect = new RectF();

        private RefreshTask(RectF initRect) {
            prevRect = initRect;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public boolean isPending() {
            return pending;
        }

        public RectF getPendingRect() {
            return newRect;
        }

        public void setPendingRect(RectF rect) {
            if (rect == null) {
                return;
            }
            newRect.set(rect);
        }

        @Override
        public void run() {
            // Copies are taken first so later writes to newRect or prevRect cannot change what
            // listeners are handed mid-notification. The old rectangle is the one delivered by the
            // previous run, not any intermediate request.
            runRect.set(newRect);
            runOldRect.set(prevRect);
            prevRect.set(newRect);
            // Cleared before notifying, so an update arriving during notification posts a new
            // refresh.
            setPending(false);
            notifyDrawListeners(runRect, runOldRect);
        }
    }

    /**
     * Lists are created on first add or remove, so the notify methods still treat null as having
     * no listeners.
     */
    private synchronized void ensureSelectListeners() {
        if (selectListeners == null) {
            selectListeners = new CopyOnWriteArrayList<>();
        }
    }

    private synchronized void ensureDrawListeners() {
        if (drawListeners == null) {
            drawListeners = new CopyOnWriteArrayList<>();
        }
    }


    public void removeDrawListener(DrawCallback callback) {
        removeListener(1, callback);
    }

    private RefreshTask refreshTask;

    /**
     * Starts from the pending rectangle. Direction 0 replaces it wholly and also drives select
     * listeners, while 1 to 4 move one edge to the opposite edge of newRect; any other value
     * leaves it unchanged, so nothing is posted. Example: pending (0,0,100,100) with direction 1
     * and newRect.right 30 becomes (30,0,100,100).
     */
    public final void updateRect(View source, int direction, RectF newRect) {
        RectF pendingRect = refreshTask.getPendingRect();
        scratchRect.set(pendingRect);

        boolean select = false;

        switch (direction) {
            case 0:
                scratchRect.set(newRect);
                select = true;
                break;
            case 1:
                scratchRect.left = newRect.right;
                break;
            case 2:
                scratchRect.right = newRect.left;
                break;
            case 3:
                scratchRect.top = newRect.bottom;
                break;
            case 4:
                scratchRect.bottom = newRect.top;
                break;
        }

        // A result equal to what is already pending does nothing at all, including no select
        // notification even if lastRect differs.
        if (!rectsEqual(scratchRect, pendingRect)) {
            refreshTask.setPendingRect(scratchRect);
            // Only one task is queued at a time; a task already waiting will pick up the rectangle
            // just stored.
            if (!refreshTask.isPending()) {
                refreshTask.setPending(true);
                TaskExecutor.getInstance().post(refreshTask);
            }

            // Select listeners are called synchronously here, unlike draw listeners, which hear
            // from the posted task.
            if (select && !rectsEqual(lastRect, scratchRect)) {
                prevRect.set(lastRect);
                lastRect.set(scratchRect);
                notifySelectListeners(scratchRect, prevRect);
            }
        }
    }

    /**
     * Reached from RefreshTask.run on the executor's thread, with that task's private copies.
     */
    private void notifyDrawListeners(RectF newRect, RectF oldRect) {
        if (drawListeners == null || drawListeners.size() == 0) {
            return;
        }
        applyFilter(1, newRect);
        for (DrawCallback callback : drawListeners) {
            callback.onRectChanged(1, newRect, oldRect);
        }
    }

    /**
     * A null listener is ignored. Removal also creates a missing list, so the remove calls never
     * see null.
     */
    public void removeListener(int layer, DrawCallback listener) {
        if (listener == null) return;

        if (LayerFlags.isDrawLayer(layer)) {
            ensureDrawListeners();
            drawListeners.remove(listener);
        }

        if (LayerFlags.isSelectLayer(layer)) {
            ensureSelectListeners();
            selectListeners.remove(listener);
        }
    }

    private CopyOnWriteArrayList<DrawCallback> selectListeners;

    /**
     * Returns copies so callers cannot alter the stored rectangles.
     */
    public RectF getLastRect() {
        return new RectF(lastRect);
    }

    public RectF getBounds() {
        return new RectF(bounds);
    }

    /**
     * Afterwards bounds and lastRect are null and the singleton field is cleared, so this object
     * must not be used again. The refresh task is also passed to the executor's removeCallback.
     */
    public void release() {
        if (drawListeners != null) {
            drawListeners.clear();
        }

        if (selectListeners != null) {
            selectListeners.clear();
        }

        if (layerBuffers != null) {
            layerBuffers.clear();
        }

        bounds = null;
        lastRect = null;

        TaskExecutor.getInstance().removeCallback(refreshTask);
        instance = null;
    }

    public void addDrawListener(DrawCallback listener) {
        addListener(1, listener);
    }

    /**
     * Bit flags pick the lists; a listener already present in a list is not added a second time.
     */
    public void addListener(int layer, DrawCallback listener) {
        if (listener == null) return;
        if (LayerFlags.isDrawLayer(layer)) {
            ensureDrawListeners();
            if (drawListeners.contains(listener)) return;
            drawListeners.add(listener);
        }

        if (LayerFlags.isSelectLayer(layer)) {
            ensureSelectListeners();
            if (selectListeners.contains(listener)) return;
            selectListeners.add(listener);
        }
    }

    /**
     * Detaching the controller releases the shared manager.
     */
    @Override
    protected void onDetach() {
        release();
    }
}
