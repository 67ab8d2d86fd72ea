/*
 * Uses the same start, stop and dispatch scheme as the inotify variant, but built on the package's
 * own FileObserver class. Its mask and cases are written as plain numbers.
 */
package com.tordania.pdfview.document.common.db.observer;

import java.io.File;

/**
 * Triển khai dùng lớp FileObserver riêng của ứng dụng.
 */
public class LegacyFileObserver extends BaseFileObserver {
    private LegacyEventWatcher watcher;

    public LegacyFileObserver(String path, FileObserverListener listener) {
        super(path, listener);
    }

    @Override
    public void start() {
        if (!new File(path).exists()) {
            return;
        }
        if (watcher == null) {
            watcher = new LegacyEventWatcher(path);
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

    private class LegacyEventWatcher extends FileObserver {
        private String path;

        public LegacyEventWatcher(String watchedPath) {
            // 4032 is the sum of the six case values 64, 128, 256, 512, 1024 and 2048, so the same
            // value works as both the watch mask and the switch mask.
            super(watchedPath, 4032);
            path = watchedPath;
        }

        @Override
        public void onEvent(int event, String name) {
            // An event carrying more than one of the six bits matches no case and is ignored.
            switch (event & 4032) {
                case 64:
                    // Unlike the inotify variant, the name is wrapped as given rather than joined
                    // to the watched path, so the handlers receive whatever path form the package
                    // FileObserver reports.
                    onFileMovedFrom(new File(name));
                    break;
                case 128:
                    onFileMovedTo(new File(name));
                    break;
                case 256:
                    onFileCreated(new File(name));
                    break;
                case 512:
                    onFileDeleted(name);
                    break;
                case 1024:
                    onSelfDeleted(path);
                    break;
                case 2048:
                    onSelfMoved(path);
                    break;
            }
        }
    }
}
