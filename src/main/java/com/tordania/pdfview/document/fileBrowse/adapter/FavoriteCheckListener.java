/*
 * Saves a file row's favorite checkbox state by queuing a FavoriteSaver on the DatabaseManager
 * whenever the box changes while the row's binder is checkable.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.widget.CompoundButton;

import com.tordania.pdfview.share.database.DatabaseManager;

class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DocumentItemBinder holder;

    FavoriteCheckListener(DocumentItemBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
        // Changes made while checkable is false are not saved.
        if (!holder.checkable) {
            return;
        }
        DatabaseManager manager = DatabaseManager.getInstance(buttonView.getContext());
        manager.requestInstance(new FavoriteSaver(this, isChecked));
    }
}
