/*
 * Sets up the reader's search bar once its view is ready: a SearchViewModel on the PDFReader
 * activity, an editor action handler on the input, and a callback that follows the model's
 * keyboardVisible flag. A 200 ms animator runs from -1 to 0 and feeds each value to the
 * translation listener, and a focus request is posted to the root view. On release the keyboard is
 * hidden, the callback removed and the model destroyed.
 */
package com.tordania.pdfview.reader.shell.search;

import android.animation.ValueAnimator;
import android.view.View;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.SearchBinding;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;

/**
 * The reader's search bar: slides in from the top, searches the document forward and backward
 * and highlights the match; Back closes it and clears the highlights.
 */
public class SearchFragment extends ShellFragment<SearchBinding> {

    SearchViewModel viewModel;
    private FocusChangeCallback focusCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_search_layout;
    }

    @Override
    protected View getTopView() {
        return getSearchPanel();
    }

    View getSearchPanel() {
        return getBinding().optionsLayout;
    }

    @Override
    protected void onViewReady(View rootView) {
        viewModel = new SearchViewModel((PDFReader) requireActivity());
        getBinding().setViewModel(viewModel);
        getBinding().searchInput.setOnEditorActionListener(new EditorActionHandler(this));
        focusCallback = new FocusChangeCallback(this);
        // Kept in a field so onReleaseLayout can remove this same instance.
        viewModel.keyboardVisible.addOnPropertyChangedCallback(focusCallback);

        ValueAnimator animator = ValueAnimator.ofFloat(-1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new TranslationAnimatorListener(this));
        animator.start();
        // Posted, so it runs after onViewReady has returned.
        rootView.post(new FocusRequestRunnable(this));
    }

    @Override
    protected void onReleaseLayout() {
        SoftKeyboardUtil.hideKeyboard(getBinding().searchInput);
        // The null check turns a second release into just hiding the keyboard.
        if (viewModel != null) {
            viewModel.keyboardVisible.removeOnPropertyChangedCallback(focusCallback);
            viewModel.onDestroy();
            viewModel = null;
        }
    }
}
