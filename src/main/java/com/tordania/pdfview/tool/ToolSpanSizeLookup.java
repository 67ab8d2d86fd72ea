/*
 * Grid span lookup for the tool list. It finds the item at each position in the fragment's rebuilt
 * tool list and gives items of type 1 a wider span.
 */
package com.tordania.pdfview.tool;

import android.support.v7.widget.GridLayoutManager;

class ToolSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ToolFragment fragment;

    ToolSpanSizeLookup(ToolFragment fragment)
    {
        super();
        this.fragment=fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // items of type 1 take the whole row
        if (fragment.buildToolItems().get(position).getType() == 1) {
            return 3;
        }
        return 1;
    }
}
