/*
 * Watches a directory with android.os.FileObserver and forwards its events to the BaseFileObserver
 * hooks. start returns at once if the path does not exist; otherwise it builds the inner watcher
 * on first use, reuses it on later starts and sets state to 2. stop halts the watcher if one was
 * built and sets state to 1. The inner watcher joins each event's name to the watched directory
 * and dispatches on the event type.
 */
package com.tordania.pdfview.document.common.db.observer;

import java.io.File;

/**
 * Triển khai sử dụng android.os.FileObserver.
 */
public class InotifyFileObserver extends BaseFileObserver {
    private InotifyEventWatcher watcher;

    public InotifyFileObserver(String path, FileObserverListener listener) {
        super(path, listener);
    }

    @Override
    public void start() {
        if (!new File(path).exists()) {
            return;
        }
        // Built only on the first start with an existing path, so calling stop before that only
        // resets state.
        if (watcher == null) {
            watcher = new InotifyEventWatcher(path);
        }
        watcher.startWatching();
        state = 2;
    }

    @Override
    public void stop() {
        if (watcher != null) {
            watcher.stopWatching();
        }
        state = 1;
    }

    private class InotifyEventWatcher extends android.os.FileObserver {
        private String path;

        public InotifyEventWatcher(String watchedPath) {
            // The mask combines the six event bits handled in onEvent.
            super(watchedPath, MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF | MOVE_SELF);
            path = watchedPath;
        }

        @Override
        public void onEvent(int event, String name) {
            // Masking keeps only the six handled bits, so extra flags set on an event do not stop
            // it matching a case, while an event carrying two of the six bits matches no case and
            // is ignored.
            switch (event & (MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF | MOVE_SELF)) {
                case MOVED_FROM:
                    // The name given is relative to the watched directory, so it is resolved
                    // against that directory before being passed to the handlers.
                    onFileMovedFrom(new File(path, name));
                    break;
                case MOVED_TO:
                    onFileMovedTo(new File(path, name));
                    break;
                case CREATE:
                    onFileCreated(new File(path, name));
                    break;
                case DELETE:
                    // Deletion needs only the path, which goes to the listener as a string without
                    // checking the file.
                    onFileDeleted(new File(path, name).getPath());
                    break;
                case DELETE_SELF:
                    // Self events report the watched path rather than the event name.
                    onSelfDeleted(path);
                    break;
                case MOVE_SELF:
                    onSelfMoved(path);
                    break;
            }
        }
    }
}
