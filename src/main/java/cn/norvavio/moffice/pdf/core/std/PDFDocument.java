/*
 * Wraps one native PDF document pointer and routes every document-level operation through JNI
 * calls on it. Instances come from open, which maps native error codes to exceptions or a
 * password-required flag, or from newEmptyDocument; nativeHandle is shared by all native calls and
 * becomes 0 after close, which turns most queries into null, 0 or false results. Doc info, the
 * text selector and the file hash are built lazily and cached. optimize copies the file, opens the
 * copy as a second PDFDocument and drives a native optimization loop while reporting progress.
 * applyPasswords writes a password-protected temporary copy and then puts it in place of the
 * original file.
 */
package cn.norvavio.moffice.pdf.core.std;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.norvavio.moffice.pdf.core.annot.AnnotationBase;
import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.io.FileSaveManager;
import cn.norvavio.moffice.pdf.core.outline.PDFOutline;
import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.select.TextSelector;
import cn.norvavio.moffice.pdf.core.tools.PDFDocinfo;

import com.tordania.pdfview.share.external.ExternalFileInfo;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.util.Preconditions;

import editors.ads.error.EncryptionException;
import editors.ads.error.FileFormatException;
import editors.ads.error.PasswordRequiredException;
import editors.ads.crypto.FileCopier;
import editors.ads.common.util.HashUtil;
import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.hotspot.PageCacheEntry;
import editors.ads.pdffiles.ads.cache.NativeHandles;

import java.io.File;

/**
 * The annotation methods near the end use notifyAdded, notifyRemoved, notifyModified and clear,
 * which come from AnnotationBase.
 */
public class PDFDocument extends AnnotationBase {
    private DocumentStateListener listener;

    /**
     * Static, so one flag is shared by every PDFDocument instance, and nothing in this class sets
     * it back to false.
     */
    private static boolean listenerNotified = false;

    /**
     * Only setPassword writes this field and only getPassword reads it; no native call here uses
     * it.
     */
    private String password;
    /**
     * Set only when openWithPassword succeeds; optimize reuses it to unlock its working copy when
     * that copy opens with code -3.
     */
    private String openPassword;
    /**
     * Cache for getFileHash; setFilePath resets it to null so the next call recomputes it for the
     * new path.
     */
    private String fileHash;

    private TextSelector selection;
    /**
     * Filled by storePasswords through applyPasswords, and by updatePassword.
     */
    private String userPassword;
    private String ownerPassword;

    /**
     * Volatile because getDocInfo reads it once outside the lock and again inside it.
     */
    private volatile PDFDocinfo docInfo = null;

    /**
     * Passed as ptr to every native instance method; 0 means closed, which is what isOpen tests.
     */
    private long nativeHandle;
    /**
     * Set to true by open when the native open returns -3, meaning the document opened but still
     * has to be unlocked.
     */
    private boolean passwordRequired;

    private File file;

    /**
     * Keyed by page index and read through getCachedPage; release clears it and sets it to null,
     * and nothing in this class adds entries.
     */
    private SparseArray<PageCacheEntry> pageCache;
    /**
     * Only the public constructor assigns this, so documents built with the protected constructor
     * keep it null, which is why setActive and release check it first.
     */
    private FileSaveManager fileIo;
    private boolean active;

    /**
     * Posted to the main thread after openWithPassword succeeds, and only when the unlocked
     * document reports owner rights.
     */
    private Runnable pendingTask;

    private ReflowViewLogic reflow;

    /**
     * Shared by every instance; copyDefaultBounds copies its four fields into the caller's
     * rectangle, so callers never receive this object itself.
     */
    private static final RectF defaultPageBounds = new RectF(0f, 0f, 612f, 792f);

    public interface DocumentStateListener {
        void onStateChanged(boolean active);

        void onActivated();
    }

    /**
     * Each instance native takes nativeHandle as ptr. The methods with a Long argument get a fresh
     * Long from NativeHandles.zeroLong(), and callers read the pointer back from that same object
     * after the call, treating 0 as no object.
     */
    private native void native_closeOptimize(long ptr, long openOptimizePtr);

