/*
 * Runs saves one at a time on a single background looper thread shared by the whole process.
 * Callers on any thread bind a document with switchFileHandler, which creates a SwapFileSaver, and
 * then request saves or modification marks; each request becomes a Message carrying the saver
 * current at send time plus a target path, and handleMessage runs it on the worker thread in queue
 * order. Callback registration and interruptSaveAs act on the saver directly from the caller's
 * thread, which lets an interrupt reach a save-as already running on the worker. An unrecognised
 * message code quits the looper and clears the singleton.
 */
package cn.norvavio.moffice.pdf.core.io;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import editors.ads.crypto.Logger;

final class SaveHandlerThread extends HandlerThread
        implements FileSaveManager, Handler.Callback {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a started thread whose
     * handler is already assigned.
     */
    private static volatile SaveHandlerThread instance;
    private static final String threadName = "a";
    /**
     * Message codes matched in handleMessage; any other value, such as the -1 sent by destroy,
     * ends the thread.
     */
    private final int markModifiedWhat = 0;
    private final int saveFileWhat = 1;
    private final int exportFileWhat = 2;
    private final int cleanSaveWhat = 3;
    private final int saveAsWhat = 4;
    private final String targetKey = "target";
    private final String muteableKey = "muteable";
    private Handler handler;
    /**
     * Saver for the currently bound document; null until switchFileHandler runs, and the guarded
     * methods throw before then.
     */
    private FileSaver fileHandler;

    private SaveHandlerThread() {
        super(threadName);
    }

    static FileSaveManager getInstance() {
        if (instance == null) {
            synchronized (SaveHandlerThread.class) {
                if (instance == null) {
                    SaveHandlerThread thread = new SaveHandlerThread();
                    thread.start();
                    // ready before any caller sends: getLooper() waits for the thread's looper
                    thread.handler = new Handler(thread.getLooper(), thread);
                    instance = thread;
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread; messages already queued keep the saver they captured, so only
     * later requests go to the new document.
     */
    public void switchFileHandler(PDFDocument paramPDFDocument, final FileSaveManager.ReadyCallback readyCallback) {
        if (this.fileHandler != null) {
            // Its destroy stops new saveFile calls and spins until a running save ends, so this
            // caller blocks meanwhile.
            synchronized (this.fileHandler) {
                if (this.fileHandler.isRunning()) {
                    this.fileHandler.destroy();
                }
            }
        }
        this.fileHandler = new SwapFileSaver(paramPDFDocument);
        if (readyCallback != null) {
            // Called synchronously on the caller's thread right after the new saver is bound.
            readyCallback.onSwitched();
        }
    }

    public void saveFile(String paramString) {
        FileSaver localFileSaver = requireNonNull(this.fileHandler, "Please call switchFileHandler() method to set taget document");
        this.fileHandler = localFileSaver;
        sendMessage(1, paramString);
    }

    public void setSaveListener(FileSaver.SaveListener paramSaveListener) {
        FileSaver localFileSaver = requireNonNull(this.fileHandler, "Please call switchFileHandler() method to set target document");
        this.fileHandler = localFileSaver;
        localFileSaver.setSaveListener(paramSaveListener);
    }

    public void saveAs(String paramString, boolean paramBoolean) {
        FileSaver localFileSaver = requireNonNull(this.fileHandler, "Please call switchFileHandler() method to set target document");
        this.fileHandler = localFileSaver;
        sendSaveAsMessage(4, paramBoolean, paramString);
    }

    /**
     * Not queued: the flag is set straight on the saver so a save-as loop occupying the worker
     * thread can see it.
     */
    public void interruptSaveAs() {
        Logger.debug(threadName, "save as interrupt");
        FileSaver localFileSaver = requireNonNull(this.fileHandler, "Please call switchFileHandler() method to set target document");
        this.fileHandler = localFileSaver;
        this.fileHandler.interruptSaveAs();
    }

    /**
     * The saver is captured in obj at send time, so a later switchFileHandler does not redirect
     * this request.
     */
    private void sendMessage(int paramInt, String paramString) {
        Message localMessage = Message.obtain();
        localMessage.what = paramInt;
        localMessage.obj = this.fileHandler;
        localMessage.getData().putString("target", paramString);
        this.handler.sendMessage(localMessage);
    }

    private void sendSaveAsMessage(int paramInt, boolean paramBoolean, String paramString) {
        Message localMessage = Message.obtain();
        localMessage.what = paramInt;
        localMessage.obj = this.fileHandler;
        localMessage.getData().putString("target", paramString);
        localMessage.getData().putBoolean("muteable", paramBoolean);
        this.handler.sendMessage(localMessage);
    }

    public void setProgressCallback(FileSaver.ProgressCallback paramProgressCallback) {
        FileSaver localFileSaver = requireNonNull(this.fileHandler, "Please call switchFileHandler() method to set target document");
        this.fileHandler = localFileSaver;
        this.fileHandler.setProgressCallback(paramProgressCallback);
    }

    public void markModified() {
        FileSaver localFileSaver = requireNonNull(this.fileHandler, "Please call switchFileHandler() method to set target document");
        this.fileHandler = localFileSaver;
        // Queued rather than applied directly, so the mark lands on the worker in order with saves
        // sent before it.
        this.handler.sendMessage(Message.obtain(this.handler, 0, this.fileHandler));
    }

    public boolean isModified() {
        return this.fileHandler.isModified();
    }

    /**
     * Code -1 matches no case in handleMessage and so reaches the default branch that quits the
     * looper.
     */
    public void destroy() {
        if (this.handler != null) {
            Logger.debug(threadName, "Destroy file access");
            this.handler.sendEmptyMessage(-1);
        } else {
            // Without a handler there is no worker to stop; this interrupts the calling thread,
            // not the worker.
            Thread.currentThread().interrupt();
        }
    }

    public boolean isRunning() {
        return (this.fileHandler != null) && (this.fileHandler.isRunning());
    }

    /**
     * Throws a NullPointerException carrying the given message when the value is null, otherwise
     * returns it unchanged.
     */
    private <T> T requireNonNull(T paramT, String paramString) {
        if (paramT == null) {
            throw new NullPointerException(paramString);
        }
        return paramT;
    }

    public boolean handleMessage(Message message) {
        // Messages from sendMessage carry a saver; the empty destroy message does not, so it falls
        // back to the field, which the default branch never uses.
        FileSaver saver = message.obj instanceof FileSaver ? (FileSaver) message.obj : this.fileHandler;
        switch (message.what) {
            case markModifiedWhat:
                Logger.debug(threadName, "markModified");
                saver.markModified();
                break;
            case saveFileWhat:
                Logger.debug(threadName, "saveFile");
                saver.saveFile(message.getData().getString(targetKey));
                break;
            case exportFileWhat:
                Logger.debug(threadName, "exportFile");
                saver.exportFile(message.getData().getString(targetKey));
                break;
            case cleanSaveWhat:
                Logger.debug(threadName, "qingSaveFile");
                saver.cleanSave(message.getData().getString(targetKey));
                break;
            case saveAsWhat:
                Logger.debug(threadName, "save as file");
                saver.saveAs(message.getData().getString(targetKey), message.getData().getBoolean(muteableKey));
                break;
            // quitSafely (API 18 and later) still delivers messages already due, while quit drops
            // everything pending.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    quitSafely();
                } else {
                    quit();
                }
                Logger.debug(threadName, "quit looper");
                // Clearing the singleton makes the next getInstance start and return a new thread
                // instead of this stopped one.
                instance = null;
        }
        // Returning false lets the Handler's own handleMessage run as well, which for a plain
        // Handler does nothing.
        return false;
    }

    /**
     * Runs on the worker once its looper exists and assigns a Handler bound to that looper with
     * this class as callback; getInstance also assigns one after getLooper returns.
     */
    protected void onLooperPrepared() {
        this.handler = new Handler(this);
    }
}
