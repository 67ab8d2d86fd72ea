/*
 * Responds to the bottom bar's all-check switch. Unless the change is an echo from
 * CurrentPageCheckCallback, it selects or clears every page in the adapter to match the new value,
 * then repaints the fragment.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

class AllCheckCallback extends Observable.OnPropertyChangedCallback {
    final PageSelectFragment fragment;

    AllCheckCallback(PageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (sender instanceof ObservableBoolean) {
            // if the bottom bar callback comes from the click event of vm.selectAll,
            // do nothing
            if (fragment.suppressCheckCallback) {
                // Clearing the flag here makes it one-shot, so only the single echoed change is
                // skipped.
                fragment.suppressCheckCallback = false;
            } else {
                boolean isChecked = ((ObservableBoolean) sender).get();
                fragment.adapter.setAllSelected(isChecked);
            }

            // refresh views.
            fragment.refreshViews();
        }
    }
}
