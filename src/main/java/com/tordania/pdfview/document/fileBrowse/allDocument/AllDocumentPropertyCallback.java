/*
 * Refills the fragment's document list each time the observed property changes, then brings the
 * list back to its top. It reads the fragment's adapter, view model and binding fields directly,
 * so these must be set before the callback fires.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.databinding.Observable;

import com.tordania.pdfview.document.binding.HomeContainerBinding;

class AllDocumentPropertyCallback extends Observable.OnPropertyChangedCallback {

    final AllDocumentFragment fragment;

    AllDocumentPropertyCallback(AllDocumentFragment allDocumentFragment) {
        this.fragment = allDocumentFragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Passes the current expanded value so the refill matches what the user just switched to.
        fragment.fillSourceList(fragment.documentAdapter,fragment.recentlyViewModel.expanded.get());
        HomeContainerBinding containerBinding = fragment.binding;
        // Scrolls back to the first row so the refilled list is not shown at the old scroll
        // offset.
        containerBinding.fragmentHome.recyclerView.scrollToPosition(0);
    }
}
