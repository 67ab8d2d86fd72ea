/*
 * Flags a password field longer than 32 characters when it loses focus, showing the
 * length-condition error and disabling binding.errorText.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.tordania.pdfview.reader.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final TextInputLayout layout;

    final AppCompatEditText password;

    final EncryptPDFFileFragment fragment;

    PasswordFocusListener(EncryptPDFFileFragment encryptPDFFileFragment, AppCompatEditText appCompatEditText, TextInputLayout textInputLayout) {
        this.fragment = encryptPDFFileFragment;
        this.password = appCompatEditText;
        this.layout = textInputLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus, or a length of 32 or fewer, does nothing here; an error shown earlier is
        // cleared by the text watcher on the next edit.
        if ((!hasFocus) && (this.password.length() > 32)) {
            this.layout.setError(this.fragment.getString(R.string.pdf_encrypt_pdf_password_condition));
            this.layout.setPadding(0, 0, 0, -15);
            this.fragment.binding.errorText.setEnabled(false);
        }
    }
}
