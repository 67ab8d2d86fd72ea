package com.tordania.pdfview.reader.binding;

/**
 * Inverse binding from the search EditText back to viewModel.query, so user edits reach the
 * model.
 */
class SearchTextInverseListener implements android.databinding.InverseBindingListener {
    final SearchBindingImpl binding;
    SearchTextInverseListener(SearchBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // writes the edited text back into viewModel.query
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.searchInput);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.tordania.pdfview.reader.shell.search.SearchViewModel viewModel = binding.mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelMQuery = null;
        // viewModel.query != null
        boolean viewModelMQueryJavaLangObjectNull = false;



        // With a null VM or a null mQuery, the typed text is dropped without any error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelMQuery = viewModel.query;

            viewModelMQueryJavaLangObjectNull = (viewModelMQuery) != (null);
            if (viewModelMQueryJavaLangObjectNull) {

                // Setting mQuery notifies the binding, which then writes the same text back into
                // the EditText.
                viewModelMQuery.set(callbackArg_0);
            }
        }
    }
}
