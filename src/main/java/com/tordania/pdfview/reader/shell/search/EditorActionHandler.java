/*
 * Turns the keyboard's search action on the input field into a call to the view model's
 * onSearchAction. Returning true consumes that action; any other action returns false so default
 * handling runs.
 */
package com.tordania.pdfview.reader.shell.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {

    final SearchFragment fragment;

    EditorActionHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.viewModel.onSearchAction();
            return true;
        }
        return false;
    }
}
