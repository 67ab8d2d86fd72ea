/*
 * Shared reader UI state: flags such as full screen, night mode, hidden controls, animation,
 * gesture selection and annotation mode, plus numbered task groups that wait for those flags to
 * change. Callers register a Runnable in a group. When a setter changes its flag, runQueue posts
 * every task in that group to the main thread without removing it, so each task runs again on
 * every later change until it is removed. Group numbers tie setters to queues: 3 for hidden and
 * scroll sync, 5 for animation and retry, 6 for night mode and suspended tasks, 7 for the panel
 * and 9 for annotations. The queue map has its own lock, and busy is the only atomic flag.
 */
package com.tordania.pdfview.reader.state;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tordania.pdfview.reader.cache.CacheFiles;
import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.settings.ReaderSettings;
import com.tordania.pdfview.share.util.TaskExecutor;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReaderState extends BaseController {
    /**
     * onDetach clears this, so the next getInstance call returns a fresh object with default flags
     * and empty queues.
     */
    private static ReaderState instance;
    private boolean fullscreen;
    private boolean nightMode;
    private boolean panelVisible;
    private boolean suspended;
    private boolean pendingLayout;
    /**
     * Every queued task is posted to the main looper, whichever thread ran the setter.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is package-visible so that ResetFlagTask can clear it. It stays set for one second
     * after setLockedDelayed changes the lock.
     */
    AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Maps a group number to its tasks. A group's list is created on first enqueue and afterwards
     * only emptied, never removed. The map also serves as the lock for all queue access.
     */
    private final SparseArray<List<Runnable>> taskQueues = new SparseArray<>();
    private boolean locked = false;
    private boolean enabled = true;
    private boolean hidden = false;
    private boolean idle = false;
    private boolean inAnimation = false;
    private ReadRecord pageLayout = null;
    private boolean firstRun = true;

    /**
     * This removes one occurrence of the task and also cancels any pending post of it, so a task
     * already handed over by runQueue does not run. A task that is not in the group is a no-op.
     */
    private final void removeTask(int group, Runnable r) {
        synchronized (this.taskQueues) {
            List<Runnable> queue = this.taskQueues.get(group);
            if (queue != null && !queue.isEmpty() && queue.contains(r)) {
                if (queue.remove(r)) {
                    this.mainHandler.removeCallbacks(r);
                }
            }
        }
    }

    public static synchronized ReaderState getInstance() {
        if (instance == null) {
            instance = new ReaderState();
        }
        return instance;
    }

    @Override
    protected void onDetach() {
        // This drops every pending post on the main handler, including tasks reposted by runQueue,
        // and then clears the shared instance.
        this.mainHandler.removeCallbacksAndMessages(null);
        instance = null;
    }

    public ReaderSettings getReaderState() {
        return ReaderSettings.create();
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setNightMode(boolean value) {
        if (this.nightMode != value) {
            this.nightMode = value;
            // Group 6 runs only on a real change, so setting the same value twice does not repeat
            // the tasks.
            runQueue(6);
        }
    }

    public void setPendingLayout(boolean pending) {
        this.pendingLayout = pending;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    public boolean isPageMode() {
        return getReaderState().getBgMode() == ReadingTheme.BG_MODE_NIGHT;
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    /**
     * These tasks share group 6 with night mode, so they run when night mode flips. setSuspended
     * itself runs no group.
     */
    public void postOnSuspended(Runnable r) {
        enqueue(6, -1, r);
    }

    /**
     * These tasks share group 3 with the scroll sync listeners, so they run on every hidden change
     * and are taken out with removeScrollSyncListener.
     */
    public void postOnHidden(Runnable r) {
        enqueue(3, -1, r);
    }

    /**
     * Removes the task from group 0, which is where postAtIndex and postImmediate put their tasks.
     */
    public void removeCallback(Runnable r) {
        removeTask(0, r);
    }

    public void setLockedDelayed(boolean value) {
        // The call is ignored while disabled, during the one-second window after an accepted
        // change, or when the value is unchanged. Example: of two calls at 0 ms and 500 ms, the
        // second is dropped. Once ResetFlagTask runs at 1000 ms, a new change goes through and
        // runs group 0 again.
        if (this.enabled && !this.busy.get() && this.locked != value) {
            this.busy.set(true);
            this.locked = value;
            runQueue(0);
            TaskExecutor.getInstance().postDelayed(new ResetFlagTask(this), 1000L);
        }
    }

    /**
     * This sets the same flag as setFullScreen but runs no group, so the mode switch listeners are
     * not told.
     */
    public void setFullscreenFlag(boolean value) {
        this.fullscreen = value;
    }

    public void setInAnimation(boolean animating) {
        if (this.inAnimation != animating) {
            this.inAnimation = animating;
            runQueue(5);
        }
    }

    public boolean isInAnimation() {
        return this.inAnimation;
    }

    public void setSuspended(boolean value) {
        this.suspended = value;
    }

    public void setHidden(boolean value) {
        if (this.hidden != value) {
            this.hidden = value;
            runQueue(3);
        }
    }

    public void postOnPanel(Runnable r) {
        enqueue(7, -1, r);
    }

    /**
     * A negative index appends the task. Otherwise the task is inserted at that position, which
     * must lie between 0 and the list size or ArrayList.add throws IndexOutOfBoundsException. The
     * same task may sit in a group more than once.
     */
    private final void enqueue(int group, int index, Runnable r) {
        synchronized (this.taskQueues) {
            List<Runnable> queue = this.taskQueues.get(group);
            if (queue == null) {
                queue = new ArrayList<>();
                this.taskQueues.put(group, queue);
            }
            if (index < 0) {
                queue.add(r);
            } else {
                queue.add(index, r);
            }
        }
    }

    /**
     * Appends to the end of group 0, so the task runs only when group 0 next runs, not right away.
     */
    public void postImmediate(Runnable r) {
        postAtIndex(-1, r);
    }

    public boolean isPendingLayout() {
        return this.pendingLayout;
    }

    /**
     * Unlike the other setters, this runs group 7 on every call, even when the value is unchanged.
     */
    public void setPanelVisible(boolean visible) {
        this.panelVisible = visible;
        runQueue(7);
    }

    public boolean isPanelVisible() {
        return this.panelVisible;
    }

    public void removePanelTask(Runnable r) {
        removeTask(7, r);
    }

    public void removeSuspendedTask(Runnable r) {
        removeTask(6, r);
    }

    /**
     * Empties the group but leaves any tasks already posted to the handler to run.
     */
    private void clearQueue(int group) {
        synchronized (this.taskQueues) {
            List<Runnable> queue = this.taskQueues.get(group);
            if (queue != null && !queue.isEmpty()) {
                queue.clear();
            }
        }
    }

    /**
     * Calling removeCallbacks before post keeps at most one pending post per task, even when the
     * group runs twice before the main thread catches up or holds the same task twice. Posting
     * rather than calling runs the tasks on the main thread and outside the lock.
     */
    private final void runQueue(int group) {
        synchronized (this.taskQueues) {
            List<Runnable> queue = this.taskQueues.get(group);
            if (queue != null && !queue.isEmpty()) {
                for (Runnable r : queue) {
                    this.mainHandler.removeCallbacks(r);
                    this.mainHandler.post(r);
                }
            }
        }
    }

    public void flushLayoutTasks() {
        runQueue(2);
    }

    /**
     * Empties group 5, which also drops the scroll sync retry listeners and the tasks added
     * through postInAnimation.
     */
    public void clearSecondaryTasks() {
        clearQueue(5);
    }

    public void postInAnimation(Runnable r) {
        enqueue(5, -1, r);
    }

    /**
     * A task inserted at index 0 is posted first the next time group 0 runs.
     */
    public void postAtIndex(int index, Runnable r) {
        enqueue(0, index, r);
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * The record is loaded once for the current document path and then cached. A null result is
     * loaded again on the next call.
     */
    public ReadRecord getPageLayout() {
        if (this.pageLayout == null) {
            this.pageLayout = CacheFiles.loadRecord(DocumentManager.getInstance().getPath());
        }
        return this.pageLayout;
    }

    public boolean isFirstRun() {
        return this.firstRun;
    }

    public boolean isIdle() {
        // True only when the controls are shown and night mode is off.
        return !isHidden() && !isNightMode();
    }

    public void markNotFirstRun() {
        this.firstRun = false;
    }

    public void clearPendingLayout() {
        this.pendingLayout = false;
    }

    // Groups 1 full screen, 4 gesture selection, 8 position (besides those above).
    private boolean gestureSelected;
    private boolean annotationOn;
    private boolean selecting;
    private boolean toolAppLaunched;
    private boolean saveAsShowing;
    private boolean finishRequested;

    /** Full screen hides the tool bars; the attached views rearrange on each change. */
    public void setFullScreen(boolean value) {
        if (this.fullscreen != value) {
            this.fullscreen = value;
            runQueue(1);
        }
    }

    public boolean isFullScreen() {
        return this.fullscreen;
    }

    public boolean isToolbarShown() {
        return !this.fullscreen;
    }

    /**
     * Mode switch listeners stay registered and run after every setFullScreen change until they
     * are removed.
     */
    public void addModeSwitchListener(Runnable r) {
        enqueue(1, -1, r);
    }

    public void removeModeSwitchListener(Runnable r) {
        removeTask(1, r);
    }

    /**
     * The render layers report a drawn page (while not full screen): the tasks waiting for it run.
     * This is not the reading lock that isLocked reports and that turns text selection off.
     */
    public void setLocked(boolean value) {
        if (this.pageDrawn != value) {
            this.pageDrawn = value;
            runQueue(0);
        }
    }

    private boolean pageDrawn;

    /**
     * Reads the same hidden flag as isHidden.
     */
    public boolean isControlsHidden() {
        return this.hidden;
    }

    public void addScrollSyncListener(Runnable r) {
        enqueue(3, -1, r);
    }

    public void removeScrollSyncListener(Runnable r) {
        removeTask(3, r);
    }

    public void addScrollSyncRetryListener(Runnable r) {
        enqueue(5, -1, r);
    }

    public void removeScrollSyncRetryListener(Runnable r) {
        removeTask(5, r);
    }

    public void addApplyPositionListener(Runnable r) {
        enqueue(8, -1, r);
    }

    public void removeApplyPositionListener(Runnable r) {
        removeTask(8, r);
    }

    /** The page shown now, as the read manager reports it; 0 before a document is shown. */
    public int getCurrentPage() {
        OverlayManager overlays = OverlayManager.getInstance();
        // Any missing link in the overlay, render logic or read manager chain gives 0 instead of a
        // NullPointerException.
        if (overlays.getOverlay() == null || overlays.getOverlay().getRenderLogic() == null
                || overlays.getOverlay().getRenderLogic().getReadMgr() == null) {
            return 0;
        }
        return overlays.getOverlay().getRenderLogic().getReadMgr().getCurrentPage();
    }

    /** Tells the listeners that the shown position moved, e.g. after a jump. */
    public void notifyPositionChanged() {
        runQueue(8);
    }

    public void setGestureSelected(boolean value) {
        if (this.gestureSelected != value) {
            this.gestureSelected = value;
            runQueue(4);
        }
    }

    public boolean isGestureSelected() {
        return this.gestureSelected;
    }

    public boolean isGestureHidden() {
        return this.hidden;
    }

    public void addGestureListener(Runnable r) {
        enqueue(4, -1, r);
    }

    public boolean isGestureOn() {
        return this.gestureSelected;
    }

    /**
     * Group 9 runs only on a change. isEditMode also reports true while selecting.
     */
    public void setAnnotationActive(boolean value) {
        if (this.annotationOn != value) {
            this.annotationOn = value;
            runQueue(9);
        }
    }

    public boolean isAnnotationOn() {
        return this.annotationOn;
    }

    public void addAnnotationListener(Runnable r) {
        enqueue(9, -1, r);
    }

    public boolean isEditMode() {
        return this.annotationOn || this.selecting;
    }

    /**
     * This runs no group, so annotation listeners are not told about selection changes. isEditMode
     * sees the new value on its next read.
     */
    public void setSelecting(boolean value) {
        this.selecting = value;
    }

    /** Nothing in the reader reads which tool is selected. */
    public void setToolSelected(boolean value) {
    }

    public void setToolAppLaunched(boolean value) {
        this.toolAppLaunched = value;
    }

    public void setSaveAsShowing(boolean value) {
        this.saveAsShowing = value;
    }

    /** Nothing in the reader waits on a pending save as. */
    public void setSaveAsPending(boolean value) {
    }

    /** A pause while another screen of ours (save as, a tool app) is in front is not leaving. */
    public boolean isPauseHandled() {
        return this.saveAsShowing || this.toolAppLaunched;
    }

    /**
     * This only sets a flag, which stays set until clearFinishRequest is called.
     */
    public void requestFinish() {
        this.finishRequested = true;
    }

    public boolean isFinishRequested() {
        return this.finishRequested;
    }

    public void clearFinishRequest() {
        this.finishRequested = false;
    }

    /**
     * Returns false while DocumentManager reports loading, even if a document object already
     * exists.
     */
    public boolean isDocumentLoaded() {
        return DocumentManager.getInstance().getDocument() != null && !DocumentManager.getInstance().isLoading();
    }

    public void release() {
        detach(true);
    }
}
