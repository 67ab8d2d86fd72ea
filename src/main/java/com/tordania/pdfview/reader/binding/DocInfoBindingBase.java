/*
 * Holds the text views of a document info layout as final fields, which a concrete subclass
 * supplies through the constructor. Most facts come as a label view and a value view, but title
 * has no label.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Base binding of pdf_doc_info: the label and value text views of the document info sheet.
 */
public abstract class DocInfoBindingBase extends ViewDataBinding {

    /**
     * Each value field has a matching label field (author and authorLabel, pages and pagesLabel),
     * and callers fill the two separately. Title stands alone.
     */
    public final TextView author;
    public final TextView authorLabel;
    public final TextView title;
    public final TextView name;
    public final TextView nameLabel;
    public final TextView modified;
    public final TextView modifiedLabel;
    public final TextView pages;
    public final TextView pagesLabel;
    public final TextView path;
    public final TextView pathLabel;
    public final TextView size;
    public final TextView sizeLabel;

    /**
     * The parameter order must match the field pairs exactly: a subclass that swaps two adjacent
     * TextView arguments still compiles but fills the wrong rows.
     */
    protected DocInfoBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView author, TextView authorLabel, TextView title, TextView name, TextView nameLabel,
            TextView modified, TextView modifiedLabel, TextView pages, TextView pagesLabel,
            TextView path, TextView pathLabel, TextView size, TextView sizeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.author = author;
        this.authorLabel = authorLabel;
        this.title = title;
        this.name = name;
        this.nameLabel = nameLabel;
        this.modified = modified;
        this.modifiedLabel = modifiedLabel;
        this.pages = pages;
        this.pagesLabel = pagesLabel;
        this.path = path;
        this.pathLabel = pathLabel;
        this.size = size;
        this.sizeLabel = sizeLabel;
    }
}
