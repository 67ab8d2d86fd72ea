/*
 * Forwards the click event of SavePathFragment's view model to the shared SaveAsModel as a request
 * to go back; the event carries no payload.
 */
package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.Observer;

class SavePathResetObserver implements Observer<Void> {
    final SavePathFragment fragment;

    SavePathResetObserver(SavePathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Void aVoid) {
        fragment.getSaveAsModel().triggerBack();
    }
}
