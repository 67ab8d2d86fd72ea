/*
 * Toggles a file row's selection on click, copies the change into the adapter's selected paths and
 * rebinds the row.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.view.View;

import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.share.helper.SafeClickListener;

class SelectClickListener extends SafeClickListener {
    final DocumentItemBinder holder;

    SelectClickListener(DocumentItemBinder holder) {
        this.holder = holder;
    }


    @Override
    protected void onViewClick(View v) {
        SelectableDocument selectableDocument = (SelectableDocument) holder.item;

        selectableDocument.setSelected(!selectableDocument.isSelected());
        if (selectableDocument.isSelected()) {
            holder.adapter.addSelectedPath(holder.item.getPath());
        } else {
            holder.adapter.removeSelectedPath(holder.item.getPath());
        }
        // The rebind runs bindFileItem, which, with labels enabled, resets the flag from the
        // queue, so an unreadable path that was never added shows as unselected.
        int index = holder.adapter.getGroup(99).indexOf(holder.item);
        holder.adapter.notifyGroupItemChanged(99, index ,null);
    }
}
