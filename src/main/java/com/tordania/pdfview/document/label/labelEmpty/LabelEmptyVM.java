package com.tordania.pdfview.document.label.labelEmpty;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.dialog.InputDialog;

/**
 * Behind the empty label list: its button asks for a name and creates the first label.
 * filePath, when set, is the file the new label is attached to.
 */
public class LabelEmptyVM {
    private final Context context;
    private final String filePath;
    private final DatabaseTask.Callback<Boolean> onCreated;

    public LabelEmptyVM(Context context, String filePath, DatabaseTask.Callback<Boolean> onCreated) {
        this.context = context;
        this.filePath = filePath;
        this.onCreated = onCreated;
    }

    public void onAddClick(View view) {
        // filePath may be null; the label is then created without attaching it to a file.
        showCreateLabelDialog(context, filePath, onCreated);
    }

    /** The name dialog shared by the label screens; empty names are refused by LabelManager. */
    public static void showCreateLabelDialog(Context context, String filePath, DatabaseTask.Callback<Boolean> onCreated) {
        InputDialog input = new InputDialog() {
            @Override
            public void onInputClick(android.content.DialogInterface dialog, int which,
                                     android.support.design.widget.TextInputLayout layout, CharSequence text) {
                // Surrounding spaces are dropped, so a name of only spaces arrives empty.
                LabelManager.addLabel(context, filePath, text == null ? null : text.toString().trim(), onCreated, false);
                // The dialog closes whether or not the label is created; the outcome goes to
                // onCreated.
                dialog.dismiss();
            }
        };
        // Input is one line of at most 32 characters, limited while typing.
        ConfirmDialog.create(context, context.getString(R.string.home_pdf_label_add), "", -1)
                .withInput()
                .setInputWithSingleLine("", true)
                .setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(32)})
                .setInputButton(context.getString(R.string.public_ok), input, -1)
                .setNegativeButton(R.string.public_cancel, null)
                .show();
    }
}
