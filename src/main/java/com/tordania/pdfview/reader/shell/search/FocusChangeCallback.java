/*
 * Keeps the search input's focus and soft keyboard in step with the view model's keyboardVisible
 * flag. On any property change it ignores the property id and re-reads the flag: when true it
 * focuses the input and shows the keyboard, when false it clears focus and hides it.
 */
package com.tordania.pdfview.reader.shell.search;

import android.databinding.Observable;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class FocusChangeCallback extends Observable.OnPropertyChangedCallback {

    final SearchFragment fragment;

    FocusChangeCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        if (fragment.viewModel.keyboardVisible.get()) {
            fragment.getBinding().searchInput.requestFocus();
            SoftKeyboardUtil.showKeyboard(fragment.getBinding().searchInput);
        } else {
            fragment.getBinding().searchInput.clearFocus();
            SoftKeyboardUtil.hideKeyboard(fragment.getBinding().searchInput);
        }
    }
}
