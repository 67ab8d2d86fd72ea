/*
 * Checks for and downloads a classifier model, reporting progress to an optional DownloadListener.
 * update resets the force flag and runs checkUpdate, which stops without a network connection,
 * with little free space, or on the main thread, and otherwise calls tryUpdate with two retries.
 * tryUpdate builds the pending-model map from an embedded JSON list, tags the matching entry with
 * its file extension and downloads it, backing off between retries. pendingModels, shared with the
 * download callbacks, records whether each model's file has arrived; onDownloaded and
 * onDownloadError update it and decide which notifications go out.
 */
package app.scan.model;

import android.content.Context;

import app.classifier.Models.ModelType;
import app.pdf.viewer.ads.AdList;
import app.pdf.viewer.ads.AdName;
import app.reader.download.DownloadListener;
import app.reader.download.DownloadManager;
import app.reader.download.DownloadState;
import app.reader.download.DownloadTask;
import app.scan.App;
import app.util.NetworkUtil;
import app.util.TfUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

public class ModelUpdater {

    /**
     * Context captured at construction; used for the download task and the directory from
     * TfUtil.getSoDir, while update takes its own context argument.
     */
    private Context context;
    /**
     * Model entry to download mapped to whether its file has arrived; rebuilt on every tryUpdate
     * attempt and holding at most one entry.
     */
    private HashMap<AdName, Boolean> pendingModels;
    /**
     * Client listener, package-visible so ModelDownloadListener can forward to it; every use
     * checks it for null first.
     */
    DownloadListener callback;
    /**
     * Internal listener wrapping this updater, created once by downloadModel and told onComplete
     * when every pending model is marked downloaded.
     */
    private DownloadListener downloadListener;
    private boolean forceUpdate = false;

    public ModelUpdater(Context context) {
        this.context = context;
    }

    /**
     * Parses the embedded model list with Gson and keeps the first entry whose name equals
     * modelType.toString(), marked as not yet downloaded; with no match the map comes back empty.
     */
    private HashMap<AdName, Boolean> loadModelMap(Context context, ModelType modelType) {
        HashMap<AdName, Boolean> cache = new HashMap<>();
        String modelsJson = "{\"Status\": \"OK\",\"Data\": [{\"ID\": 3,\"Name\": \"rect_detection\",\"Msg\": \"四边形检测\",\"Ctime\": \"2018-11-20T17:49:06Z\"}]}";
        AdList adList = new Gson()
                .fromJson(modelsJson, AdList.class);
        for (AdName name : adList.getItems()) {
            if (modelType.toString().equals(name.getName())) {
                cache.put(name, false);
                break;
            }
        }
        return cache;
    }

    /**
     * Checks for a model update in the current thread.
     *
     * @return the resulting download state
     */
    private synchronized DownloadState checkUpdate(Context context, ModelType modelType) {
        DownloadState state;
        long kb = TfUtil.availableSpaceMb(TfUtil.getModelDir(context));
        boolean isLessMemory = kb < 50L;
        boolean isEnabled = NetworkUtil.isWifiConnected(context) || App.isReady();
        // No network connection at all, or free space under 50 for the model directory, ends the
        // check with NET_STATE_ERROR; the Wi-Fi or ready state is only written to the log.
        if (!NetworkUtil.isNetworkConnected(context) || isLessMemory) {
            TfUtil.logError("Current network state is not wifi or storage is no capacity, ignore model update check." + "(" + isEnabled + ", " + isLessMemory + ")");
            notifyNetworkError();
            state = DownloadState.NET_STATE_ERROR;
        } else {
            // Downloads must run off the main thread; on it the check stops with
            // STATE_THREAD_EXCEPTION and reports that to the callback.
            if (TfUtil.isMainThread()) {
                state = DownloadState.STATE_THREAD_EXCEPTION;
                TfUtil.logError("do not check model in main thread!!!");
                if (callback != null) {
                    callback.onFailure("NetworkError", DownloadState.STATE_THREAD_EXCEPTION);
                }
            } else {
                // A count of 2 allows up to three attempts in total, at counts 2, 1 and 0.
                state = tryUpdate(context, modelType, 2);
            }
        }
        return state;
    }

    /**
     * Each call resets forceUpdate, so the download goes through startUpdate on the calling
     * thread.
     */
    public DownloadState update(Context context, ModelType modelType) {
        forceUpdate = false;
        return checkUpdate(context, modelType);
    }

    private void notifyNetworkError() {
        if (callback != null) {
            callback.onFailure("NetworkError", DownloadState.NET_STATE_ERROR);
        }
    }


