package com.tordania.pdfview.reader.shell.outline;

import android.view.View;

import com.tordania.pdfview.reader.R;

/**
 * Actions of the outline drawer: switch between the outline and the bookmark list, add a
 * bookmark for the current page, close.
 */
public class DrawerVM {

    private final OutlineFragment fragment;

    public DrawerVM(OutlineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any view other than the bookmark tab shows the outline.
     */
    public void onTabClick(View view) {
        fragment.showTab(view.getId() != R.id.pdf_outline_tab_bookmark);
    }

    public void onSideIconClick(View view) {
        fragment.addBookmark();
    }

    public void onCloseClick(View view) {
        fragment.close();
    }
}
