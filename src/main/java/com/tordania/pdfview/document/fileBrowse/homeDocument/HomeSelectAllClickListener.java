/*
 * Clears the adapter's path selection and then forwards the click to the adapter's own listener,
 * if one is set. It does nothing while the adapter is already in select mode.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

import java.util.List;

class HomeSelectAllClickListener extends SafeClickListener {

    final HomeAdapter adapter;

    HomeSelectAllClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onViewClick(View v) {
        if (adapter.isSelectMode()) {
            return;
        }

        // Casting null to the raw List type selects the List overload of setSelectedPaths.
        adapter.getSelection().setSelectedPaths((List) null);
        if (adapter.listener != null) {
            adapter.listener.onClick(v);
        }
    }
}
