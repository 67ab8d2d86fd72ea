/*
 * Writes one PDF document to disk through the native saver by way of a temporary file. saveFile
 * writes into a ".swap" sibling of the target, polls the native saver in steps until it reports
 * 100 or a negative value, then either swaps the result in behind a ".backup" copy or, for a
 * target resolved as external storage, copies it to a document Uri, and reopens the document;
 * every outcome, success included, goes to progressCallback.onError as an integer code. saveAs
 * follows the same loop but reports through saveListener and can be cancelled from another thread.
 * The running flag spans each save, and destroy waits on it.
 */
package cn.norvavio.moffice.pdf.core.io;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.share.external.ExternalFileInfo;
import com.tordania.pdfview.share.external.ExternalFileUtil;

import editors.ads.error.StorageFullException;
import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

final class SwapFileSaver implements FileSaver {
    private static final String TAG = "b";
    /**
     * Cleared by destroy; only saveFile, through checkTarget, consults it.
     */
    private final AtomicBoolean accepting;
    /**
     * True from the start of a save until its result is reported; destroy and interruptSaveAs read
     * it from other threads.
     */
    private final AtomicBoolean running;
    private final int statusSpaceError;
    private final int statusUnknown;
    private final PDFDocument document;
    private final PDFNativeSaver nativeSaver;
    private FileSaver.ProgressCallback progressCallback;
    private FileSaver.SaveListener saveListener;
    /**
     * Both stay -1 until a modification mark or a finished saveFile stamps them; isModified looks
     * only at lastModifiedTime.
     */
    private long lastModifiedTime;
    private long firstModifiedTime;
    /**
     * Set from the caller's thread by interruptSaveAs and polled by the saveAs loop; saveAs clears
     * it when it returns.
     */
    private final AtomicBoolean interruptRequested = new AtomicBoolean(false);

    SwapFileSaver(PDFDocument doc) {
        this.statusUnknown = -1;
        this.statusSpaceError = -2;
        this.accepting = new AtomicBoolean(true);
        this.running = new AtomicBoolean(false);
        this.lastModifiedTime = (this.firstModifiedTime = -1L);
        this.document = doc;
        this.nativeSaver = new PDFNativeSaver();
        this.firstModifiedTime = -1L;
        this.lastModifiedTime = this.firstModifiedTime;
    }

    /**
     * Marks the save running before onStart, so destroy waits for it from here on.
     */
    private void beginSave() {
        this.running.set(true);
        if (this.progressCallback != null) {
            this.progressCallback.onStart();
        }
    }

    private void touchModified() {
        long now = System.currentTimeMillis();
        if (this.firstModifiedTime < 0L) {
            this.firstModifiedTime = now;
        }
        this.lastModifiedTime = now;
    }

