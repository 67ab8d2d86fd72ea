/*
 * Copies one file to another on the io scheduler and publishes percentage progress through
 * LiveData. The running flag lets cancel() or onCleared() stop the copy between 8192-byte chunks.
 * startBackup builds a cached Completable once, so later subscribers share the same copy and
 * receive its completion or error on the main thread. A stopped copy still completes normally,
 * after the partial destination is deleted.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableInt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExternalBackupModel extends AndroidViewModel {
    public ObservableInt progress = new ObservableInt(0);
    private MutableLiveData<Integer> progressData = new MutableLiveData<>();
    private boolean running;
    private Completable backup;

    public ExternalBackupModel(Application application) {
        super(application);
    }

    private void copyFile(String src, String dst) throws IOException {
        File srcFile = new File(src);
        File dstFile = new File(dst);

        if (!dstFile.exists()) {
            dstFile.createNewFile();
        }

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(dstFile);

            int read;
            long sum = 0;
            byte[] buffer = new byte[8192];
            long length = srcFile.length();

            // running is checked before each read, so a cancel takes effect once the chunk being
            // written is done.
            while (running && (read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                sum += read;
                // Long math runs before the cast: 4096 of 8192 bytes gives 4096*100/8192 = 50. A
                // zero-length source returns -1 on the first read, so this division by length is
                // never reached.
                progressData.postValue((int) (sum * 100 / length));
            }
        } finally {
            if (inputStream != null && outputStream != null) {
                try {
                    inputStream.close();
                    outputStream.flush();
                    // Flushing and syncing the descriptor before closing puts the copied bytes on
                    // storage before the Completable reports completion.
                    outputStream.getFD().sync();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // remove dst file if cancelled
                if (!running) {
                    dstFile.delete();
                }
            }
        }
    }

    public void startBackup(String src, String dst, CompletableObserver subscriber) {
        // The copy starts once per model; a dialog recreated on rotation gets the same model, so it
        // subscribes to the running copy and receives its result.
        if (backup == null) {
            // Set before subscribing so the loop's first check passes. cancel() and onCleared() clear it.
            running = true;
            backup = Completable.fromAction(() -> copyFile(src, dst))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .cache();
        }
        backup.subscribe(subscriber);
    }

    @Override
    protected void onCleared() {
        running = false;
        super.onCleared();
    }

    public LiveData<Integer> getProgress() {
        return progressData;
    }

    public void cancel() {
        running = false;
    }
}
