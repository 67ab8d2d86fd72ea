/*
 * Adapts the controller to a SearchViewModel by mirroring search progress into its searching flag:
 * true when a task begins, false whenever the base class resets state after a result or
 * cancellation.
 */
package com.tordania.pdfview.reader.shell.search;

import android.app.Activity;

class ViewModelSearchController extends SearchControllerBase {

    final SearchViewModel viewModel;

    ViewModelSearchController(SearchViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSearchBegin() {
        viewModel.searching.set(true);
    }

    @Override
    protected void resetState() {
        viewModel.searching.set(false);
    }
}