    /**
     * Runs one attempt and, on any exception, waits and recurses with count - 1 until count
     * reaches 0; the state of the last attempt is returned.
     */
    private DownloadState tryUpdate(Context context, ModelType modelType, int count) {
        DownloadState state = DownloadState.STATE_DEFAULT;
        try {
            pendingModels = loadModelMap(context, modelType);
            if (pendingModels != null) {
                // An empty map means no listed model matches the type, which is reported as
                // onComplete with nothing downloaded.
                if (pendingModels.keySet().size() == 0) {
                    if (this.callback != null) {
                        this.callback.onComplete();
                    }
                } else {

                    AdName name = null;
                    // Only the first key is taken, which is the sole entry; its extension comes
                    // from ModelUrls, for example tflite for SCAN_DETECT.
                    for (Iterator<AdName> iterator = pendingModels.keySet().iterator(); iterator.hasNext(); ) {
                        name = iterator.next();
                        name.setFileExtension(ModelUrls.getFileExtension(modelType));
                        break;
                    }
                    // startUpdate downloads in this thread and returns the task's state; the other
                    // branch queues the model on DownloadManager and leaves the state at
                    // STATE_DEFAULT.
                    if (!forceUpdate) {
                        state = startUpdate(name, forceUpdate);
                        TfUtil.logDebug(modelType.toString() + " update model result: " + state);
                    } else {
                        downloadModel(name);
                    }
                }
            }
        } catch (Exception ex) {
            // JSON and I/O failures are mapped to the API and I/O error states and reported on
            // every attempt; any other exception only leads to the retry below.
            int sleep;
            if (ex instanceof JSONException) {
                state = DownloadState.STATE_SER_API_ERR;
                if (callback != null) {
                    callback.onFailure("NetworkError", state);
                }
            } else if (ex instanceof IOException) {
                state = DownloadState.STATE_SER_IO_ERR;
                if (callback != null) {
                    callback.onFailure("NetworkError", state);
                }
            }
            // the wait gets longer as fewer retries remain
            sleep = 4000 - count * 1000;
            // Only a count of 4 or more makes the wait non-positive; starting from update, count 2
            // waits 2000 ms and count 1 waits 3000 ms.
            if (sleep <= 0) {
                sleep = 1000;
            }
            // At count 0 there is no wait and no retry, so the state set above is final.
            if (count > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TfUtil.logDebug("Model update failed, retry again after(" + sleep + "ms)! " + ex.toString());
                state = tryUpdate(context, modelType, count - 1);
            }
        }
        return state;
    }

    /**
     * @param name file name of downloaded model
     */
    void onDownloaded(String name) {
        // Marks the entry whose name matches the downloaded file as arrived; a name with no
        // matching entry changes nothing.
        if (pendingModels != null) {
            for (Iterator<AdName> iterator = pendingModels.keySet().iterator(); iterator.hasNext(); ) {
                AdName key = iterator.next();
                if (key.getName().equals(name)) {
                    pendingModels.put(key, true);
                    break;
                }
            }
        }
        // Completion needs every entry to be true, and it stays true when pendingModels is null;
        // for example, the single pending entry marked just above completes at once.
        boolean allDownloaded = true;
        if (pendingModels != null) {
            Iterator<AdName> iterator = pendingModels.keySet().iterator();
            while (iterator.hasNext()) {
                AdName key = iterator.next();
                if (!pendingModels.get(key))
                    allDownloaded = false;
            }
        }
        // The internal listener forwards onComplete on to the client callback.
        if (allDownloaded && this.downloadListener != null) {
            this.downloadListener.onComplete();
        }
    }

    /**
     * Handles a failed download by checking whether a file of that name is already in the
     * directory from TfUtil.getSoDir.
     */
    void onDownloadError(String name, DownloadState state) {
        if (pendingModels != null) {
            Iterator<AdName> iterator = pendingModels.keySet().iterator();
            while (iterator.hasNext()) {
                AdName key = iterator.next();
                if (key.getName().equals(name)) {
                    pendingModels.put(key, false);
                    break;
                }
            }
        }
        File soDir = TfUtil.getSoDir(context);
        boolean signal = true;
        // signal stays true unless a file with exactly this name is found in that directory.
        if (soDir == null || soDir.listFiles().length <= 0) {
            signal = true;
        } else {
            File[] fileList = soDir.listFiles();
            for (File file : fileList) {
                if (file.getName().equals(name)) {
                    signal = false;
                }
            }
        }
        // With no matching file, every file in the directory is scheduled by File.deleteOnExit for
        // deletion when the virtual machine exits.
        if (signal) {
            if (soDir != null && soDir.listFiles().length > 0) {
                File[] fileList = soDir.listFiles();
                for (File file : fileList) {
                    file.deleteOnExit();
                }
            }
        } else {
            // A matching file counts as downloaded: its entry is set true and the callback
            // receives onSuccess.
            if (pendingModels != null) {
                Iterator<AdName> iterator = pendingModels.keySet().iterator();
                while (iterator.hasNext()) {
                    AdName key = iterator.next();
                    if (key.getName().equals(name)) {
                        pendingModels.put(key, true);
                        break;
                    }
                }
            }

            if (null != callback) {
                callback.onSuccess(name);
            }
        }
        // Whichever branch ran, the callback then receives onFailure with the state from the
        // download.
        if (callback != null) {
            callback.onFailure("NetworkError", state);
        }
    }

    /**
     * Queues the model on the shared DownloadManager, obtained with App's context, creating the
     * listener once and reusing it afterwards.
     */
    private void downloadModel(AdName ad) {
        if (downloadListener == null) {
            downloadListener = new ModelDownloadListener(this);
        }
        DownloadManager.getInstance(App.getContext()).enqueue(ad, downloadListener);
    }

    /**
     * Runs a DownloadTask on the calling thread and returns the state its download reports.
     */
    private DownloadState startUpdate(AdName adName, boolean force) {
        return new DownloadTask(context, adName, downloadListener).download();
    }

}
