package com.tordania.pdfview.document.generated.callback;

import android.view.View;

/** Passes a view click to the binding's listener with the fixed source id. */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The source id tells the shared listener which bound view was clicked.
        mListener.onClick(mSourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
