package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.Context;

import com.tordania.pdfview.reader.shell.annotation.list.bean.AnnotationBean;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

/**
 * The same detail sheet, opened from an annotation tapped on the page (AnnotationUtil), whose
 * beans are the list cache's nodes.
 */
public class AnnotationDetailPopup extends AnnotationDetailDialog {

    public AnnotationDetailPopup(Context context, AnnotationBean bean) {
        // Throws ClassCastException for a bean that is not an AnnotationNode.
        super(context, (AnnotationNode) bean);
    }
}
