/*
 * Moves one folder deeper. The click builds a child PathEntry under the current path for the
 * tapped row and makes it current. PathPropertyChangedCallback turns that change into a breadcrumb
 * update and a reload.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.view.View;

import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.share.helper.SafeClickListener;

class PathItemClickListener extends SafeClickListener {

    final PhoneAdapter adapter;
    final DirectoryEntry item;

    PathItemClickListener(PhoneAdapter adapter, DirectoryEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    protected void onViewClick(View v) {
        // appendChild reads the current entry, so currentPath must already be set. It also
        // replaces the parent's child link, so only the latest descent stays linked.
        adapter.viewModel.currentPath.set(PhoneViewModel.PathEntry.appendChild(
                adapter.viewModel.currentPath.get(), item.path));
    }

}
