package com.tordania.pdfview.share.ui.dialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;

/**
 * InputDialog for callers that take the input in onInput.
 */
public abstract class InputCallback extends InputDialog {

    /**
     * textInput may be null.
     */
    public abstract void onInput(DialogInterface dialog, int which, @NonNull TextInputLayout textInputLayout, @Nullable CharSequence textInput);

    @Override
    public final void onInputClick(DialogInterface dialog, int which, @NonNull TextInputLayout textInputLayout, @Nullable CharSequence textInput) {
        // onInputClick is final, so subclasses get the input only through onInput, with the
        // arguments unchanged.
        onInput(dialog, which, textInputLayout, textInput);
    }
}
