/*
 * Asks for a refresh of the home list by setting the fragment view model's refreshing field to
 * true, leaving the reload to the code that reacts to that field.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class HomeRefreshClickListener extends SafeClickListener {

    final HomeFragment fragment;

    HomeRefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onViewClick(View v) {
        fragment.viewModel.refreshing.set(true);
    }
}
