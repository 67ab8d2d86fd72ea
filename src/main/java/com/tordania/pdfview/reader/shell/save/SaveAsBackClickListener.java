/*
 * Toolbar left-button handler for the save-as screen that sends the tap to the host activity's
 * back handling, as if the user had pressed back.
 */
package com.tordania.pdfview.reader.shell.save;

import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

class SaveAsBackClickListener implements KSToolbar.ToolbarLeftClickListener {
    final SaveAsFragment fragment;

    SaveAsBackClickListener(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
