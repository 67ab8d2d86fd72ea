/*
 * A LocalFileItem that also carries a selection flag, rebuilt from the path of an existing item.
 */
package com.tordania.pdfview.document.reader.selection;

import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.document.label.file.LocalFileItem;
import com.tordania.pdfview.share.util.Preconditions;

/**
 * 可选的{@link LocalFileItem}
 *
 */
public final class SelectableLabel extends LocalFileItem implements SelectableDocument {
    /**
     * Starts unselected; the flag belongs to this wrapper only.
     */
    private boolean isSelect = false;
    public SelectableLabel(String path) {
        super(path);
    }
    /**
     * The argument is checked with Preconditions first; only getPath() is carried over into the
     * new item, which starts unselected.
     */
    public static SelectableLabel conversionWarp(LocalFileItem docLabel) {
        Preconditions.requireNonNullWithMessage(docLabel, "Can't be null");
        return new SelectableLabel(docLabel.getPath());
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
