/*
 * Applies the bottom bar's select-all checkbox to the adapter, unless the fragment changed the
 * checkbox itself to mirror a single-item toggle, in which case it only clears the suppression
 * flag; either way the selection state and share count are refreshed.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

class SelectAllChangeHandler extends Observable.OnPropertyChangedCallback {
    final ThumbnailSelectFragment fragment;

    SelectAllChangeHandler(ThumbnailSelectFragment thumbnailSelectFragment) {
        fragment = thumbnailSelectFragment;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        if (observable instanceof ObservableBoolean) {
            // ThumbnailItemClickHandler sets the flag just before setting the checkbox, and only
            // when the value differs, so that set always notifies and exactly one callback is
            // swallowed here.
            if (!fragment.suppressSelectAllCallback) {
                boolean isAllSelected = ((ObservableBoolean) observable).get();
                fragment.adapter.setSelectAll(isAllSelected);
                // Every cell's check state may have changed, so the whole list is redrawn.
                fragment.binding.recyclerContent.getAdapter().notifyDataSetChanged();
            } else {
                fragment.suppressSelectAllCallback = false;
            }
            fragment.updateSelectionUi();
        }
    }
}
