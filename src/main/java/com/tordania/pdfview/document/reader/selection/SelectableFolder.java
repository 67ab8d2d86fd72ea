/*
 * A LocalFileNode that also carries a selection flag, created as a new copy of an existing node by
 * conversionWarp.
 */
package com.tordania.pdfview.document.reader.selection;

import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.document.entites.LocalFileNode;
import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.share.util.Preconditions;

/**
 * 可选的树形结构
 *
 */
public final class SelectableFolder extends LocalFileNode implements SelectableDocument {

    /**
     * Each wrapper starts unselected and has its own flag, so selecting it does not affect the
     * source node.
     */
    private boolean isSelect = false;

    public SelectableFolder(DocumentPath path) {
        super(path);
    }

    public SelectableFolder(DocumentPath[] children, DocumentPath data) {
        super(children, data);
    }
    /**
     * The argument is checked with Preconditions first; the new node receives the source's
     * children and data, and its selection starts cleared.
     */
    public static SelectableFolder conversionWarp(LocalFileNode fileNode) {
        Preconditions.requireNonNullWithMessage(fileNode, "Can't be null");
        return new SelectableFolder(fileNode.children, fileNode.data);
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
