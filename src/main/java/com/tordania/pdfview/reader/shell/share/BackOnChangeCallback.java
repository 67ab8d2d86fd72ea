/*
 * Closes the share screen through the activity's back handling on any change of the watched
 * property, whether it became true or false; TextShareFragment registers it on panelExpanded.
 */
package com.tordania.pdfview.reader.shell.share;

import android.databinding.Observable;

class BackOnChangeCallback extends Observable.OnPropertyChangedCallback {
    BackOnChangeCallback(final TextShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(final Observable sender, final int propertyId) {
        fragment.requireActivity().onBackPressed();
    }

    final TextShareFragment fragment;
}
