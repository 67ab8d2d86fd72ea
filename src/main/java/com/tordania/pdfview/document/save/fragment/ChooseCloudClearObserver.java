/*
 * Listens to the click event of ChooseCloudFragment's view model and asks the shared SaveAsModel
 * to go back; the event carries no payload.
 */
package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.Observer;

class ChooseCloudClearObserver implements Observer<Void> {
    final ChooseCloudFragment fragment;

    ChooseCloudClearObserver(ChooseCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Void aVoid) {
        fragment.getSaveAsModel().triggerBack();
    }
}
