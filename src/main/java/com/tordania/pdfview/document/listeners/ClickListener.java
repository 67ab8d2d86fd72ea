/*
 * Binds a fixed index to a view click. Each instance holds a ClickCallback and an index, and
 * passes both, with the clicked view, to onIndexedClick, so one callback can tell many views
 * apart.
 */
package com.tordania.pdfview.document.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickCallback listener;
    final int index;

    public ClickListener(ClickCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public void onClick(View view) {
        this.listener.onIndexedClick(this.index, view);
    }

    public interface ClickCallback {
        void onIndexedClick(int index, View view);
    }
}
