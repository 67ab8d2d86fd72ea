package com.tordania.pdfview.pdffiles.ads;

import android.view.View;

/** Passes a button click to the binding's callback with the fixed callback id. */
public final class ButtonClickListener implements View.OnClickListener {
    final OnButtonClickCallback mCallback;
    final int mCallbackId;

    public ButtonClickListener(OnButtonClickCallback callback, int callbackId) {
        mCallback = callback;
        mCallbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        // One callback can serve several buttons, since the id tells them apart.
        mCallback.handleClick(mCallbackId, view);
    }

    public interface OnButtonClickCallback {
        void handleClick(int callbackId, View view);
    }
}
