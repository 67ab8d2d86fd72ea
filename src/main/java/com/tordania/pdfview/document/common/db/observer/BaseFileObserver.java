/*
 * Base for watching a path and turning raw file events into two listener calls, onFileDeleted and
 * onFileChanged. Subclasses implement start and stop and feed events into the protected hooks. A
 * file moved out is reported as a deletion, and a regular file moved in or created is reported as
 * a change tagged with the source from setSource. Events on the watched path itself do nothing by
 * default.
 */
package com.tordania.pdfview.document.common.db.observer;

import java.io.File;

public abstract class BaseFileObserver {
    protected String path;
    protected FileObserverListener listener;
    /**
     * 1 while stopped and 2 while watching, as set by the subclasses' stop and start.
     */
    protected int state = 1;
    protected String sourceId;
    protected String sourceName;

    public BaseFileObserver(String path, FileObserverListener fileObserverListener) {
        this.path = path;
        this.listener = fileObserverListener;
    }

    /**
     * Call before events arrive; until then onFileChanged passes a null source id and name.
     */
    public void setSource(String sourceId, String sourceName) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    public abstract void start();

    public abstract void stop();

    protected void onSelfMoved(String path) {
    }

    protected void onFileMovedFrom(File file) {
        onFileDeleted(file.getAbsolutePath());
    }

    protected void onSelfDeleted(String path) {
    }

    protected void onFileDeleted(String path) {
        this.listener.onFileDeleted(path);
    }

    protected void onFileMovedTo(File file) {
        // Directories moved in are not reported.
        if (file.isFile()) {
            onFileCreated(file);
        }
    }

    protected void onFileCreated(File file) {
        // Re-checked when the event is handled, so a file already removed or not a regular file is
        // not reported as changed.
        if (file.exists() && file.isFile()) {
            this.listener.onFileChanged(this.sourceId, this.sourceName, file.getAbsolutePath());
        }
    }

    public interface FileObserverListener {
        void onFileDeleted(String path);

        void onFileChanged(String sourceId, String sourceName, String path);
    }
}
