/*
 * Binds a fixed index to a left-side toolbar click. Each instance holds a LeftClickHandler and an
 * index, and onClick forwards both, with the clicked view, to onToolbarItemClick, so one handler
 * can serve many screens or buttons.
 */
package com.tordania.pdfview.document.listeners;

import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar.ToolbarLeftClickListener;

public final class SavePathClickListener implements ToolbarLeftClickListener {
    final SavePathClickListener.LeftClickHandler listener;
    final int index;

    public SavePathClickListener(SavePathClickListener.LeftClickHandler listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public void onClick(View view) {
        this.listener.onToolbarItemClick(this.index, view);
    }

    public interface LeftClickHandler {
        void onToolbarItemClick(int index, View view);
    }
}
