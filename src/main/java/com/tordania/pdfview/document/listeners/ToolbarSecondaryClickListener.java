/*
 * Binds a fixed index to a right-side toolbar click. Each instance holds a RightClickHandler and
 * an index, and onClick forwards both, with the clicked view, to onToolbarSecondaryClick. This
 * lets one handler tell apart the toolbars or buttons that share it.
 */
package com.tordania.pdfview.document.listeners;

import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar.ToolbarRightClickListener;

public final class ToolbarSecondaryClickListener implements ToolbarRightClickListener {
    final ToolbarSecondaryClickListener.RightClickHandler listener;
    final int index;

    public ToolbarSecondaryClickListener(ToolbarSecondaryClickListener.RightClickHandler listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public void onClick(View view) {
        this.listener.onToolbarSecondaryClick(this.index, view);
    }

    public interface RightClickHandler {
        void onToolbarSecondaryClick(int index, View view);
    }
}
