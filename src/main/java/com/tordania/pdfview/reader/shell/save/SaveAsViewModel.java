/*
 * Holds the save-as state behind SaveAsFragment and writes the open document. Settings are loaded
 * from and persisted through SaveAsUtils, and every read refreshes cachePath from the open
 * document. Background work runs on the IO pool, delivers results on the main thread and is
 * tracked in one CompositeDisposable that cancelTasks clears. As a SaveCallback it turns save
 * events into progressLiveData and fileNameLiveData values. The isSaving flag gates doSave and
 * onFileReady: doSave writes straight to the folder for type 5004, or to a cache file for
 * 5000–5003, which onFileReady then hands to an upload service.
 */
package com.tordania.pdfview.reader.shell.save;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.save.apps.core.target.builder.SaveTargetBuilder;
import com.tordania.pdfview.reader.shell.save.callback.SaveCallback;
import com.tordania.pdfview.reader.shell.save.callback.SaveCallbackAdapter;
import com.tordania.pdfview.reader.shell.save.cloud.naming.DropboxNameResolver;
import com.tordania.pdfview.reader.shell.save.cloud.naming.GoogleDriveNameResolver;
import com.tordania.pdfview.reader.shell.save.cloud.naming.OneDriveNameResolver;
import com.tordania.pdfview.reader.shell.save.cloud.naming.WpsNameResolver;
import com.tordania.pdfview.reader.shell.save.reader.core.lister.DropboxFolderLister;
import com.tordania.pdfview.reader.shell.save.reader.core.lister.GoogleDriveFolderLister;
import com.tordania.pdfview.reader.shell.save.reader.core.lister.OneDriveFolderLister;
import com.tordania.pdfview.reader.shell.save.reader.core.lister.WpsFolderLister;
import com.tordania.pdfview.reader.shell.save.reader.core.writer.WriterHelper;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.config.AppPaths;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SaveAsViewModel extends AndroidViewModel implements SaveCallback {
    private static final String TAG = "SaveAsViewModel";
    /**
     * Remote saves write their temporary copy here before upload.
     */
    private final String cacheDir = AppPaths.appDir + File.separator + "Cache";

    private List<Future> runningTasks;
    private File savedFile;
    /**
     * Wraps this view model. doSave registers it as the document's save listener, and onCleared
     * drops it.
     */
    private SaveCallbackAdapter listener = new SaveCallbackAdapter(this);
    /**
     * Bound to the name input. The fragment's setFileName writes it together with
     * settings.cacheName.
     */
    public ObservableField<String> fileNameField;
    public ObservableBoolean isLocalSave;
    public ObservableBoolean canSave;

    /**
     * Receives null after an upload service starts, or a name passed through postFileNameChange;
     * the fragment observes it with SaveAsFinishObserver.
     */
    private MutableLiveData<String> fileNameLiveData;
    /**
     * Holds 0 at onBegin and the callback values during a save. It is -1 when a finished file
     * arrives after the save was stopped, and null when the type has no upload intent.
     */
    MutableLiveData<Integer> progressLiveData;

    private io.reactivex.functions.Consumer<Throwable> errorConsumer;
    private SaveParam saveSettings;
    /**
     * Gates doSave and onFileReady. The fragment sets it before a save, and stopSave and the
     * fragment's failure paths clear it.
     */
    private AtomicBoolean isSaving;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private WriterHelper writerHelper;

    private DropboxFolderLister dropboxLister;
    private GoogleDriveFolderLister googleDriveLister;
    private OneDriveFolderLister oneDriveLister;
    private WpsFolderLister wpsLister;
    private DropboxNameResolver dropboxNameResolver;
    private GoogleDriveNameResolver googleDriveNameResolver;
    private OneDriveNameResolver oneDriveNameResolver;
    private WpsNameResolver wpsNameResolver;

    public SaveAsViewModel(Application application) {
        super(application);
        initFields();
    }

    private void postFileName(String name) {
        fileNameLiveData.postValue(name);
    }

    /**
     * Makes the app directory the destination, as type 5004 with the default label. The result
     * replaces any previous settings and is persisted at once as the default.
     */
    private void createDefaultSettings() {
        saveSettings = new SaveParam();
        saveSettings.rootDir = getApplication().getString(R.string.public_pdf_save_as_local_file_default);
        saveSettings.dstPath = AppPaths.appDir;
        saveSettings.type = 5004;
        SaveAsUtils.setDefaultSaveParam(saveSettings);
    }

    /**
     * Pre-creates the cache file; an IOException is only printed, and saveAs still runs
     * afterwards.
     */
    private void ensureSavedFileExists() {
        if (!savedFile.exists()) {
            try {
                FileCopier.createFileOrNull(savedFile.getAbsolutePath(), true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initFields() {
        isLocalSave = new ObservableBoolean(false);
        canSave = new ObservableBoolean(true);
        fileNameField = new ObservableField<>();
        fileNameLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
        errorConsumer = new SaveAsErrorConsumer(this);
        isSaving = new AtomicBoolean(false);

        disposables = new io.reactivex.disposables.CompositeDisposable();
        runningTasks = new LinkedList<>();
    }

    /**
     * Runs task on the IO pool with a 30-second limit. A timeout sends a TimeoutException to
     * errorConsumer, as does any exception thrown by task. The consumer runs on the main thread,
     * and the disposable joins the set that cancelTasks clears.
     */
    public <T> io.reactivex.disposables.Disposable runOnWorker(Callable<T> task, io.reactivex.functions.Consumer<T> consumer) {

        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(task).timeout(30, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.from(editors.ads.threadpool.TaskExecutor.getIoPool()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(editors.ads.threadpool.TaskExecutor.getIoPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer);
        disposables.add(disposable);
        return disposable;
    }

    /**
     * previousFileId must not be null. A non-empty id with type 5003 first runs
     * SaveAsOneDriveCallable with that id and passes its result to SaveAsDoneConsumer; any other
     * case saves at once.
     */
    public void checkAndSave(String previousFileId) {
        if (!previousFileId.isEmpty() && 5003 == saveSettings.type) {
            runAsync(new SaveAsOneDriveCallable(this, previousFileId), new SaveAsDoneConsumer(this));
        } else {
            doSave();
        }
    }

    /**
     * Each lister and resolver getter creates one instance on first use and re-points it at the
     * latest argument on every call. Repeated calls therefore return the same object with updated
     * state.
     */
    public DropboxFolderLister getDropboxLister(String folderId) {
        if (dropboxLister == null) {
            dropboxLister = new DropboxFolderLister(folderId);
        }
        dropboxLister.setFolderId(folderId);
        return dropboxLister;
    }

    public DropboxNameResolver getDropboxNameResolver(String cachePath) {
        if (dropboxNameResolver == null) {
            dropboxNameResolver = new DropboxNameResolver(cachePath);
        }
        dropboxNameResolver.setFilePath(cachePath);
        return dropboxNameResolver;
    }

    public GoogleDriveFolderLister getGoogleDriveLister(String folderId) {
        if (googleDriveLister == null) {
            googleDriveLister = new GoogleDriveFolderLister(folderId);
        }
        googleDriveLister.setFolderId(folderId);
        return googleDriveLister;
    }

    public GoogleDriveNameResolver getGoogleDriveNameResolver(String cachePath) {
        if (googleDriveNameResolver == null) {
            googleDriveNameResolver = new GoogleDriveNameResolver(cachePath);
        }
        googleDriveNameResolver.setFilePath(cachePath);
        return googleDriveNameResolver;
    }

    public OneDriveFolderLister getOneDriveLister(String folderId) {
        if (oneDriveLister == null) {
            oneDriveLister = new OneDriveFolderLister(folderId);
        }
        oneDriveLister.setFolderId(folderId);
        return oneDriveLister;
    }

    public OneDriveNameResolver getOneDriveNameResolver(String cachePath) {
        if (oneDriveNameResolver == null) {
            oneDriveNameResolver = new OneDriveNameResolver(cachePath);
        }
        oneDriveNameResolver.setFilePath(cachePath);
        return oneDriveNameResolver;
    }

    public WpsNameResolver getWpsNameResolver(String cachePath) {
        if (wpsNameResolver == null) {
            wpsNameResolver = new WpsNameResolver(cachePath);
        }
        wpsNameResolver.setFilePath(cachePath);
        return wpsNameResolver;
    }

    /**
     * clear() disposes the pending subscriptions but keeps the container usable for later tasks.
     */
    public void cancelTasks() {
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Returns a fresh builder on every call, so targets built for different saves share no builder
     * state.
     */
    public SaveTargetBuilder newSettingsBuilder() {
        return new SaveTargetBuilder();
    }

    /**
     * Unlike the builder, one WriterHelper is shared across saves; startSave overwrites its type
     * and id each time.
     */
    public WriterHelper getWriterHelper() {
        if (null == writerHelper) {
            writerHelper = new WriterHelper();
        }
        return writerHelper;
    }

    public boolean isSaving() {
        return isSaving.get();
    }

    @Override
    public void onBegin() {
        Logger.d(TAG, "onCloudFileSuccess: ========== onBegin register");
        progressLiveData.postValue(0);
    }

    @Override
    public void onProgress(int progress) {
        progressLiveData.postValue(progress);
    }

    /**
     * Loads the persisted default once and falls back to createDefaultSettings when none is
     * stored. cachePath is rewritten on every call, so callers get the path of the document that
     * is open now.
     */
    public SaveParam getSettings() {
        if (saveSettings == null) {
            saveSettings = SaveAsUtils.getDefaultSaveParam();
            if (saveSettings == null) {
                createDefaultSettings();
            }
        }
        saveSettings.cachePath = DocumentManager.getInstance().getFilePath();
        return saveSettings;
    }

    /**
     * The flag is cleared before interrupting, so an onFileReady that still arrives posts -1
     * instead of starting an upload.
     */
    public void stopSave() {
        setSaving(false);
        DocumentManager.getInstance().getDocument().getFileIo().interruptSaveAs();
    }

    public LiveData<Integer> getProgress() {
        return progressLiveData;
    }

    public LiveData<String> getFileName() {
        return fileNameLiveData;
    }

    /**
     * Runs only while the flag is set. Before the listener is registered on the document, it
     * learns whether the target is remote and the open document's path. The second saveAs argument
     * is the inverse of the mutable setting.
     */
    public void doSave() {
        if (!isSaving()) {
            return;
        }
        final SaveParam settings = saveSettings;
        String filename = settings.cacheName + ".pdf";
        listener.setCloudSave(5004 != settings.type);
        listener.setCachePath(settings.cachePath);
        DocumentManager.getInstance().getDocument().getFileIo().setSaveListener(listener);
        switch (settings.type) {
            case 5000:
            case 5001:
            case 5002:
            case 5003:
                if (runningTasks.size() > 1) {
                    return;
                }
                // cloud targets are written to the local cache first and uploaded afterwards
                String realName = findAvailableName(settings.cacheName + ".pdf", cacheDir, false);
                // findAvailableName tries names from SaveAsUtils.withCopySuffix with counters 1,
                // 2, and so on; the first one missing from the cache folder becomes the file name.
                savedFile = new File(cacheDir, realName);
                ensureSavedFileExists();
                DocumentManager.getInstance().getDocument().getFileIo().saveAs(savedFile.getAbsolutePath(), !this.saveSettings.mutable);
                break;
            case 5004:
                // Local saves write straight to the destination with no cache copy. For example,
                // /sdcard/Docs plus report gives /sdcard/Docs/report.pdf.
                filename = settings.dstPath + File.separator + filename;
                DocumentManager.getInstance().getDocument().getFileIo().saveAs(filename, !this.saveSettings.mutable);
                break;
        }

        // Reached for every type, including values with no case, unless the early return above was
        // taken.
        EventTracker.getInstance().onSaveModeSelected(settings.mutable);
        EventTracker.getInstance().onSaveAsPathSelected(settings.type);
    }

    public WpsFolderLister getWpsLister(long groupId, long fileId) {
        if (wpsLister == null) {
            wpsLister = new WpsFolderLister(groupId, fileId);
        }
        wpsLister.setFolder(groupId, fileId);
        return wpsLister;
    }

    /**
     * Replaces a remote destination whose account is no longer signed in with the local default.
     * Type 5004 and any other value are kept.
     */
    public void refreshSettings() {
        SaveParam param = getSettings();
        switch (param.type) {
            case 5000:
                boolean wpsLoggedIn = SaveAsUtils.isCloudLoggedIn();
                if (!wpsLoggedIn) {
                    createDefaultSettings();
                }
                break;
            case 5001:
                boolean dropboxLoggedIn = UserSession.getInstance().hasDropBoxToken();
                if (!dropboxLoggedIn) {
                    createDefaultSettings();
                }
                break;
            case 5002:
                boolean googleLoggedIn = UserSession.getInstance().hasGoogleAccount();
                if (!googleLoggedIn) {
                    createDefaultSettings();
                }
                break;
            case 5003:
                boolean oneLoggedIn = UserSession.getInstance().isOneDrive();
                if (!oneLoggedIn) {
                    createDefaultSettings();
                }
                break;
        }
    }

    public void setSaving(boolean status) {
        isSaving.set(status);
    }

    /**
     * Works like runOnWorker but without a time limit.
     */
    public <T> io.reactivex.disposables.Disposable runAsync(Callable<T> task, io.reactivex.functions.Consumer<T> consumer) {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(task).subscribeOn(io.reactivex.schedulers.Schedulers.from(editors.ads.threadpool.TaskExecutor.getIoPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer);
        disposables.add(disposable);
        return disposable;
    }

    /**
     * The 30-second limit covers only task. transform then maps the list to a name on the IO pool,
     * and consumer receives that name on the main thread.
     */
    public <T> io.reactivex.disposables.Disposable runListAsync(Callable<List<T>> task, io.reactivex.functions.Function<List<T>, String> transform, io.reactivex.functions.Consumer<String> consumer) {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(task).timeout(30, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.from(editors.ads.threadpool.TaskExecutor.getIoPool()))
                .map(transform)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(editors.ads.threadpool.TaskExecutor.getIoPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer);
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Reason 5 adds a storage toast; every error posts SaveAsHideTask through TaskExecutor.
     */
    @Override
    public void onError(int reason) {
        // 5: not enough storage space
        if (reason == 5) {
            ToastUtil.showLong(getApplication(), R.string.public_pdf_no_space_error);
        }
        TaskExecutor.getInstance().post(new SaveAsHideTask(this));
    }

    @Override
    public void onInterrupt() {
        TaskExecutor.getInstance().post(new SaveAsProgressResetTask(this));
        Logger.d(TAG, "onInterrupt =========== postValue(-1)");
    }

    /**
     * The document may already be closed, hence the null check before detaching the listener.
     */
    @Override
    protected void onCleared() {
        this.listener = null;
        ProgressDialogHelper.releaseProgress();
        if (DocumentManager.getInstance().getDocument() != null) {
            DocumentManager.getInstance().getDocument().getFileIo().setSaveListener(null);
        }

        Logger.d(TAG, "SaveAsViewModel onCleared:  ======================== ");
    }

    /**
     * Replaces the in-memory settings and persists them as the default that a later getSettings
     * loads.
     */
    public void saveSettings(SaveParam settings) {
        saveSettings = settings;
        SaveAsUtils.setDefaultSaveParam(saveSettings);
    }

    /**
     * Called with the path of the written file. Types 5000–5003 build an upload intent for it
     * under the name cacheName.pdf; 5004 builds none, so null progress is posted. If the save was
     * stopped in the meantime, -1 is posted and nothing is uploaded.
     */
    @Override
    public void onFileReady(String path) {
        SaveParam settings = saveSettings;
        Intent intent = null;
        String filename = settings.cacheName + ".pdf";
        switch (settings.type) {
            case 5000:
                intent = SaveAsUtils.newWpsUploadIntent(getApplication(), path, filename, settings.groupId, settings.parentId);
                break;
            case 5001:
                intent = SaveAsUtils.newDropboxUploadIntent(getApplication(), path, filename, settings.fieldId);
                break;
            case 5002:
                intent = SaveAsUtils.newGoogleDriveUploadIntent(getApplication(), path, filename, settings.fieldId);
                break;
            case 5003:
                intent = SaveAsUtils.newOneDriveUploadIntent(getApplication(), path, filename, settings.fieldId);
                break;
        }
        if (intent == null) {
            progressLiveData.postValue(null);
        } else if (!isSaving()) {
            progressLiveData.postValue(-1);
        } else {
            getApplication().startService(intent);
            postFileName(null);
        }
    }

    @Override
    public void postFileNameChange(String currentFileName) {
        postFileName(currentFileName);
    }

    /**
     * Counts i up from 1 until SaveAsUtils.withCopySuffix(cacheName, i) names a file missing under
     * rootPath. needSuffix appends .pdf to the name being checked, not to the returned name. The
     * loop ends only when a free name is found.
     */
    String findAvailableName(String cacheName, String rootPath, boolean needSuffix) {
        int i = 1;
        while (true) {
            String realName = SaveAsUtils.withCopySuffix(cacheName, i);
            String filename = needSuffix ? realName + ".pdf" : realName;
            if (!new File(rootPath, filename).exists()) {
                return realName;
            }
            i++;
        }
    }

    /**
     * Checks candidates as name.pdf under rootPath but returns the name without that appended
     * .pdf.
     */
    String findAvailableNameWithExt(String cacheName, String rootPath) {
        return findAvailableName(cacheName, rootPath, true);
    }
}
