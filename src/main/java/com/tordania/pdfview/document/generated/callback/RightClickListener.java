package com.tordania.pdfview.document.generated.callback;

import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

/** Passes a toolbar right-button click to the binding's handler with the fixed source id. */
public final class RightClickListener implements KSToolbar.ToolbarRightClickListener {
    final RightClickHandler mListener;
    final int mSourceId;

    public RightClickListener(RightClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Same source-id dispatch as OnClickListener, for a toolbar's right button; the handler
        // tells bound toolbars apart by the id.
        mListener.onRightClick(mSourceId, view);
    }

    public interface RightClickHandler {
        void onRightClick(int sourceId, View view);
    }
}
