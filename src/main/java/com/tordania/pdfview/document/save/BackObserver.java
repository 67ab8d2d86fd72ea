package com.tordania.pdfview.document.save;

import android.arch.lifecycle.Observer;

class BackObserver implements Observer<Void> {

    final SaveAsActivity activity;

    BackObserver(SaveAsActivity activity_) {
        activity = activity_;
    }

    /**
     * Each back signal acts once as if the user pressed back.
     */
    @Override
    public void onChanged(Void aVoid) {
        if (activity.model.takeBack()) {
            activity.onBackPressed();
        }
    }
}