    public void saveFile(String filePath) {
        // A rejected path is reported through finish before any onStart is sent.
        if (!checkTarget(filePath)) {
            return;
        }
        beginSave();
        // For "/x/doc.pdf" the native output goes first to "/x/doc.pdf.swap", so the original
        // stays intact until the write completes.
        String swapPath = filePath + ".swap";
        File swapFile = null;
        try {
            swapFile = FileCopier.createFileOrNull(swapPath, true);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            swapFile = null;
        }

        ExternalFileInfo info=null;
        // If the sibling swap file cannot be created, an external target gets its temporary copy
        // in the external directory under the target's own name; any other target fails with code
        // 6.
        if (swapFile == null) {
            swapFile = new File(filePath);
            info=ExternalFileUtil.resolveExternalTarget(swapFile);
            if (info.external) {
                try {
                    swapFile = new File(info.externalDirPath + swapFile.getName());
                    swapFile = FileCopier.createFileOrNull(swapFile.getAbsolutePath(), true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                finish(6, "Cann't create temporary or backup file", new File[0]);
                return;
            }
        }

        // Also reached when the external fallback failed; the check below then fails.
        if ((swapFile != null) && (swapFile.exists()) && (swapFile.canWrite())) {
            // A zero handle means no open native document, so the empty swap file is removed and
            // the attempt is reported as failed.
            if (0L == this.document.getNativeHandle()) {
                swapFile.delete();
                finish(3, "Native start fail", new File[]{swapFile});
                return;
            }
            long nativeHandle = this.nativeSaver.createSaver(this.document.getNativeHandle(), false);
            if (!this.nativeSaver.startSave(nativeHandle, swapFile.getAbsolutePath())) {
                finish(3, "Native start fail", new File[]{swapFile});
                return;
            }
            float paramFloat;
            // Reports the current value and then asks for the next step of 50, so a sequence 0,
            // 37, 81, 100 reports 0, 37 and 81; the loop ends on the first value at or above 100
            // or below 0.
            for (paramFloat = 0.0F; (paramFloat < 100.0F) && (paramFloat >= 0.0F); paramFloat = this.nativeSaver.continueSave(nativeHandle, 50)) {
                reportProgress(paramFloat);
            }
            // The saver handle is released before the result is examined, so every branch below
            // works only with the document handle.
            this.nativeSaver.destroySaver(nativeHandle);

            // -1 covers native errors as well as exceptions caught in PDFNativeSaver; -2 means no
            // space; any other value that ended the loop, such as 120, falls to code 255.
            if (paramFloat == -1.0F) {
                finish(4, "Native error", new File[]{swapFile});
                return;
            }
            if (paramFloat == -2.0F) {
                finish(5, "Native space error", new File[]{swapFile});
                return;
            }
            if (paramFloat == 100.0F) {
                int i = this.nativeSaver.closeParser(this.document.getNativeHandle());
                // A negative result ends with code 5 without deleting the swap file, as finish is
                // given no files here.
                if (i < 0) {
                    finish(5, "Native close parser fail: " + i, new File[0]);
                    return;
                }
                // Only a target resolved as external on API 19 and later takes the Uri route; info
                // stays null when the sibling swap file was created, so those saves always take
                // the rename route.
                if ((info!=null)&&(info.external)&&(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                    File file = new File(filePath);
                    Uri uri = ExternalFileUtil.createDocumentFromPath(filePath);
                    try {
                        if(ExternalFileUtil.copyFileToUri(uri, swapFile)){
                            swapFile.delete();
                        } else {
                            finish(6, "Copy to external file fail", new File[]{swapFile});
                            return;
                        }
                    } catch (StorageFullException e) {
                        swapFile.delete();
                        // A single null entry is skipped by finish, so nothing is deleted beyond
                        // the swap file removed just above.
                        finish(5, "no space error", new File[]{null});
                        return;
                    }

                    if (!this.document.reopen(file.getAbsolutePath())) {
                        finish(7, "Unkonw error", new File[]{null});
                    } else {
                        finish(0, "Save success", new File[]{null});
                    }


                } else {
                    // Replaces the document's own file from getFile(), not filePath, keeping the
                    // old copy as "<path>.backup" until the reopen succeeds.
                    String path = this.document.getFile().getAbsolutePath();
                    File targetFile = new File(path);
                    File backupFile = new File(targetFile.getAbsolutePath() + ".backup");
                    if ((targetFile.renameTo(backupFile)) && (swapFile.renameTo(new File(path)))) {
                        if (this.document.reopen(path)) {
                            // The swap file has already been renamed away, so this finish deletes
                            // only the backup.
                            finish(0, "Save success", new File[]{backupFile, swapFile});
                            return;
                        }
                        // Deletes the newly written file and then falls through to restore the
                        // backup, so onError fires with 7 and then with 6.
                        finish(7, "Reopen fail", new File[]{new File(path)});
                    }
                    // Moves the backup back to the original path, undoing the first rename when it
                    // succeeded.
                    backupFile.renameTo(new File(path));
                    finish(6, "Reanme fail, reduction from backup file", new File[]{swapFile});
                }
            } else {
                finish(255, "Unkonw error", new File[]{swapFile});
            }
        } else {
            // Covers a null swap file from the external fallback as well as one that exists but
            // cannot be written.
            finish(6, "Cann't create temporary or backup file", new File[]{swapFile});
        }
    }

    public void exportFile(String filePath) {
        finish(254, "No implements", new File[0]);
    }

    public void cleanSave(String filePath) {
        finish(254, "No implements", new File[0]);
    }

    /**
     * Blocks the calling thread in a busy loop until the current save clears running; returns at
     * once when none is running.
     */
    public void destroy() {
        this.accepting.set(false);
        // Wait until the running save has finished
        while (isRunning()) {
        }
    }

    public boolean isRunning() {
        return this.running.get();
    }

    /**
     * Deletes each listed file that is non-null and exists, then in the finally block reports the
     * code and message, stamps the modification time and clears running, so running is cleared
     * even if a delete throws. Code 0 also goes through onError, and the stamp makes isModified
     * true after any saveFile outcome.
     */
    private void finish(int stateCode, String msg, File... files) {
        try {
            if (files != null) {
                for (File file : files) {
                    if ((file != null) && (file.exists())) {
                        file.delete();
                    }
                }
            }
        } finally {
            if (this.progressCallback != null) {
                this.progressCallback.onError(stateCode, msg);
            }
            touchModified();
            this.running.set(false);
        }
    }

    private void reportProgress(float progress) {
        if (this.progressCallback != null) {
            this.progressCallback.onProgress(progress);
        }
    }

    /**
     * Used after a successful save-as: releases the saver, then closes the document's parser,
     * ignoring the returned status.
     */
    private void closeNativeSaver(long nativeHandle) {
        this.nativeSaver.destroySaver(nativeHandle);
        this.nativeSaver.closeParser(this.document.getNativeHandle());
    }

    /**
     * Used after an interrupted save-as: resets through the saver handle before releasing it.
     */
    private void resetNativeSaver(long nativeHandle) {
        this.nativeSaver.resetDocument(nativeHandle);
        this.nativeSaver.destroySaver(nativeHandle);
    }

    /**
     * Returns false after reporting code 1 for an empty path, 2 when the file is missing or
     * unreadable, and 253 once destroy has cleared accepting.
     */
    private boolean checkTarget(String targetFilePath) {
        if (TextUtils.isEmpty(targetFilePath)) {
            finish(1, "taget file path is empty", new File[0]);
            return false;
        }
        File target = null;
        try {
            target = FileCopier.createFileOrNull(targetFilePath, false);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The result of createFileOrNull is replaced here, so the checks below use a plain File
        // for the same path.
        target = new File(targetFilePath);
        if ((!target.exists()) || (!target.canRead())) {
            finish(2, "targetFile path is not exists or can't read", new File[0]);
            return false;
        }
        if (!this.accepting.get()) {
            finish(253, "Already call quit(), so can't editing any more", new File[0]);
            return false;
        }
        return true;
    }

    @Override
    public void setProgressCallback(FileSaver.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void markModified() {
        long now = System.currentTimeMillis();
        if (this.firstModifiedTime < 0L) {
            this.firstModifiedTime = now;
        }
        this.lastModifiedTime = now;
    }

    @Override
    public boolean isModified() {
        // Only lastModifiedTime decides: it stays -1 until markModified or finish stamps it, and
        // nothing resets it.
        return this.lastModifiedTime > 0L;
    }

    @Override
    public void saveAs(String targetPath, boolean delayFlush) {
        this.running.set(true);
        Logger.debug(TAG, "1 save begin ");
        if (this.saveListener != null) {
            this.saveListener.onStart();
        }

        // Non-external targets are written directly at targetPath; external ones go through a file
        // of the same name in the external directory. An IOException leaves the uncreated File,
        // which saveToFile then checks for existence and write access.
        File swapFile = new File(targetPath);
        final ExternalFileInfo info= ExternalFileUtil.resolveExternalTarget(swapFile);
        try {
            if (info.external){
                swapFile = new File(info.externalDirPath + swapFile.getName());
            }
            swapFile = FileCopier.createFileOrNull(swapFile.getAbsolutePath(), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.debug(TAG, "2 create file ");
        final int result = saveToFile(targetPath, delayFlush, swapFile,info.external);
        if (this.saveListener != null) {
            // Maps saveToFile's code to the listener: 0 means saved, 8 interrupted, other listed
            // codes become onError with a fixed message, and unlisted codes produce no callback.
            switch (result) {
                case 0:
                    this.saveListener.onSaved(targetPath);
                    break;
                case 3:
                    this.saveListener.onError(result, "Native start fail");
                    break;
                case 4:
                    this.saveListener.onError(result, "Native error");
                    break;
                case 5:
                    this.saveListener.onError(result, "native_no_space");
                    break;
                case 6:
                    this.saveListener.onError(result, "Cann't create temporary file failed ");
                    break;
                case 7:
                    this.saveListener.onError(result, "Reopen error ");
                    break;

                case 9:
                    this.saveListener.onError(result, "Native close parser fail ");
                    break;
                case 255:
                    this.saveListener.onError(result, "Unkonw error");
                    break;
                case 8:
                    this.saveListener.onInterrupted();
                    interruptRequested.set(false);
                    break;
                default:
                    break;
            }
        }

        // For a non-external target the swap file is the target itself, so a failed or interrupted
        // save-as removes the file at targetPath.
        if (result != 0 && swapFile != null && swapFile.exists()) {
            swapFile.delete();
        }
        this.running.set(false);
        // Cleared unconditionally so an interrupt requested late cannot cancel the next save-as.
        interruptRequested.set(false);
        Logger.debug(TAG, "result: " + result);
    }

    @Override
    public void setSaveListener(FileSaver.SaveListener listener) {
        this.saveListener = listener;
    }

    @Override
    public void interruptSaveAs() {
        // A request made while no save is running is dropped, so it cannot cancel a save-as that
        // starts afterwards; saveFile never reads the flag.
        if (isRunning()) {
            interruptRequested.set(true);
        }
        Log.d(TAG, "interruptSaveAsFile: ============== " + interruptRequested.get() + " ----------------");
    }

    /**
     * Returns 0 saved, 3 start failed, 4 native error, 5 out of space, 6 unusable swap file, 8
     * interrupted or 255 for an unexpected progress value. The native saver is created only once
     * the swap file is usable, and each path that created it releases it.
     */
    private int saveToFile(String targetPath, boolean delayFlush, File swapFile,boolean external) {
        int result;
        if ((swapFile == null) || (!swapFile.exists()) || (!swapFile.canWrite())) {
            result = 6;
        } else {
            Logger.debug(TAG, "3 saver.nativeNew ");
            long peer = this.nativeSaver.createSaver(this.document.getNativeHandle(), delayFlush);
            Logger.debug(TAG, "4 saver.nativeStart ");
            if (!this.nativeSaver.startSave(peer, swapFile.getAbsolutePath())) {
                result = 3;
            } else {
                float progress = 0.0F;
                Logger.debug(TAG, "5 while begin ");
                while ((progress < 100.0F) && (progress >= 0.0F)) {
                    // Checked before every step, so an interrupt takes effect within one step of
                    // 50; the early return skips finishNative because resetNativeSaver already
                    // releases the saver.
                    if (interruptRequested.get()) {
                        resetNativeSaver(peer);
                        Log.d(TAG, "while: ============== nativeCloseParser ----------------");
                        result = 8;
                        return result;
                    }
                    progress = this.nativeSaver.continueSave(peer, 50);
                    if (this.saveListener != null) {
                        // Unlike saveFile, the value that ends the loop (100, -1 or -2) is
                        // reported too.
                        this.saveListener.onProgress(progress);
                    }
                }
                Logger.debug(TAG, "6 progress: " + progress);
                Logger.debug(TAG, "7 saver.nativeDestory: ");
                if (progress == -1.0F) {
                    result = 4;
                } else if (progress == -2.0F) {
                    result = 5;
                } else if (progress == 100.0F) {
                    File targetFile = new File(targetPath);
                    // An interrupt that arrives after the native write finished skips the copy to
                    // the Uri; a false return from copyFileToUri leaves the swap file in place and
                    // the result unchanged.
                    if ((external) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                        if (!interruptRequested.get()) {
                            Logger.debug(TAG, "External save begin  ----------------");
                            Uri uri=ExternalFileUtil.createDocumentFromPath(targetPath);
                            try {
                                if(ExternalFileUtil.copyFileToUri(uri,swapFile)){
                                    swapFile.delete();
                                }
                            } catch (StorageFullException e) {
                                // Releases the saver and returns 5 directly; the finishNative call
                                // below is not reached.
                                finishNative(5, peer);
                                result=5;
                                return result;
                            }
                        }
                        Logger.debug(TAG, "External save end  ----------------");
                    }
                    // An interrupt here still turns a finished write into code 8, and for external
                    // targets passes targetPath to ExternalFileUtil.deleteFile.
                    if (interruptRequested.get()) {
                        if (external){
                            ExternalFileUtil.deleteFile(targetPath);
                        }
                        result = 8;

                    } else {
                        result = 0;
                    }
                } else {
                    result = 255;
                }
            }
            finishNative(result, peer);
        }
        return result;
    }

    /**
     * Picks the cleanup by result: 0 releases the saver and closes the document parser, 8 resets
     * then releases, and any other code only releases the saver.
     */
    private void finishNative(int result, long peer) {
        if (result == 0) {
            closeNativeSaver(peer);
        } else if (result == 8) {
            resetNativeSaver(peer);
        } else {
            deleteNative(peer);
        }
    }

    private void deleteNative(long peer) {
        this.nativeSaver.destroySaver(peer);
    }
}
