/*
 * Process-wide singleton that queues AdName downloads onto a pool of three threads. Each queued
 * DownloadTask reads the cache dir back from this same instance. enqueue refuses work when no
 * external cache dir was available at construction.
 */
package app.reader.download;

import android.content.Context;
import android.text.TextUtils;

import app.util.TfUtil;
import app.pdf.viewer.ads.AdItem;
import app.pdf.viewer.ads.AdName;

import java.io.File;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    private static volatile DownloadManager instance;
    private ThreadPoolExecutor executor;
    private String cacheDir;
    private Context context;

    public String getCacheDir() {
        return cacheDir;
    }

    private DownloadManager(Context ctx){
        context = ctx;

        // downloaded zip files are cached in the external cache dir
        File cDir = context.getExternalCacheDir();
        // When the external cache dir is missing, cacheDir stays null and every enqueue returns
        // false.
        if(cDir != null && cDir.exists())
            cacheDir = cDir.getAbsolutePath() + "/.kaiDownload";

        // Core and max size are both 3 and the deque is unbounded, so tasks beyond three wait in
        // the queue rather than being rejected.
        executor = new ThreadPoolExecutor(3, 3,
                1, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }
    /**
     * Double-checked locking on the volatile field; only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public  static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    public boolean enqueue(AdItem item, DownloadListener l){

        boolean ret = false;
        try {
            if(TextUtils.isEmpty(cacheDir)) {
                return false;
            }
            // Only AdName items start a download; other AdItem subtypes, such as AdList, return
            // false.
            if (item instanceof AdName) {
               Runnable task = new DownloadTask(context, (AdName) item, l);
               executor.execute(task);
               ret = true;
            }
        } catch (Exception e) {
            TfUtil.logError(e.getMessage());
        }
        return ret;
    }

}
