/*
 * Watches a confirmation field and compares it with its partner field. It enables
 * binding.errorText when they match and shows a mismatch error on the given layout when they
 * differ.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tordania.pdfview.reader.R;

class ConfirmTextWatcher implements TextWatcher {
    final TextInputLayout layout;

    final AppCompatEditText password;

    final EncryptPDFFileFragment fragment;

    ConfirmTextWatcher(EncryptPDFFileFragment encryptPDFFileFragment, TextInputLayout textInputLayout, AppCompatEditText appCompatEditText) {
        this.fragment = encryptPDFFileFragment;
        this.layout = textInputLayout;
        this.password = appCompatEditText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.fragment.removeChineseChars(editable);
        // The partner must be at most 32 characters before a match may re-enable errorText;
        // PasswordFocusListener uses the same limit.
        if (this.password.length() < 33 && TextUtils.equals(editable, this.password.getText())) {
            this.fragment.binding.errorText.setEnabled(this.fragment.isPasswordValid());
        }
        // An empty confirmation raises no error, so clearing the field is not treated as a
        // mismatch.
        if (TextUtils.equals(editable, this.password.getText()) || editable.length() <= 0) {
            return;
        }
        this.layout.setPadding(0, 0, 0, 18);
        this.layout.setError(this.fragment.getString(R.string.pdf_encrypt_pdf_password_not_same));
        EncryptViewModel.hideErrorText(this.layout);
        this.fragment.binding.errorText.setEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every edit clears the layout's error, so a stale mismatch message goes away until
        // afterTextChanged checks again.
        this.layout.setErrorEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
