/*
 * A RecentDocumentItem that also carries a selection flag for SelectableDocument.
 */
package com.tordania.pdfview.document.reader.selection;

import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.model.RecentDocumentItem;
import com.tordania.pdfview.share.util.Preconditions;

/**
 * 可选节点
 *
 */
public final class SelectableNode extends RecentDocumentItem implements SelectableDocument {
    /**
     * Starts unselected; the flag belongs to this wrapper only.
     */
    private boolean isSelect = false;
    public SelectableNode(DocumentPath path) {
        super(path);
    }
    /**
     * The argument is checked with Preconditions first; the result is a SelectableFolder created
     * from the item's data path, and it starts unselected.
     */
    public static SelectableFolder conversionWarp(RecentDocumentItem recentDocumentItem) {
        Preconditions.requireNonNullWithMessage(recentDocumentItem, "Can't be null");
        return new SelectableFolder(recentDocumentItem.data);
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelect = selected;
    }
}
