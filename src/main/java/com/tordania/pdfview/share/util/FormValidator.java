/*
 * Tracks a fixed set of edit fields and tells a listener whether all of them hold text.
 * addValidationListener hooks an EditTextWatcher onto each field, and those watchers call back
 * into allFieldsFilled.
 */
package com.tordania.pdfview.share.util;

import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

public class FormValidator {
    private AppCompatEditText[] editTexts;

    public interface ValidationListener {
        void onValidityChanged(boolean valid);
    }

    public FormValidator(AppCompatEditText... textFields) {
        editTexts = textFields;
    }

    public void addValidationListener(ValidationListener listener) {
        // Each call adds another watcher per field, so calling this twice makes listeners fire
        // twice per edit.
        for (AppCompatEditText editText : editTexts) {
            editText.addTextChangedListener(new EditTextWatcher(this, listener));
        }
    }

    final boolean allFieldsFilled() {
        for (AppCompatEditText editText : editTexts) {
            // Concatenating with "" turns a null Editable into the text "null", which counts as
            // filled.
            if (TextUtils.isEmpty("" + editText.getText())) {
                return false;
            }
        }
        return true;
    }
}
