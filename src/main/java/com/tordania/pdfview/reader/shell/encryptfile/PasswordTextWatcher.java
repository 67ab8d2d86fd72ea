/*
 * Watches a primary password field. Replacing its text from the start wipes the paired
 * confirmation and re-enables the visibility checkbox, each edit clears both errors, and after the
 * edit it rechecks the pair against the fragment's stored passwords.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tordania.pdfview.reader.R;

class PasswordTextWatcher implements TextWatcher {
    final AppCompatCheckBox checkBox;

    final AppCompatEditText confirmEdit;

    final EncryptPDFFileFragment fragment;

    final TextInputLayout confirmLayout;

    final TextInputLayout passwordLayout;

    PasswordTextWatcher(EncryptPDFFileFragment encryptPDFFileFragment, AppCompatEditText appCompatEditText, AppCompatCheckBox appCompatCheckBox, TextInputLayout textInputLayout, TextInputLayout textInputLayout2) {
        this.fragment = encryptPDFFileFragment;
        this.confirmEdit = appCompatEditText;
        this.checkBox = appCompatCheckBox;
        // The first layout belongs to the primary field and the second to the confirmation.
        this.passwordLayout = textInputLayout;
        this.confirmLayout = textInputLayout2;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.fragment.removeChineseChars(editable);
        // Sets binding.errorText from isPasswordValid on every edit, before the cases below may
        // override it.
        this.fragment.binding.errorText.setEnabled(this.fragment.isPasswordValid());
        if (editable.length() < 33 && TextUtils.equals(editable, this.confirmEdit.getText())) {
            this.fragment.binding.errorText.setEnabled(this.fragment.isPasswordValid());
        }
        // A non-empty confirmation that differs gets the mismatch error; an empty one is left
        // alone.
        if (!(TextUtils.isEmpty(this.confirmEdit.getText()) || TextUtils.equals(editable, this.confirmEdit.getText()))) {
            this.confirmLayout.setPadding(0, 0, 0, 18);
            this.confirmLayout.setError(this.fragment.getString(R.string.pdf_encrypt_pdf_password_not_same));
        }
        // When both primary fields equal the passwords loaded from the document, nothing has
        // changed, so errorText is disabled.
        if (TextUtils.equals(this.fragment.ownerPassword, this.fragment.binding.fileNameEdit.getText()) && TextUtils.equals(this.fragment.userPassword, this.fragment.binding.confirmPasswordEdit.getText())) {
            this.fragment.binding.errorText.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Fires when text at the start is replaced by a different length; for example selecting
        // all 8 prefilled characters and typing one gives start 0, count 8, after 1.
        if (start == 0 && count != 0 && after != count) {
            this.confirmEdit.setText("");
            this.checkBox.setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.passwordLayout.setErrorEnabled(false);
        this.confirmLayout.setErrorEnabled(false);
    }
}
