/*
 * Adapts View clicks to a shared ClickHandler. Each click carries the item position fixed at
 * construction, together with the view that was clicked.
 */
package com.tordania.pdfview.reader.binding2;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickHandler callback;
    
    final int position;

    public ClickListener(ClickHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public interface ClickHandler {
        void onItemClick(int position, View clickView);
    }

    @Override
    public void onClick(View view) {
        // Forwards the clicked view as received, so the handler can tell different views of the
        // same item apart.
        callback.onItemClick(this.position, view);
    }
}
