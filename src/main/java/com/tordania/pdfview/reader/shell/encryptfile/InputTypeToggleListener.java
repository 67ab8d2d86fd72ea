/*
 * Shows or masks the passwords in a group of fields when the visibility checkbox changes.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.widget.CompoundButton;

/**
 * The toggle switches every field in the group together.
 */
class InputTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppCompatEditText[] texts;

    final EncryptPDFFileFragment fragment;

    InputTypeToggleListener(EncryptPDFFileFragment encryptPDFFileFragment, AppCompatEditText[] appCompatEditTextArr) {
        this.fragment = encryptPDFFileFragment;
        this.texts = appCompatEditTextArr;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        for (AppCompatEditText appCompatEditText : this.texts) {
            // Checked sets the visible-password variation alone, without TYPE_CLASS_TEXT;
            // unchecked sets the text class with the password variation, which masks the text.
            appCompatEditText.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
