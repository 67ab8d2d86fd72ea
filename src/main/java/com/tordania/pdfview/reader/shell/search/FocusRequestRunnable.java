/*
 * Puts focus on the fragment's search input and opens the soft keyboard when run. Unlike the
 * focus-change callback, it never hides the keyboard.
 */
package com.tordania.pdfview.reader.shell.search;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class FocusRequestRunnable implements Runnable {

    final SearchFragment fragment;

    FocusRequestRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getBinding().searchInput.requestFocus();
        SoftKeyboardUtil.showKeyboard(fragment.getBinding().searchInput);
    }
}
