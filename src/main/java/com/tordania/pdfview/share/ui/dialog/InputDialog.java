package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;

import com.tordania.pdfview.share.util.Preconditions;

public abstract class InputDialog implements DialogInterface.OnClickListener {
    private TextInputLayout inputLayout;
    private TextInputEditText inputEditText;

    protected InputDialog() {
    }

    protected final void setInputViews(TextInputLayout inputLayout, TextInputEditText editText) {
        this.inputLayout = inputLayout;
        this.inputEditText = editText;
    }

    /**
     * This method will be called when the dialog button clicked
     *
     * @param dialog          target dialog
     * @param which           clicked Button WHICH
     * @param textInputLayout layout holding the input field
     * @param textInput       current Dialog's input
     */
    public abstract void onInputClick(DialogInterface dialog, int which, @NonNull TextInputLayout textInputLayout, @Nullable CharSequence textInput);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Preconditions.requireNonNullWithMessage(inputLayout, "Please call setInput() method to set taget");
        Preconditions.requireNonNullWithMessage(inputEditText, "Please call setInput() method to set taget");
        onInputClick(dialog, which, inputLayout, inputEditText.getText());
    }
}
