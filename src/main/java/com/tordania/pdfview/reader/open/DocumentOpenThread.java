/*
 * Worker thread that opens one PDF file and reports each outcome to DocumentOpenHandler by posting
 * messages. run opens the file; when no password is needed, the document is posted as loaded.
 * Otherwise the given password is tried, or the handler is asked to show the password dialog and
 * the document is closed. Failures log an analytics event before posting, and handler use in these
 * steps happens under the lock that interrupt also takes.
 */
package com.tordania.pdfview.reader.open;

import cn.norvavio.moffice.pdf.core.shared.PDFModuleMgr;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.analytics.EventLogger;

import editors.ads.error.EncryptionException;
import editors.ads.error.FileFormatException;
import editors.ads.error.PasswordRequiredException;

public class DocumentOpenThread extends Thread {
    static {
        // Runs once, when the class is first loaded, which happens before any instance runs.
        new PDFModuleMgr().initialize();
    }

    /**
     * Serializes handler use between this thread and interrupt, which runs on the caller's thread.
     */
    private final Object lock = new Object();
    private PDFDocument document;
    private DocumentOpenHandler handler;
    private cn.norvavio.moffice.pdf.core.shared.PDFListener documentSource;
    private cn.norvavio.moffice.pdf.core.shared.PDFObserver documentListener;
    private String filePath;
    private String password;

    public DocumentOpenThread(String filePath, String password, DocumentOpenHandler handler,
                              cn.norvavio.moffice.pdf.core.shared.PDFListener source, cn.norvavio.moffice.pdf.core.shared.PDFObserver listener) {
        super("PDFIoThread");
        this.filePath = filePath;
        this.password = password;
        this.handler = handler;
        this.documentSource = source;
        this.documentListener = listener;
    }

    /**
     * Returns true only when openWithPassword(password) succeeds. On failure, hasPendingWork is
     * always false, so the password dialog is requested again before the password error toast.
     */
    private boolean tryOpenWithPassword(String password) {
        boolean opened = false;
        try {
            // With no document, opened stays false and the failure branch below is taken.
            if (document != null) {
                opened = document.openWithPassword(password);
            }
            if (opened) {
                onOpened();
            } else {
                if (!handler.hasPendingWork()) {
                    handler.sendAskPassword();
                }
                handler.sendPasswordError();

            }
        } catch (FileFormatException ex) {
            // Format errors are reported as format errors. Every other failure is reported here and
            // yields false.
            reportError(R.string.als_open_error_file_format_error);
            return false;
        } catch (Throwable ex) {
            // An UnknownNativeException is shown as a generic error; any other throwable is logged
            // as a general error and shown as a format error.
            if (ex instanceof cn.norvavio.moffice.pdf.core.std.UnknownNativeException) {
                handleOpenError();
            } else {
                reportError(R.string.als_open_error_error);
            }
            return false;
        }
        return opened;
    }

    /**
     * Logs the suffix resource, then posts show-loading and MSG_GENERIC_ERROR; used for
     * PasswordRequiredException and for an UnknownNativeException during a password attempt.
     */
    private void handleOpenError() {
        EventLogger.logEventWithResource("docInfo", "openError", R.string.als_open_error_suffix);
        synchronized (lock) {
            if (handler != null) {
                handler.sendShowLoading();
                handler.sendGenericError();
            }
        }
    }

    /**
     * Encryption failures post MSG_NOTHING, which handleMessage ignores, so after releaseProgress
     * no dialog appears.
     */
    private void handleSecurityError() {
        EventLogger.logEventWithResource("docInfo", "openError", R.string.als_open_error_security_handler);
        synchronized (lock) {
            if (handler != null) {
                handler.sendShowLoading();
                handler.sendNothing();
            }
        }
    }

    private void openDocument() {
        // Nothing is opened once the handler is null.
        synchronized (lock) {
            if (handler == null) {
                return;
            }
        }
        // Outcomes: password-required gives the generic-error dialog, format gives the format
        // dialog, encryption gives no dialog, and anything else gives the format dialog with a
        // logged reason chosen by whether it is an UnknownNativeException.
        try {
            document = PDFDocument.open(filePath);
        } catch (PasswordRequiredException e) {
            handleOpenError();
            return;
        } catch (FileFormatException e) {
            reportError(R.string.als_open_error_file_format_error);
            return;
        } catch (EncryptionException e) {
            handleSecurityError();
            return;
        } catch (Throwable ex) {
            reportError(ex instanceof cn.norvavio.moffice.pdf.core.std.UnknownNativeException ? R.string.als_open_error_need_certificate : R.string.als_open_error_error);
            return;
        }
        // A null result without an exception is reported as a general open error.
        if (document == null) {
            reportError(R.string.als_open_error_error);
            return;
        }
        // When isPasswordRequired() is false, the document is reported loaded with no password step.
        if (!document.isPasswordRequired()) {
            onOpened();
            return;
        }
        // The lock is held across the whole password step, so interrupt cannot queue the teardown
        // between the show-loading message and the result messages.
        synchronized (lock) {
            handler.sendShowLoading();
            // close() runs after a failed attempt or when no password was given.
            // updatePassword(password, false) runs only after success.
            if (password != null) {
                if (!tryOpenWithPassword(password)) {
                    document.close();
                } else {
                    document.updatePassword(password, false);
                }
            } else {
                handler.sendAskPassword();
                document.close();
            }
        }
    }

    @Override
    public void interrupt() {
        // Queues the handler's teardown under the lock before the thread interrupt, so messages
        // this open posts after the teardown is handled are ignored.
        synchronized (lock) {
            handler.clearPending();
        }
        super.interrupt();
    }

    @Override
    public void run() {
        openDocument();
        // Drops this thread's reference once the outcome has been posted; a loaded document
        // travels on inside the queued message.
        document = null;
    }

    /**
     * Dismiss is posted before the loaded message, so the password dialog closes before the
     * document is installed; the password sent is whatever this thread was given, even when the
     * file needed none.
     */
    private void onOpened() {
        synchronized (lock) {
            if (handler != null) {
                handler.sendDismiss();
                handler.sendDocumentLoaded(document, password);
            }
        }
    }

    /**
     * errorRes only chooses the logged reason; the user always sees the format-error dialog.
     */
    private void reportError(int errorRes) {
        EventLogger.logEventWithResource("docInfo", "openError", errorRes);
        synchronized (lock) {
            if (handler != null) {
                handler.sendShowLoading();
                handler.sendFormatError();
            }
        }
    }
}
