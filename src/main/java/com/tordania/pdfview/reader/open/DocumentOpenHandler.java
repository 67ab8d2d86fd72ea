/*
 * Main-thread message hub for opening a document: the worker thread and the password callbacks
 * call the send methods, and handleMessage turns each code into UI work. That work includes
 * storing the loaded document in the shared managers, showing or dismissing the password dialog,
 * showing error dialogs and finishing the activity. The activity and the opener are held through
 * weak references, and every message is ignored once the activity is gone. Posting code -1 through
 * clearPending tears the handler down: queued messages are dropped, the password dialog is
 * dismissed and the activity reference is cleared, after which handleMessage does nothing.
 */
package com.tordania.pdfview.reader.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.widget.Toast;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;

import java.lang.ref.WeakReference;

/**
 * Handler for background document open operations.
 */
public final class DocumentOpenHandler extends Handler {

    /**
     * Message codes for handleMessage; 11 and 12 below are keys into the loaded-document
     * SparseArray, not codes, and the -1 sent by clearPending falls to the default branch.
     */
    private final int MSG_DOCUMENT_LOADED = 1;
    private final int MSG_HIDE_LOADING = 2;
    private final int MSG_SHOW_LOADING = 3;
    private final int MSG_ASK_PASSWORD = 4;
    private final int MSG_DISMISS_PASSWORD = 5;
    private final int MSG_FORMAT_ERROR = 6;
    private final int MSG_PASSWORD_ERROR = 7;
    private final int MSG_FINISH_DELAYED = 8;
    private final int MSG_GENERIC_ERROR = 9;
    private final int MSG_NO_SPACE = 10;
    private final int MSG_NOTHING = 14;
    private final int KEY_DOCUMENT = 11;
    private final int KEY_PATH = 12;
    private final int MSG_FILE_NOT_FOUND = 13;
    private final int MSG_FINISH_ACTIVITY = 15;
    /**
     * Weak references, so a queued message does not keep a finished activity or the opener alive;
     * the opener is read by notifyAndFinish and by PasswordCallbackImpl.
     */
    private WeakReference<Activity> activityRef;
    WeakReference<DocumentOpener> openerRef;
    /**
     * Becomes true once sendAskPassword is called and stays true for this handler's life; it is
     * handed to DocumentManager.setLoading when a document arrives.
     */
    private boolean passwordRequested;

    /**
     * Constructor that wires UI and opener references.
     */
    public DocumentOpenHandler(Activity activity, DocumentOpener opener) {
        // Bound to the main looper, so handleMessage runs on the UI thread even though
        // DocumentOpenThread posts from its own thread.
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference(activity);
        this.openerRef = new WeakReference(opener);
    }

    private void dismissPasswordDialog() {
        PasswordDialogHelper.dismissDialog();
    }

    private void showPasswordDialog() {
        // The dialog's OK and cancel come back through PasswordCallbackImpl, which starts a new
        // open through the opener or finishes the activity; true, true selects the open message
        // and the themed colors.
        PasswordDialogHelper.showPasswordDialog(activityRef.get(), new PasswordCallbackImpl(this), true, true);
    }

    public void sendPasswordError() {
        sendEmptyMessage(MSG_PASSWORD_ERROR);
    }

    public void sendDismiss() {
        sendEmptyMessage(MSG_DISMISS_PASSWORD);
    }

    public void sendShowLoading() {
        sendEmptyMessage(MSG_SHOW_LOADING);
    }

    public void sendFinishDelayed() {
        // Delivered about 100 ms later, after any dismiss message queued just before it; handling
        // it finishes the activity and queues the teardown.
        sendEmptyMessageDelayed(MSG_FINISH_DELAYED, 100L);
    }

    public void notifyAndFinish() {
        DocumentOpener opener = this.openerRef.get();
        // The broadcast carries the file path under the action name as its extra key and is
        // skipped when the opener was collected or has no path; the activity finishes either way.
        if (opener != null && opener.getFilePath() != null) {
            Intent intent = new Intent();
            intent.putExtra("local_broadcast_action_path", opener.getFilePath());
            intent.setAction("local_broadcast_action_path");
            LocalBroadcastManager.getInstance(this.activityRef.get()).sendBroadcast(intent);
        }
        // After finishing, clearPending queues the -1 teardown, which drops whatever is queued
        // behind it.
        this.activityRef.get().finish();
        clearPending();
    }

    public void sendGenericError() {
        sendEmptyMessage(MSG_GENERIC_ERROR);
    }

    public void sendFormatError() {
        sendEmptyMessage(MSG_FORMAT_ERROR);
    }

    public void sendFileNotFound() {
        sendEmptyMessage(MSG_FILE_NOT_FOUND);
    }

    public void sendAskPassword() {
        // The flag is set before posting, so a MSG_DOCUMENT_LOADED that follows sees it.
        passwordRequested = true;
        this.sendEmptyMessage(MSG_ASK_PASSWORD);
    }

