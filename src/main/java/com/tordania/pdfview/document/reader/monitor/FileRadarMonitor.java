/*
 * Watches the folders named in the server radar config and records each supported document that
 * changes there as a recent-file entry. start rebuilds the set of observers from
 * RadarConfigLoader, one per relative path under external storage, and starts them. stop halts and
 * clears them and cancels a pending refreshTask. Observers call back onFileChanged, which filters
 * by document type, the pause flag and the one-shot ignore marker before saving a FileRadarRecord.
 */
package com.tordania.pdfview.document.reader.monitor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tordania.pdfview.document.common.db.observer.BaseFileObserver;
import com.tordania.pdfview.document.common.db.observer.InotifyFileObserver;
import com.tordania.pdfview.document.common.db.observer.LegacyFileObserver;
import com.tordania.pdfview.document.radar.RecentRecordStore;
import com.tordania.pdfview.document.data.server.RadarConfigLoader;
import com.tordania.pdfview.document.data.server.RadarState;
import com.tordania.pdfview.document.entites.DocumentTypes;
import com.tordania.pdfview.document.entites.FileRadarRecord;
import com.tordania.pdfview.document.entites.ScanPathEntry;

import editors.ads.crypto.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class FileRadarMonitor implements FileWatcher, BaseFileObserver.FileObserverListener{

    /**
     * Resolved once at class load; observer paths are this root plus each entry's relative path,
     * so relative paths need a leading slash.
     */
    private static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Kept from the last config that loaded; a failed load leaves the previous value in place.
     */
    private String tipsType;
    private Context context;
    /**
     * Keyed by relative path; holds only observers that start created and that have not been
     * stopped since.
     */
    private HashMap<String, BaseFileObserver> observers;
    private Handler mainHandler;

    private Runnable refreshTask = new RefreshTask(this);

    private boolean hasObservers() {
        return this.observers != null && !this.observers.isEmpty();
    }

    private void stopAndClearObservers(){
        if(this.observers != null && !this.observers.isEmpty()){
            Iterator iterator = this.observers.keySet().iterator();

            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                BaseFileObserver observer = this.observers.get(path);
                observer.stop();
            }

            this.observers.clear();
        }
    }

    private PowerManager powerManager;

    public FileRadarMonitor(Context context) {
        this.context = context;
        observers = new HashMap();
        mainHandler = new Handler(Looper.getMainLooper());
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }



    @Override
    public void start() {
        // Stopping first means a repeated start never leaves earlier observers running.
        stop();
        //读取配置
        ScanPathEntry[] files = null;
        try {
            RadarConfigLoader.RadarConfig config = RadarConfigLoader.loadRadarConfig();
            if (config != null) {
                files = config.files;
                tipsType = config.tipsType;
            }
        } catch (Exception e) { }
        if(files != null && files.length >= 1) {
            for (ScanPathEntry file : files) {
                // Android 6.0 (API 23) exactly gets the inotify-based observer; every other
                // version uses the legacy one.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    observers.put(file.relativePath, new InotifyFileObserver(EXTERNAL_ROOT + file.relativePath, this));
                } else {
                    observers.put(file.relativePath, new LegacyFileObserver(EXTERNAL_ROOT + file.relativePath, this));
                }
                // A duplicate relative path has already replaced the earlier observer by this
                // point, and none has been started yet, so only the last one runs.
                observers.get(file.relativePath).setSource(file.sourceId, file.sourceName);
            }

            // Observers are started only after all of them are created.
            Iterator iterator = this.observers.keySet().iterator();

            while(iterator.hasNext()) {
                String path = (String)iterator.next();
                BaseFileObserver observer = this.observers.get(path);
                observer.start();
            }
        }
    }

    @Override
    public void stop() {
        if(hasObservers()){
            this.stopAndClearObservers();
        }
        // Removes a queued refreshTask, so a restart scheduled before stop does not run
        // afterwards.
        mainHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void restart() {
        this.start();
    }


    @Override
    public void onFileChanged(String nameType, String title, String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                StringUtils.getExtension(path);
            }
        } catch (Throwable e) { }

        // Files whose type DocumentTypes does not support are dropped before any preference is
        // read.
        if (!DocumentTypes.isSupportedDocument(path)) {
            return;
        }

        // 暂停或忽略文件，不统计
        if (RadarState.isPaused() || RadarState.isIgnoredPath(path)) {
            // An ignore marker matching this path is consumed by isIgnoredPath, so only the first
            // change after it is skipped.
            return;
        }

        // Records the change time from the system clock and the file name taken from the path.
        RecentRecordStore.saveRecord(context, new FileRadarRecord(nameType, title, StringUtils.getFileName(path),true, path, new Date().getTime()), true);

    }

    @Override
    public void onFileDeleted(String s) {

    }
}
