package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;
import android.view.View;

/**
 * On touch-down, makes the prefilled field select all of its text when it takes focus.
 * It returns false so normal touch handling continues.
 */
class SelectAllOnTouchListener implements View.OnTouchListener {
    final AppCompatEditText text;

    final EncryptPDFFileFragment fragment;

    SelectAllOnTouchListener(EncryptPDFFileFragment encryptPDFFileFragment, AppCompatEditText appCompatEditText) {
        this.fragment = encryptPDFFileFragment;
        this.text = appCompatEditText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.text.setSelectAllOnFocus(true);
        }
        return false;
    }
}