    public void sendNothing() {
        sendEmptyMessage(MSG_NOTHING);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, the -1 teardown included, is ignored once the activity reference is
        // cleared or its activity collected.
        if (this.activityRef != null && this.activityRef.get() != null) {
            Activity activity = this.activityRef.get();
            switch (msg.what) {
                case MSG_DOCUMENT_LOADED:
                    // The KEY_PATH slot holds the password passed to sendDocumentLoaded.
                    SparseArray<Object> data = (SparseArray) msg.obj;
                    String password = (String) data.get(KEY_PATH);
                    PDFDocument document = (PDFDocument) data.get(KEY_DOCUMENT);
                    document.setActive(true);

                    // Shared state is filled before runPendingTasks, so queued tasks see the new
                    // document, its password, the page cache and the passwordRequested flag.
                    DocumentManager.getInstance().setLocked(true);
                    DocumentManager.getInstance().setLoading(passwordRequested);
                    DocumentManager.getInstance().setDocument(document);
                    DocumentManager.getInstance().setPassword(password);
                    cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().setDocument(document);
                    DocumentManager.getInstance().runPendingTasks();

                    // DocumentPresenter's constructor reads the overlay's render view, so the jump
                    // to the saved reading position is skipped when no overlay exists.
                    if (OverlayManager.getInstance().getOverlay() != null) {
                        new DocumentPresenter(activity).onDocumentLoaded(document);
                    }
                    break;
                case MSG_HIDE_LOADING:
                    ProgressDialogHelper.scheduleDismiss();
                    break;
                case MSG_SHOW_LOADING:
                    // MSG_SHOW_LOADING and MSG_ASK_PASSWORD both call releaseProgress; the worker
                    // posts MSG_SHOW_LOADING before each error report and before each password
                    // step.
                    ProgressDialogHelper.releaseProgress();
                    break;
                case MSG_ASK_PASSWORD:
                    // releaseProgress runs first; showPasswordDialog only posts the dialog
                    // creation through TaskExecutor instead of building the dialog here.
                    ProgressDialogHelper.releaseProgress();
                    this.showPasswordDialog();
                    break;
                case MSG_DISMISS_PASSWORD:
                    this.dismissPasswordDialog();
                    break;
                case MSG_FORMAT_ERROR:
                    // Format errors get a non-cancelable dialog whose OK broadcasts the path and
                    // finishes the activity.
                    ConfirmDialog.create(activity, activity.getResources().getString(R.string.pdf_prompt_error_title),
                            activity.getResources().getString(R.string.pdf_prompt_format_error),
                            -1)
                            .build().setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new CloseDialogListener(this)).show();
                    break;
                case MSG_PASSWORD_ERROR:
                    // A wrong password shows only a toast; the dialog is requested again by the
                    // sendAskPassword the worker posts just before.
                    Toast.makeText(activity, R.string.pdf_prompt_password_error, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_FINISH_DELAYED:
                    activity.finish();
                    clearPending();
                    break;
                case MSG_NO_SPACE:
                    ConfirmDialog.create(activity, activity.getResources().getString(R.string.pdf_prompt_error_title),
                            activity.getResources().getString(R.string.pdf_prompt_no_space_error),
                            -1)
                            .build()
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this)).show();

                    break;
                case MSG_FILE_NOT_FOUND:
                    // A missing file gets a dialog whose OK finishes the activity through
                    // RetryOpenListener.
                    ConfirmDialog.create(activity, activity.getResources().getString(R.string.pdf_prompt_error_title),
                            activity.getResources().getString(R.string.pdf_prompt_open_file_noexists),
                            -1)
                            .build().setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new RetryOpenListener(this)).show();
                    break;
                case MSG_NOTHING:
                    break;

                case MSG_FINISH_ACTIVITY:
                    activity.finish();
                    clearPending();
                    // falls through to the format error prompt
                case MSG_GENERIC_ERROR:
                    // Generic errors reuse the format-error text; OK finishes the activity through
                    // ReopenDialogListener.
                    ConfirmDialog.create(activity, activity.getResources().getString(R.string.pdf_prompt_error_title),
                            activity.getResources().getString(R.string.pdf_prompt_format_error),
                            -1)
                            .build().setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new ReopenDialogListener(this)).show();
                    break;
                default:
                    // Teardown for the -1 from clearPending: queued messages are removed before
                    // activityRef is nulled, and the null check at the top then stops any later
                    // code from running.
                    this.removeCallbacksAndMessages(null);
                    this.dismissPasswordDialog();
                    if (this.activityRef != null) {
                        this.activityRef.clear();
                        this.activityRef = null;
                    }
            }
        }
    }

    /**
     * Posts the document and password together in one SparseArray, so the main thread receives
     * both in a single message.
     */
    public void sendDocumentLoaded(PDFDocument doc, String password) {
        SparseArray<Object> data = new SparseArray<>(2);
        data.put(KEY_DOCUMENT, doc);
        data.put(KEY_PATH, password);
        Message msg = Message.obtain(this, MSG_DOCUMENT_LOADED, data);
        msg.sendToTarget();
    }

    /**
     * Returns whether the -1 teardown was queued; a second call adds nothing, because the first
     * teardown removes a later -1 still queued or, once activityRef is null, ignores it.
     */
    public boolean clearPending() {
        return this.sendEmptyMessage(-1);
    }

    public boolean hasPendingWork() {
        return false;
    }
}
