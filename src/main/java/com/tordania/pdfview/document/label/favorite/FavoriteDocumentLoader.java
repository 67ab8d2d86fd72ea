/*
 * Refreshes the favorites list in two steps. It first requests a debounced label reload, then
 * queues a FavoriteListTask that refills the adapter's favorites group; both requests go through
 * the same DatabaseManager.
 */
package com.tordania.pdfview.document.label.favorite;

import android.app.Activity;

import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.share.database.DatabaseManager;

public class FavoriteDocumentLoader {

    public static void loadFavorites(final Activity activity, final BaseDocumentAdapter adapter) {
        LabelManager.reloadLabels(activity);
        DatabaseManager manager = DatabaseManager.getInstance(activity);
        manager.requestInstance(new FavoriteListTask(adapter));
    }
}
