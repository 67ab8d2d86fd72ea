/*
 * Reacts to every change of PhoneViewModel.currentPath. It first rebuilds the breadcrumb row to
 * the new depth, then sets the same loadRequested flag that refresh and onResume use, so the
 * folder listing is queried again.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.databinding.Observable;

import com.tordania.pdfview.document.binding.PhoneDocumentBinding;

class PathPropertyChangedCallback extends Observable.OnPropertyChangedCallback {

    final PhoneDocumentActivity activity;
    final PhoneDocumentBinding binding;

    PathPropertyChangedCallback(PhoneDocumentActivity activity, PhoneDocumentBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        activity.updatePathGallery(binding.directoryScroll, binding.pathLayout);
        activity.documentViewModel.loadRequested.set(true);
    }
}
