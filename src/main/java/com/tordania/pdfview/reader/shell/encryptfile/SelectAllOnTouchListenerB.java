/*
 * On touch-down, sets its field to select all text on focus and returns false, so the field
 * handles the touch as usual; EncryptPDFFileFragment attaches it to the second field of a
 * prefilled pair.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;
import android.view.View;

class SelectAllOnTouchListenerB implements View.OnTouchListener {
    final AppCompatEditText text;

    final EncryptPDFFileFragment fragment;

    SelectAllOnTouchListenerB(EncryptPDFFileFragment encryptPDFFileFragment, AppCompatEditText appCompatEditText) {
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
