/*
 * Android view model holding the recent screen's expanded flag, which starts false and is observed
 * through data-binding callbacks.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;

public final class RecentlyViewModel extends AndroidViewModel {
    public ObservableBoolean expanded = new ObservableBoolean(false);

    public RecentlyViewModel(Application application) {
        super(application);
    }
}
