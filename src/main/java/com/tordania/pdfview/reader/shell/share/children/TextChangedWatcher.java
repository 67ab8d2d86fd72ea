package com.tordania.pdfview.reader.shell.share.children;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the shared text at least the card's minimum height, so a short text still gives a card of
 * the usual size.
 */
class TextChangedWatcher implements TextWatcher {
    final TSBaseFragment<?> fragment;
    final TextView contentText;

    TextChangedWatcher(TSBaseFragment<?> fragment, TextView contentText) {
        this.fragment = fragment;
        this.contentText = contentText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-applied after every edit so the floor holds. Skipped once the fragment is detached.
        if (fragment.isAdded()) {
            contentText.setMinHeight(fragment.getContentMinHeight());
        }
    }
}
