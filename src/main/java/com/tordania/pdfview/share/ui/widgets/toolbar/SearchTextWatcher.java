/*
 * Passes the search field's text changes to the toolbar's text-change listener. The listener is
 * read on each change, so setting or clearing it later takes effect. The before and after
 * callbacks are ignored.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final KSToolbar toolbar;
    SearchTextWatcher(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (toolbar.searchInputListener != null) {
            toolbar.searchInputListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // ignore
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }
}
