package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.Context;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

/**
 * Detail of one annotation: the bottom sheet of AnnotationItemVM, which jumps to the annotation,
 * shows it with its replies and steps to the previous or next one.
 */
public class AnnotationDetailDialog {
    private final AnnotationItemVM itemVM;

    /**
     * The node goes to AnnotationItemVM unchanged; this class only exposes show().
     */
    public AnnotationDetailDialog(Context context, AnnotationNode node) {
        this.itemVM = new AnnotationItemVM(context, node);
    }

    public void show() {
        itemVM.show();
    }
}
