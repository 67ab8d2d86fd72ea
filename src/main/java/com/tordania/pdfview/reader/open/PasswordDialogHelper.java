/*
 * Keeps at most one password dialog through a lazily created singleton. showPasswordDialog picks
 * the open or edit message and posts a PasswordDialogTask to TaskExecutor, whose run calls
 * showDialog. showDialog builds the dialog with OK, cancel and extra listeners that report to the
 * callback. dismissDialog closes the dialog and drops the singleton, so the next request starts
 * from a new instance.
 */
package com.tordania.pdfview.reader.open;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;

public final class PasswordDialogHelper {
    private static PasswordDialogHelper instance;

    private AlertDialog dialog;

    private PasswordDialogHelper() {
    }

    void showDialog(Context context, PasswordCallback callback, int messageRes, boolean themed) {
        AlertDialog alertDialog = this.dialog;
        // A request while the dialog is still showing is ignored, so repeated prompts reuse the
        // open dialog.
        if (alertDialog == null || !alertDialog.isShowing()) {
            Resources res = context.getResources();
            PDFDialogBuilder dialogBuilder = new PDFDialogBuilder(context)
                    .setCancelable(false)
                    .setDismissOnButton(false)
                    .setIconRes(R.string.pdf_crypt_dialog_title)
                    .setMessageRes(messageRes)
                    .setInputView(null, null, true, true)
                    .setInputButton(res.getString(android.R.string.ok), new PasswordOkListener(this, callback), DialogInterface.BUTTON_POSITIVE)
                    .setNegativeButton(res.getString(android.R.string.cancel), new DialogCancelButtonListener(this, callback))
                    .setExtraClickListener(new DialogCancelListener(this, callback));
            // Themed dialogs take their background and title colors from the reader theme.
            if (themed) {
                dialogBuilder.setBackgroundColor2(ThemeManager.getThemeColor(R.styleable.reader_window_background_color))
                        .setTitleColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color));
            }
            dialog = dialogBuilder.show();
        }
    }

    public static void dismissDialog() {
        // Dismiss errors are only logged, and the fields are cleared whether or not a dialog
        // existed; getInstance may create an instance here just to clear it.
        if (getInstance().dialog != null && getInstance().dialog.isShowing()) {
            try {
                getInstance().dialog.dismiss();
            } catch (Exception ex) {
                Logger.logInfo("DecryptHandler", ex.getLocalizedMessage());
            }
        }
        getInstance().dialog = null;
        instance = null;
    }

    static PasswordDialogHelper getInstance() {
        if (instance == null) {
            instance = new PasswordDialogHelper();
        }
        return instance;
    }

    public static void showPasswordDialog(Context context, PasswordCallback callback, boolean forOpen, boolean darkTheme) {
        int titleRes;
        // forOpen picks the open or edit string, which is passed on as the dialog's message
        // resource.
        if (forOpen) {
            titleRes = R.string.pdf_crypt_dialog_open;
        } else {
            titleRes = R.string.pdf_crypt_dialog_edit;
        }

        TaskExecutor.getInstance().post(new PasswordDialogTask(context, callback, titleRes, darkTheme));
    }

    public interface PasswordCallback {
        void onCancel();

        void onPasswordEntered(String password);

    }
}
