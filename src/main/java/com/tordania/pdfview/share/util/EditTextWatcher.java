/*
 * On each edit, reports through a ValidationListener whether every field of its FormValidator
 * holds text. FormValidator attaches one instance to each field.
 */
package com.tordania.pdfview.share.util;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
    final FormValidator form;
    final FormValidator.ValidationListener callback;

    EditTextWatcher(FormValidator validator, FormValidator.ValidationListener listener) {
        this.form = validator;
        this.callback = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check covers every field of the form, not just the one being edited, so the result
        // describes the whole form.
        if (this.form.allFieldsFilled()) {
            FormValidator.ValidationListener listener = this.callback;
            if (listener != null) {
                listener.onValidityChanged(true);
                return;
            }
            return;
        }
        FormValidator.ValidationListener listener = this.callback;
        if (listener != null) {
            listener.onValidityChanged(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This runs before the change is applied, so it reports the old state, and
        // afterTextChanged then reports the new one, giving two calls per edit. Example: typing
        // the first character into the last empty field reports false here and then true after the
        // change.
        if (this.form.allFieldsFilled()) {
            FormValidator.ValidationListener listener = this.callback;
            if (listener != null) {
                listener.onValidityChanged(true);
                return;
            }
            return;
        }
        FormValidator.ValidationListener listener = this.callback;
        if (listener != null) {
            listener.onValidityChanged(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