    private native int native_closePDF(long ptr);

    private native int native_continueOptimize(long ptr, long openOptimizePtr, int pageCount);

    private native int native_createOutline(long ptr, Long outlinePtr);

    private native int native_getFileStructOptimizeSize(long ptr, long openOptimizePtr);

    private native int native_getFontOptimizeSize(long ptr, long openOptimizePtr);

    private native int native_getImageOptimizeSize(long ptr, long openOptimizePtr);

    private native int native_getLinkOptimizeSize(long ptr, long openOptimizePtr);

    private native int native_getOutlineOptimizeSize(long ptr, long openOptimizePtr);

    private native int native_getOutlineRoot(long ptr, Long outlinePtr);

    private native int native_getPage(long ptr, int pageIndex, Long pagePtr);

    private native int native_getPageCount(long ptr);

    private native int native_getPdfDocInfo(long ptr, Long docinfo);

    private native int native_getPermissions(long ptr);

    private native int native_getThumbnailOptimizeSize(long ptr, long openOptimizePtr);

    private native String native_getUserPassword(long ptr);

    private native boolean native_isOwner(long ptr);

    private native boolean native_isTagged(long ptr);

    private native boolean native_isValid(long ptr);

    private static native int native_newPDF(Long docPtr);

    private native int native_newPage(long ptr, Long pagePtr, double width, double height);

    /**
     * Returns an optimization session handle, or 0 on failure. The continue, size and close
     * optimize calls all take that handle as openOptimizePtr.
     */
    private native long native_openOptimize(long ptr, String string, int type);

    /**
     * Static because no instance exists yet. open and optimize interpret its return code through
     * openNative.
     */
    private static native int native_openPDF(String path, Long doc);

    private native int native_reopen(long ptr, String path);

    private native int native_reopenInPassword(long ptr, String password);

    private native boolean native_setPasswords(long ptr, String cacheFile, String ownerPwd, String userPwd, int permissions, boolean encrypt);

    /**
     * Wraps a pointer that is already open, records the file at path, and registers this document
     * with the shared FileSaveManager through switchFileHandler.
     */
    public PDFDocument(long ptr, String path) {
        this.pageCache = new SparseArray();
        this.nativeHandle = ptr;
        this.file = new File(path);
        this.fileIo = FileSaveManager.ManagerFactory.getManager();
        this.fileIo.switchFileHandler(this, null);
    }

    /**
     * Leaves file and fileIo null. newEmptyDocument uses this constructor, and optimize uses it
     * for its working copy, where it then assigns file directly.
     */
    protected PDFDocument(long ptr) {
        this.pageCache = new SparseArray();
        this.nativeHandle = ptr;
    }

    /**
     * A non-negative native result counts as success and is passed to PDFPage.create in the index
     * position. Any negative result gives null.
     */
    private PDFPage newPageAt(double width, double height) {
        Long pagePtr = NativeHandles.zeroLong();
        int err = this.native_newPage(this.nativeHandle, pagePtr, width, height);
        return err >= 0 ? PDFPage.create(this, pagePtr.longValue(), err) : null;
    }

