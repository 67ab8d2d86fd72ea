package com.tordania.pdfview.reader.reader.permission;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.open.DocumentOpener;
import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;
import com.tordania.pdfview.reader.reader.cache.BitmapFileCache;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>DocumentManager – singleton that owns the currently opened {@link PDFDocument}.
 *
 * <p>It wraps a {@link DocumentOpener} for opening, holds the resulting
 * {@link PDFDocument} reference and its {@link PermissionManager}, keeps runnables
 * that are posted through {@link TaskExecutor}, and releases all resources on detach.
 */
public class DocumentManager extends BaseController {

    private String path;
    private DocumentOpener loader;
    private PDFDocument document;
    private final List<Runnable> tasks = new ArrayList<>(1);
    private PermissionManager permissions = new PermissionManager();
    private boolean cancelled = false;
    private boolean locked;

    private String password;
    private boolean loading;
    private final PasswordPrompt passwordPrompt = new PasswordPrompt(permissions);

    public static DocumentManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Open a document at the given path.
     *
     * @param path     the file path to open
     * @param password the password to open with, or {@code null}
     * @return {@code true} if the open request was submitted
     */
    public boolean open(String path, String password) {
        loader = new DocumentOpener(reader, path);
        if (!canOpen(path, loader)) {
            return false;
        }
        this.path = path;
        loader.openWithCallbacks(password, null, null);
        return true;
    }

    /**
     * Remove a previously added runnable from the pending-tasks list.
     *
     * @param task the runnable to withdraw
     */
    public void removeTask(Runnable task) {
        tasks.remove(task);
    }

    /** @return the file path that was passed to {@link #open}, or {@code null} */
    public String getPath() {
        return path;
    }

    /** @return the loaded {@link PDFDocument}, or {@code null} if not yet opened */
    public PDFDocument getDocument() {
        return document;
    }

    /** @return the total page count, or 0 if no document is loaded */
    public int getPageCount() {
        return document == null ? 0 : document.getPageCount();
    }

    /** @return the {@link PermissionManager} tied to this document */
    public PermissionManager getPermissions() {
        return permissions;
    }

    /** Post all queued runnables through {@link TaskExecutor}. */
    public void runPendingTasks() {
        synchronized (tasks) {
            for (Runnable task : tasks) {
                TaskExecutor.getInstance().post(task);
            }
        }
    }

    public void cancel() {
        if (loader != null) {
            loader.cancelOpen();
        }
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public void setLoading(boolean value) {
        loading = value;
    }

    public void addTask(Runnable task) {
        tasks.add(task);
    }

    public void setDocument(PDFDocument doc) {
        document = doc;
        document.setListener(null);
        permissions.setDocument(doc);
        BitmapFileCache.setDocument(doc);
    }

    public void setPassword(String pw) {
        if (pw == null) {
            return;
        }
        pw = normalizePassword(pw);
        password = pw;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isDocumentLoaded() {
        return document != null && locked;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getFilePath() {
        return path;
    }

    public PasswordPrompt getPasswordPrompt() {
        return passwordPrompt;
    }

    public PasswordPrompt getPasswordStore() {
        return passwordPrompt;
    }

    /** Stops an open still running and closes the document. */
    public void close() {
        cancel();
        if (document != null) {
            document.release();
            document = null;
        }
        locked = false;
    }

    /** Release all held resources and reset state. */
    @Override
    protected void onDetach() {
        loader = null;
        if (document != null) {
            document.release();
            document = null;
        }
        if (permissions != null) {
            permissions.release();
        }
        tasks.clear();
        loading = false;
        locked = false;
    }

    private boolean canOpen(String path, DocumentOpener opener) {
        return opener.checkFileExists() && !isCancelled(path);
    }

    private boolean isCancelled(String path) {
        return cancelled;
    }

    private String normalizePassword(String pw) {
        return pw;
    }

    private static class InstanceHolder {
        private static final DocumentManager instance = new DocumentManager();
    }

    // joined for PasswordSwitchListener
    public String getPassword() { return password; }
}
