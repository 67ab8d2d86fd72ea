package com.tordania.pdfview.share.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Starts a PDFDialogBuilder with a title, a message and an icon (a drawable id, used when above
 * 0); buttons and input are then added on the builder.
 */
public final class ConfirmDialog {

    private final PDFDialogBuilder builder;

    /**
     * A null or empty title or message is not set on the builder.
     */
    private ConfirmDialog(Context context, CharSequence title, CharSequence message, int iconRes) {
        builder = new PDFDialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // An iconRes of 0 or less means no icon.
        if (iconRes > 0) {
            builder.setIconRes(iconRes);
        }
    }

    public static ConfirmDialog create(Context context, CharSequence title, CharSequence message, int iconRes) {
        return new ConfirmDialog(context, title, message, iconRes);
    }

    public static ConfirmDialog create(Context context, CharSequence title) {
        // This gives a title only, with no message and no icon.
        return new ConfirmDialog(context, title, null, 0);
    }

    /**
     * Shows the dialog at once and hands back its builder.
     */
    public static PDFDialogBuilder show(Context context, CharSequence title, CharSequence message, int iconRes) {
        // The dialog is already showing when the builder is returned.
        PDFDialogBuilder builder = create(context, title, message, iconRes).builder();
        builder.show();
        return builder;
    }

    public PDFDialogBuilder builder() {
        return builder;
    }

    // Other names under which callers take the builder.
    public PDFDialogBuilder init() {
        return builder;
    }

    public PDFDialogBuilder setDefaults() {
        return builder;
    }

    public PDFDialogBuilder withInput() {
        return builder;
    }

    public PDFDialogBuilder asInput() {
        return builder;
    }

    public PDFDialogBuilder toBuilder() {
        return builder;
    }

    public PDFDialogBuilder build() {
        return builder;
    }

    /**
     * Adds the negative and the positive button, then shows the dialog.
     */
    public PDFDialogBuilder setButtons(CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
            CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        // The negative button is added before the positive one, and only then is the dialog shown.
        builder.setNegativeButton(negativeText, negativeListener).setPositiveButton(positiveText, positiveListener).show();
        return builder;
    }

    /**
     * Unlike setButtons, this does not show the dialog.
     */
    public PDFDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return builder.setNegativeButton(text, listener);
    }
}
