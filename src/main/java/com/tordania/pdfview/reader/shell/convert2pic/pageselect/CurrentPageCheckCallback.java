/*
 * Runs when the page check button flips the view model's boolean. It toggles the current page's
 * selection without reading the boolean's value, then brings the bottom bar's all-check state into
 * line and repaints the fragment.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

class CurrentPageCheckCallback extends Observable.OnPropertyChangedCallback {
    final PageSelectFragment fragment;

    CurrentPageCheckCallback(PageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (sender instanceof ObservableBoolean) {
            // toggle the selection of the current page
            fragment.adapter.toggleSelection(fragment.currentPage);

            boolean isAllSelected = fragment.adapter.isAllSelected();

            // update the selection status of the bottom bar
            if (fragment.binding.getSelectPicBottomBarVM().checked.get() != isAllSelected) {
                // Without this flag, AllCheckCallback would apply the new value to every page; for
                // example, it would clear all pages when a single page is unchecked.
                fragment.suppressCheckCallback = true;
                fragment.binding.getSelectPicBottomBarVM().checked.set(isAllSelected);
            }

            // refresh views.
            fragment.refreshViews();
        }
    }
}
