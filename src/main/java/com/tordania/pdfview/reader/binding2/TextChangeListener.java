/*
 * Adapts data-binding after-text-changed events to a shared handler, prefixing each event with the
 * item position fixed at construction.
 */
package com.tordania.pdfview.reader.binding2;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;

public final class TextChangeListener implements
        TextViewBindingAdapter.AfterTextChanged {

    final TextAndClickListener callback;
    final int position;

    public TextChangeListener(TextAndClickListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }


    @Override
    public void afterTextChanged(Editable editable) {

        // Passes the Editable object itself, not a string copied from it, together with the stored
        // position.
        callback.onTextChanged(position, editable);
    }

    public interface TextAndClickListener {
        void onTextChanged(int position, Editable editable);
    }
}
