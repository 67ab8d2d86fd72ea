package com.tordania.pdfview.tool.generated.callback;

import android.view.View;

/** Passes a view click to the binding's handler with the fixed source id. */
public final class OnClickCallback implements View.OnClickListener {
    final ClickHandler mListener;
    /**
     * One handler can serve several views; this id tells their clicks apart.
     */
    final int mSourceId;

    public OnClickCallback(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The listener is not checked when the callback is built; a null one throws here, on the
        // first click.
        mListener.handleClick(mSourceId, view);
    }

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }
}
