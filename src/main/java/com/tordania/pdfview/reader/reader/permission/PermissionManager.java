package com.tordania.pdfview.reader.reader.permission;

import android.content.Context;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.open.PasswordDialogHelper;
import com.tordania.pdfview.share.util.Preconditions;

import java.lang.ref.SoftReference;

/**
 * <p>PermissionManager – manages permission checks for the current PDF document.
 *
 * <p>Each permission flag corresponds to a PDF permission bit.
 * When a permission is missing, the manager shows a password dialog.
 */
public final class PermissionManager {

    SoftReference<PDFDocument> document;
    private final int flagPrint = 4;
    private final int flagEdit = 8;
    private final int flagCopy = 16;
    private final int flagAnnotate = 32;
    private final int flagFill = 256;
    private final int flagSign = 512;
    private final int flagForm = 1024;
    private final int flagView = 2048;
    private final int flagAll = 8191;

    PermissionManager() {
    }

    private boolean isLoaded() {
        return document != null && document.get() != null;
    }

    public void requestEdit(Context context, ConfirmCallback callback) {
        checkPermission(context, callback, flagCopy, true);
    }

    public void requestAnnotate(Context context, ConfirmCallback callback) {
        checkPermission(context, callback, flagAnnotate, true);
    }

    public void requestPrint(Context context, ConfirmCallback callback) {
        checkPermission(context, callback, flagEdit, true);
    }

    public void requestView(Context context, ConfirmCallback callback) {
        checkPermission(context, callback, flagPrint);
    }

    public void requestAllPermissions(Context context, ConfirmCallback callback) {
        checkPermission(context, callback, flagAll, true);
    }

    public boolean hasAllPermissions() {
        return isLoaded() && document.get().isOwner();
    }

    public boolean isOwner() {
        return isLoaded() && document.get().isOwner();
    }

    public boolean canAnnotate() {
        return isLoaded() && document.get().hasPermission(flagAnnotate);
    }

    public boolean canFill() {
        return isLoaded() && document.get().hasPermission(flagFill);
    }

    public boolean canSign() {
        return isLoaded() && document.get().hasPermission(flagView);
    }

    public boolean canPrint() {
        return isLoaded() && document.get().hasPermission(flagEdit);
    }

    public boolean canView() {
        return isLoaded() && document.get().hasPermission(flagPrint);
    }

    public boolean canAssemble() {
        return isLoaded() && document.get().hasPermission(flagForm);
    }

    public boolean canCopy() {
        return isLoaded() && document.get().hasPermission(flagCopy);
    }

    public boolean canModify() {
        return isLoaded() && document.get().hasPermission(flagAnnotate);
    }

    /**
     * Check the given permission; trigger the callback immediately if already granted,
     * or show a password dialog if not.
     *
     * @param context  the Android context used for the dialog
     * @param callback the callback invoked once the permission is available
     * @param action   the permission flag to check
     * @param isOwner  passed on to the password dialog
     */
    private void checkPermission(
            Context context,
            ConfirmCallback callback,
            int action,
            boolean isOwner) {

        Preconditions.requireNonNullWithMessage(
                callback,
                "Permission confirm can't be null");

        ConfirmCallback confirmCallback = callback;

        if (!isLoaded()) {
            return;
        }

        if (!hasPermission(action)) {

            PasswordDialogHelper.showPasswordDialog(
                    context,
                    new PasswordInputHandler(this, action, confirmCallback, context),
                    false,
                    isOwner);

        } else {
            confirmCallback.onConfirm(null);
        }
    }

    private void checkPermission(
            Context context,
            ConfirmCallback callback,
            int action) {

        checkPermission(context, callback, action, false);
    }

    boolean hasPermission(int perm) {
        switch (perm) {

            case 4:
                return canView();

            case 8:
                return canPrint();

            case 16:
                return canCopy();

            case 32:
                return canModify();

            case 256:
                return canFill();

            case 512:
                return canSign();

            case 1024:
                return canAssemble();

            case 8191:
                return hasAllPermissions();
        }
        return false;
    }

    /**
     * Callback fired once the requested permission is available.
     *
     * <p>The callback receives the entered password, or {@code null} if the
     * permission was already granted.
     */
    public interface ConfirmCallback {
        void onConfirm(String password);
    }

    protected void release() {
        if (document != null) {
            document.clear();
        }
        document = null;
    }

    protected void setDocument(PDFDocument doc) {
        document = new SoftReference<>(doc);
    }
}