    /**
     * Error codes map as follows: 0 gives a document, -3 gives a document flagged
     * passwordRequired, -6 throws PasswordRequiredException, -5 throws EncryptionException, -2
     * throws FileFormatException, and anything else throws UnknownNativeException.
     */
    public static final PDFDocument open(String mFilePath) {
        PDFDocument doc;
        try {
            Long nativePDFDocPtr = NativeHandles.zeroLong();
            int errCode = openNative(mFilePath, nativePDFDocPtr);
            // -6 and -5 are tested before the switch, so they never reach its default branch.
            if (-6 == errCode) {
                throw new PasswordRequiredException();
            }
            if (-5 == errCode) {
                throw new EncryptionException();
            }
            switch (errCode) {
                case 0:
                    doc = null;
                    // A success code with a zero pointer returns null rather than throwing, so
                    // callers must handle a null result.
                    if (nativePDFDocPtr.longValue() != 0) {
                        doc = new PDFDocument(nativePDFDocPtr.longValue(), mFilePath);
                    }
                    break;
                // The caller is expected to unlock a document returned in this state with
                // openWithPassword before reading pages.
                case -3:
                    doc = null;
                    if (nativePDFDocPtr.longValue() != 0) {
                        doc = new PDFDocument(nativePDFDocPtr.longValue(), mFilePath);
                        doc.passwordRequired = true;
                    }
                    break;
                case -2:
                    Logger.error("PDFDocument", "JNI_OpenPDF, FileFormat Error: " + errCode);
                    throw new FileFormatException();
                default:
                    Logger.error("PDFDocument", "JNI_openPDF, Unknow Error: " + errCode);
                    throw new UnknownNativeException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return doc;
    }

    /**
     * optimize also calls this to open its working copy without building a full document object
     * through open.
     */
    public static int openNative(String filePath, Long nativePDFDocPtr) {
        return native_openPDF(filePath, nativePDFDocPtr);
    }

    /**
     * Only code 0 with a non-zero pointer gives a document. The result has no file and no
     * FileSaveManager, so getFile returns null and getFileHash cannot be used on it.
     */
    public static PDFDocument newEmptyDocument() {
        PDFDocument doc;
        try {
            Long nativePDFDocPtr = NativeHandles.zeroLong();
            int errCode = native_newPDF(nativePDFDocPtr);
            switch (errCode) {
                case 0:
                    doc = null;
                    if (nativePDFDocPtr.longValue() != 0) {
                        doc = new PDFDocument(nativePDFDocPtr.longValue());
                    }
                    break;
                default:
                    Logger.error("PDFDocument", "JNI_newPDF, Unknow Error: " + errCode);
                    throw new UnknownNativeException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return doc;
    }

    private String readUserPassword() {
        return this.native_getUserPassword(this.nativeHandle);
    }

    private boolean isOpen() {
        return (this.nativeHandle != 0);
    }

    public void setListener(DocumentStateListener listenerP) {
        this.listener = listenerP;
    }

    public PageCacheEntry getCachedPage(int pageIndex) {
        return this.pageCache.get(pageIndex);
    }

    /**
     * Tests isOpen first so the native validity check never runs on a closed handle.
     */
    public final boolean isValid() {
        return this.isOpen() && this.native_isValid(this.nativeHandle);
    }

    /**
     * Any code other than 0 returns null. PDFOutline receives the Long holder itself, not its
     * value.
     */
    public PDFOutline createOutline() {
        Long outlinePtr = NativeHandles.zeroLong();
        int err = this.native_createOutline(this.nativeHandle, outlinePtr);

        return err == 0 ? new PDFOutline(outlinePtr, this) : null;
    }

    public void setPassword(String passwordP) {
        this.password = passwordP;
    }

    public String getPassword() {
        return this.password;
    }

    public final File getFile() {
        return this.file;
    }

    public FileSaveManager getFileIo() {
        return this.fileIo;
    }

    /**
     * Synchronized so that concurrent first calls share a single TextSelector.
     */
    public final synchronized TextSelector getSelection() {
        if (this.selection == null) {
            this.selection = new TextSelector();
        }
        return this.selection;
    }

    /**
     * Not synchronized. Because the hash is built from path, length and modification time and then
     * cached, a file that changes on disk keeps its old hash until setFilePath runs.
     */
    public String getFileHash() {
        if (this.fileHash == null) {
            this.fileHash = computeHash(this.file);
        }
        return this.fileHash;
    }

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    public PDFOutline getOutlineRoot() {
        Long outlinePtr = NativeHandles.zeroLong();
        int err = this.native_getOutlineRoot(this.nativeHandle, outlinePtr);
        return err == 0 ? new PDFOutline(outlinePtr, this) : null;
    }

    /**
     * Despite the name, this creates a new page whose width is x and whose height is y through
     * newPageAt; it returns null once the document is closed.
     */
    public PDFPage getPageAt(double x, double y) {
        return this.isOpen() ? this.newPageAt(x, y) : null;
    }

    public String getOwnerPassword() {
        return this.ownerPassword;
    }

    /**
     * Returns 0 once closed, which also makes every page number fail the upper bound check in
     * getPage.
     */
    public int getPageCount() {
        return this.isOpen() ? this.native_getPageCount(this.nativeHandle) : 0;
    }

    /**
     * Double-checked locking: when the native call fails, docInfo stays null and the next call
     * tries again.
     */
    public PDFDocinfo getDocInfo() {
        if (this.docInfo == null) {
            synchronized (this) {
                if (this.docInfo == null) {
                    Long docinfo = NativeHandles.zeroLong();
                    int err = this.native_getPdfDocInfo(this.nativeHandle, docinfo);
                    if (err == 0) {
                        Logger.info("PDFDocument", " getPdfDocInfo nativePdfDocInfo = " + docinfo);

                        this.docInfo = new PDFDocinfo(docinfo);
                    }
                }
            }
        }
        return this.docInfo;
    }

    /**
     * The path, byte length and modification time are joined with no separator. For example,
     * "/x/a.pdf" with length 1200 and modification time 42 hashes the string "/x/a.pdf120042".
     */
    private static String computeHash(File file) {
        editors.ads.reader.log.Preconditions.checkNotNull(file);
        StringBuilder text = new StringBuilder();
        text.append(file.getAbsolutePath()).append(file.length()).append(file.lastModified());
        return HashUtil.hash(text.toString());
    }

    /**
     * Returns 0 when the handle is closed or the native validity check fails, so hasPermission
     * then depends on isOwner alone.
     */
    public int getPermissions() {
        return !this.isValid() ? 0 : this.native_getPermissions(this.nativeHandle);
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public boolean isPasswordRequired() {
        return this.passwordRequired;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isOwner() {
        return this.isValid() && this.native_isOwner(this.nativeHandle);
    }

    public boolean isTagged() {
        return this.native_isTagged(this.nativeHandle);
    }

    /**
     * dest must be non-null; its four fields are overwritten and no new rectangle is allocated.
     */
    public void copyDefaultBounds(RectF dest) {
        dest.left = defaultPageBounds.left;
        dest.top = defaultPageBounds.top;
        dest.right = defaultPageBounds.right;
        dest.bottom = defaultPageBounds.bottom;
    }

    /**
     * Frees the doc info and selector, then closes natively and zeroes the handle, so any later
     * call finds isOpen false and does nothing. Both fields still hold their released objects
     * afterwards.
     */
    public synchronized void close() {
        if (isOpen()) {
            if (docInfo != null) {
                docInfo.release();
            }
            if (this.selection != null) {
                this.selection.release();
            }
            native_closePDF(nativeHandle);
            nativeHandle = 0L;
        }
    }

    public void setPasswordRequired(boolean passwordRequired) {
        this.passwordRequired = passwordRequired;
    }

    /**
     * Page numbers start at 1 and are checked against getPageCount; getPage(1) loads native page
     * index 0.
     */
    public PDFPage getPage(int pageNumber) {
        editors.ads.reader.log.Preconditions.checkArgument(pageNumber >= 1);
        editors.ads.reader.log.Preconditions.checkArgument(pageNumber <= this.getPageCount());
        return !this.isOpen() ? null : this.loadPage(pageNumber - 1);
    }

    public void setPendingTask(Runnable pendingTask) {
        this.pendingTask = pendingTask;
    }

    /**
     * Returns false without a native call when already closed. A wrong password returns false and
     * leaves the document open for another attempt, while format errors and unknown codes close it
     * before throwing.
     */
    public boolean openWithPassword(String password) {
        try {
            if (!isOpen()) {
                return false;
            }
            int err = this.native_reopenInPassword(this.nativeHandle, password);
            switch (err) {
                case -3:
                    return false;
                case -2:
                    Logger.error("PDFDocument", "JNI_OpenPDF, FileFormat Error: " + err);
                    // Closing first zeroes the handle, so the document is unusable after the
                    // exception.
                    this.close();
                    throw new FileFormatException();
                case 0:
                    // Handler posts the task to the main looper, so it runs later on the UI thread
                    // rather than inside this call.
                    if (this.pendingTask != null && this.isOwner()) {
                        new Handler(Looper.getMainLooper()).post(this.pendingTask);
                    }
                    // Saved so optimize can unlock its own copy of the file with the same
                    // password.
                    this.openPassword = password;
                    return true;
                default:
                    this.close();
                    throw new UnknownNativeException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private PDFPage loadPage(int pageIndex) {
        Long pagePtr = NativeHandles.zeroLong();
        int err = this.native_getPage(this.nativeHandle, pageIndex, pagePtr);
        return err == 0 ? PDFPage.create(this, pagePtr.longValue(), pageIndex) : null;
    }

    /**
     * Synchronized like close. Any non-zero result closes the document, so after a false return
     * the handle is 0.
     */
    public synchronized boolean reopen(String path) {
        int err = this.native_reopen(this.nativeHandle, path);
        if (err != 0) {
            this.close();
            return false;
        }
        return true;
    }

    /**
     * Every bit in flags must be set. For example, flags 0b0101 passes with permissions 0b0111 but
     * fails with 0b0100, and an owner passes regardless.
     */
    public boolean hasPermission(int flags) {
        return this.isOwner() || (this.getPermissions() & flags) == flags;
    }

    /**
     * Drops Java-side state and destroys the FileSaveManager but never calls close, so the native
     * handle has to be closed separately.
     */
    public void release() {
        this.selection = null;
        this.listener = null;
        SparseArray<PageCacheEntry> pageCache = this.pageCache;
        if (pageCache != null) {
            pageCache.clear();
            this.pageCache = null;
        }
        if (this.fileIo != null) {
            this.fileIo.destroy();
        }

        this.releaseAnnotations();
    }

    /**
     * Only a true value marks the file as modified, but listeners get onStateChanged for both true
     * and false.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active && this.fileIo != null) {
            this.fileIo.markModified();
        }
        DocumentStateListener listener = this.listener;
        if (listener != null) {
            // the first activation is reported only once per process
            if (!listenerNotified && active) {
                listener.onActivated();
                listenerNotified = true;
            }
            this.listener.onStateChanged(active);
        }
    }

    public void setReflow(ReflowViewLogic reflow) {
        this.reflow = reflow;
    }

    /** Annotation changes reach the observers and mark the document as modified. */
    public void annotationAdded(PDFAnnotation annotation) {
        notifyAdded(annotation);
        setActive(true);
    }

    public void annotationRemoved(PDFAnnotation annotation) {
        notifyRemoved(annotation);
        setActive(true);
    }

    public void annotationModified(PDFAnnotation annotation) {
        notifyModified(annotation);
        setActive(true);
    }

    /** Author written into new annotations: the account's name, the device's when none is signed in. */
    public String getAuthorName() {
        return UserSession.getInstance().getAccountName();
    }

    /** Drops the annotation observers and the shared annotation holders. */
    private void releaseAnnotations() {
        // clear comes from AnnotationBase, and clearCache is a static call, so it affects
        // annotation state beyond this document.
        clear();
        PDFAnnotation.clearCache();
    }

    /** The document now lives at path, as after a save under another name. */
    public void setFilePath(String path) {
        // Resetting the hash makes getFileHash derive the next value from the new path.
        this.file = new File(path);
        this.fileHash = null;
    }

    /**
     * Every hook is a no-op by default and isCancelled returns false, so a subclass that overrides
     * nothing gets an optimization that cannot be cancelled.
     */
    public static abstract class OptimizeCallback {
        protected final int mode;

        protected OptimizeCallback(int mode) {
            this.mode = mode;
        }

        public boolean isCancelled() {
            return false;
        }

        public void onProgress(int progress) {
        }

        public void onStart() {
        }

        /**
         * After a cancellation optimize passes the string "false" as path and 0 as size. Otherwise
         * path is the output file, or null on failure.
         */
        public void onFinish(boolean success, String path, int size) {
        }
    }

    /**
     * The copy is written next to the target as target plus ".temp"; for example "/d/b.pdf"
     * becomes "/d/b.pdf.temp".
     */
    private File createTempCopy(String mFilePath) {
        String tempRenameDocStr = mFilePath + ".temp";
        File tempRenameDoc = new File(tempRenameDocStr);
        FileCopier.copyFileWithProgress(this.getFile().getAbsolutePath(), tempRenameDoc.getAbsolutePath(), new CopyProgressListener(this));
        return tempRenameDoc;
    }

    public boolean applyPasswords(String mFilePath, String ownerPassword, String userPassword, int permissions, boolean isChangePassword) {
        // The passwords are stored before any file work begins, so they stay recorded even when a
        // later step returns false.
        this.storePasswords(userPassword, ownerPassword);
        File temporaryDocument = new File(mFilePath);
        ExternalFileInfo fileInfo = ExternalFileUtil.resolveExternalTarget(temporaryDocument);

        String mFilePathTemp = mFilePath;
        // For external targets the temporary copy is placed in externalDirPath instead of beside
        // the target.
        if (fileInfo.external)
            mFilePathTemp = fileInfo.externalDirPath + temporaryDocument.getName();

        File temp = this.createTempCopy(mFilePathTemp);

        // A missing copy or one whose length differs from the source counts as an incomplete copy,
        // and no passwords are applied.
        if (temp.exists() && temp.length() == getFile().length()) {
            String origDocName = getFile().getName();

            // The native call gets the temporary copy's path; when it returns true, that copy is
            // then moved or copied to where the document's file is.
            if (native_setPasswords(nativeHandle, temp.getAbsolutePath(), ownerPassword, userPassword, permissions, isChangePassword)) {
                if (fileInfo.external) {
                    String tempPath = getFile().getAbsolutePath();
                    // The destination document is created from the open file's own path, and the
                    // temporary copy is deleted only after it has been written there.
                    boolean success = ExternalFileUtil.copyFileToUri(ExternalFileUtil.createDocumentFromPath(tempPath), temp);
                    if (success) {
                        temp.delete();
                    } else {
                        return false;
                    }
                } else {
                    // The original file is deleted before the rename, so if renameTo fails the old
                    // file is already gone.
                    if (getFile().exists())
                        getFile().delete();

                    // Every occurrence of the temp name in the path is replaced with the original
                    // name; for example "/d/b.pdf.temp" with original "a.pdf" becomes "/d/a.pdf".
                    String targetFilePath = temp.getAbsolutePath().replace(temp.getName(), origDocName);
                    File targetFile = new File(targetFilePath);
                    return temp.renameTo(targetFile);
                }
            } else {
                return false;
            }
        } else {
            Logger.error("PDFDocument", "Copy is not exists, or length is wrong");
            return false;
        }
        return true;
    }

    /**
     * Decides whether a password typed by the user is the owner password or the user password. For
     * a non-owner, or when the input equals the stored user password, it becomes userPassword. For
     * example, with stored "abc" and input "xyz", userPassword stays "abc" and ownerPassword
     * becomes "xyz".
     */
    public void updatePassword(String password, boolean asOwner) {
        if (asOwner) {
            this.ownerPassword = password;
        } else if (this.isOwner()) {
            String current = this.readUserPassword();
            // An empty stored user password means the input can only be the owner password.
            if (TextUtils.isEmpty(current)) {
                this.ownerPassword = password;
            } else if (!TextUtils.equals(current, password)) {
                // a longer password may match the stored one on its first 32 characters
                if (password.length() > 32) {
                    // For example, a 40-character input whose first 32 characters equal the stored
                    // value is taken as the user password in full.
                    if (TextUtils.equals(current, password.substring(0, 32))) {
                        this.userPassword = password;
                    } else {
                        this.userPassword = current;
                        this.ownerPassword = password;
                    }
                } else {
                    this.userPassword = current;
                    this.ownerPassword = password;
                }
            } else {
                this.userPassword = password;
            }
        } else {
            this.userPassword = password;
        }
    }

    private void storePasswords(String userPassword, String ownerPassword) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
    }

    /**
     * Every exit path, including early returns and exceptions, ends in the finally block, so
     * callback.onFinish runs exactly once per call. When an early failure is not a cancellation,
     * the result is onFinish(false, null, 0).
     */
    public void optimize(int mode, String fileDir, PDFDocument.OptimizeCallback callback) {
        Preconditions.checkNotNull(callback, "SlimCallback can't be null");
        PDFDocument.OptimizeCallback optimizeCallback = callback;
        String pdfName = null;
        File copyPdf = null;
        PDFDocument pdfDocument = null;
        File slimPdf;
        long openOptimize = 0;
        long slimPdfSize = 0;
        boolean success = false;
        boolean interrupted = false;

        try {
            // onStart fires inside compressCopy before any copying, so it comes before every other
            // callback.
            copyPdf = this.compressCopy(mode, fileDir, optimizeCallback);
            if (!copyPdf.exists() || copyPdf.length() != this.getFile().length()) {
                Logger.error("PDFDocument", "Copy is not exists, or length is wrong");
                return;
            }

            Long nativePDFDocPtr = NativeHandles.zeroLong();
            int errCode = PDFDocument.openNative(copyPdf.getAbsolutePath(), nativePDFDocPtr);
            // Codes 0 and -3 both yield a usable handle. The copy uses the protected constructor,
            // so it gets no FileSaveManager and is not registered as a file handler.
            if ((errCode == 0 || errCode == -3) && nativePDFDocPtr.longValue() != 0) {
                pdfDocument = new PDFDocument(nativePDFDocPtr.longValue());
            }

            if (pdfDocument == null) {
                Logger.error("PDFDocument", copyPdf.getAbsolutePath() + " open fail");
                return;
            }

            pdfDocument.file = copyPdf;
            // A locked copy is unlocked with the password this document was opened with; a
            // non-zero result aborts.
            if (-3 == errCode && pdfDocument.native_reopenInPassword(pdfDocument.nativeHandle, this.openPassword) != 0) {
                Logger.error("PDFDocument", copyPdf.getAbsolutePath() + " reopen fail: " + errCode);
                return;
            }

            // fileDir is joined directly, so it must end with a separator. For example, fileDir
            // "/c/", a sanitized name "a.pdf" and mode 2 give "/c/a.pdf2.slime".
            slimPdf = new File(fileDir + FileCopier.sanitizeName(this.getFile().getName()) + mode + ".slime");
            if (slimPdf.exists()) {
                slimPdf.delete();
            }

            Logger.info("PDFDocument", "Start open " + mode + " -> " + slimPdf.getAbsolutePath());

            openOptimize = pdfDocument.native_openOptimize(pdfDocument.nativeHandle, slimPdf.getAbsolutePath(), mode);

            if (openOptimize == 0) {
                Logger.error("PDFDocument", "Open optimize fail");
                return;
            }

            Logger.info("PDFDocument", "Open " + slimPdf.getAbsolutePath() + " success");
            if (callback.isCancelled()) {
                interrupted = true;
                Logger.error("PDFDocument", "Open optimize interrupt");
                return;
            }

            // Trace: native values 10, 10, 10, 30 give progress 10, 11, 12, 30. Simulated steps
            // stop at 98, so only a native value of 100 or more ends the loop without a
            // cancellation.
            int progress = 0;
            int baseProgress = 0;

            // the simulated progress creeps forward while the native progress stalls
            while (progress >= 0 && progress < 100) {
                if (callback.isCancelled()) {
                    interrupted = true;
                    Logger.info("PDFDocument", "Compress interrupt");
                    break;
                }

                int currentProgress = pdfDocument.native_continueOptimize(pdfDocument.nativeHandle, openOptimize, 50);
                if (currentProgress < 0) {
                    Logger.error("PDFDocument", "Continue optimize fail: " + currentProgress);
                    return;
                }
                if (baseProgress == currentProgress && progress < 98) {
                    ++progress;
                }

                Logger.info("PDFDocument", "Native progress: " + currentProgress + ", simulate progress: " + progress);
                progress = Math.max(progress, currentProgress);
                callback.onProgress(progress);
                baseProgress = currentProgress;
            }

            if (callback.isCancelled()) {
                interrupted = true;
                Logger.info("PDFDocument", "Compress finish interrupt");
                return;
            }

            // Sent explicitly because the loop may have stopped on a value above 100.
            callback.onProgress(100);
            long imageCompressSize = (long) pdfDocument.native_getImageOptimizeSize(pdfDocument.nativeHandle, openOptimize);
            long thumbnailCompressSize = (long) pdfDocument.native_getThumbnailOptimizeSize(pdfDocument.nativeHandle, openOptimize);
            long linkCompressSize = (long) pdfDocument.native_getLinkOptimizeSize(pdfDocument.nativeHandle, openOptimize);
            long outlineSize = (long) pdfDocument.native_getOutlineOptimizeSize(pdfDocument.nativeHandle, openOptimize);
            long fontSize = (long) pdfDocument.native_getFontOptimizeSize(pdfDocument.nativeHandle, openOptimize);
            long fileStructSize = (long) pdfDocument.native_getFileStructOptimizeSize(pdfDocument.nativeHandle, openOptimize);

            // The six native sizes are summed, and any total below 102400 is reported as 0; for
            // example 90000 gives 0 and 150000 stays 150000. The sum is cast to int in onFinish.
            slimPdfSize = imageCompressSize + thumbnailCompressSize + linkCompressSize + outlineSize + fontSize;
            slimPdfSize = slimPdfSize + fileStructSize;
            if (slimPdfSize < 102400L) {
                slimPdfSize = 0;
            }

            pdfName = slimPdf.getAbsolutePath();
            success = true;
            Logger.info("PDFDocument", "Compress finish: " + pdfName + ", Size = " + slimPdf.length());
        } catch (Exception exception) {
            Logger.info("PDFDocument", exception);
        } finally {
            if (pdfDocument != null) {
                // The optimization session is closed before the copy's document, because it was
                // opened on that document's handle.
                if (openOptimize != 0L) {
                    pdfDocument.native_closeOptimize(pdfDocument.nativeHandle, openOptimize);
                }

                pdfDocument.close();
            }

            // The working copy is always deleted; only the ".slime" output is kept.
            if (copyPdf != null && copyPdf.exists()) {
                copyPdf.delete();
            }

            if (interrupted) {
                Logger.error("PDFDocument", "Task interrupt");
                callback.onFinish(success, Boolean.toString(false), 0);
            } else {
                callback.onFinish(success, pdfName, (int) slimPdfSize);
            }
        }
    }

    /**
     * The working copy is named fileDir plus the sanitized name plus mode plus ".temp".
     * CompressProgressListener receives the callback, so copy progress can reach the caller.
     */
    private File compressCopy(int mode, String fileDir, PDFDocument.OptimizeCallback callback) {
        Logger.info("PDFDocument", "Start compress copy: " + getFile().getAbsolutePath());
        File copy = new File(fileDir + FileCopier.sanitizeName(getFile().getName()) + mode + ".temp");
        callback.onStart();
        final CompressProgressListener listener = new CompressProgressListener(this, callback);
        FileCopier.copyFileWithProgress(getFile().getAbsolutePath(), copy.getAbsolutePath(),
                listener);
        Logger.info("PDFDocument", copy.getAbsolutePath() + " Copy file finish");
        return copy;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs here. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)"; the method
        // never returns normally.
        throw (T) thrown;
    }

    /** The open document is already unlocked with password, so its own file is rewritten. */
    public boolean updateEncryption(String password, String ownerPassword, String userPassword, int permissions, boolean encrypt) {
        // The target is the document's own path, so the internal path runs as follows: "/d/a.pdf"
        // is copied to "/d/a.pdf.temp", the original is deleted, and the copy is renamed back to
        // "/d/a.pdf".
        return applyPasswords(getFile().getAbsolutePath(), ownerPassword, userPassword, permissions, encrypt);
    }
}
