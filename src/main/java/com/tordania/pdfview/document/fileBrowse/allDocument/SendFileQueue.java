/*
 * Holds one process-wide queue of file paths waiting to be sent over Wi-Fi. Paths are added and
 * removed as files are picked. openWifiShare then passes a copy of the queue to the send screen
 * and empties it, and entries stay unique and in the order they were added.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.content.Context;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.analytics.EventTracker;

import editors.ads.crypto.FileCopier;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendFileQueue {

    private volatile static SendFileQueue instance;
    private Queue<String> pendingPaths = new ConcurrentLinkedQueue<>();

    private SendFileQueue() {
    }

    /**
     * In this double-checked locking, the volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static SendFileQueue getInstance() {
        if (instance == null) {
            synchronized (SendFileQueue.class) {
                if (instance == null) {
                    instance = new SendFileQueue();
                }
            }
        }
        return instance;
    }

    public void addPath(String path) {
        // A path is queued only if its file exists and it is not already present, so adding the
        // same path twice leaves one entry.
        if (FileCopier.fileExists(path) && !this.pendingPaths.contains(path)) {
            this.pendingPaths.add(path);
        }
    }

    public void removePath(String path) {
        // A path is removed only while its file still exists on disk.
        if (!FileCopier.fileExists(path)) {
            return;
        }
        this.pendingPaths.remove(path);
    }

    public ArrayList<String> getPaths() {
        // Returns a new list, so later changes to the queue do not alter what the caller holds.
        ArrayList<String> queueList = new ArrayList<>(this.pendingPaths.size());

        if (this.pendingPaths.isEmpty()) {
            return queueList;
        } else {
            queueList.addAll(this.pendingPaths);

            return queueList;
        }
    }

    public void clear() {
        this.pendingPaths.clear();
    }

    public void release() {
        this.pendingPaths.clear();
        this.pendingPaths = null;
        instance = null;
    }

    public void openWifiShare(Context context) {
        EventTracker.getInstance().onQuickShareSource("tool");

        ArrayList<String> paths = getPaths();
        ARouter.getInstance().build("/wifi/wifiShare/WifiSendActivity")
                .withStringArrayList("EXTRA_FILE_PATHS",paths).withTransition(R.anim.file_redar_activity_anim_enter,
                R.anim.file_redar_activity_anim_exit).navigation(context);
        // Clearing after navigation does not affect the send screen, because that screen received
        // the copy built above.
        clear();
    }
}
