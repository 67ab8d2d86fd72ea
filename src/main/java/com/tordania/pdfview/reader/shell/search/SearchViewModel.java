package com.tordania.pdfview.reader.shell.search;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;

/**
 * State of the search bar: the query, whether a search runs, whether a match was found (which
 * shows the previous and next buttons) and whether the soft keyboard should be up.
 */
public class SearchViewModel extends BaseViewModel<PDFReader> {

    public final ObservableField<String> query = new ObservableField<>("");
    public final ObservableBoolean searching = new ObservableBoolean(false);
    public final ObservableBoolean hasResult = new ObservableBoolean(false);
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Starts true, so the keyboard comes up together with the bar.
     */
    public final ObservableBoolean keyboardVisible = new ObservableBoolean(true);

    private final ViewModelSearchController controller;

    public SearchViewModel(PDFReader reader) {
        super(reader);
        controller = new ViewModelSearchController(this, reader);
        controller.onResultCallback = new SearchResultFound(this);
        // Resumes the controller as soon as the bar opens.
        controller.resumeSearch();
    }

    /**
     * The keyboard's search key: a new query starts from the current page, the same query goes on
     * to the next match.
     */
    public void onSearchAction() {
        String text = query.get();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        keyboardVisible.set(false);
        // The same text continues only after a match was found. Retrying a query that found
        // nothing starts a fresh search.
        if (text.equals(controller.getQuery()) && hasResult.get()) {
            controller.searchNext();
        } else {
            // Cleared so the previous and next buttons hide until SearchResultFound sets it again.
            hasResult.set(false);
            controller.search(text);
        }
    }

    public void onPrevClicked() {
        keyboardVisible.set(false);
        controller.searchPrevious();
    }

    public void onNextClicked() {
        keyboardVisible.set(false);
        controller.searchNext();
    }

    /**
     * The controller keeps its old query. Since hasResult is false, the next search action starts
     * fresh even with the same text.
     */
    public void onClearClicked() {
        query.set("");
        hasResult.set(false);
        keyboardVisible.set(true);
    }

    public void onBackClicked() {
        keyboardVisible.set(false);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The running search stops before the base view model is torn down.
        controller.stopSearch();
        super.onDestroy();
    }

    /**
     * Runs when the controller reports a match. It holds only the view model.
     */
    private static class SearchResultFound implements Runnable {
        private final SearchViewModel viewModel;

        SearchResultFound(SearchViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void run() {
            viewModel.hasResult.set(true);
        }
    }
}
