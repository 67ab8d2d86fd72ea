package com.tordania.pdfview.reader.shell.annotation.list.tree;

import cn.norvavio.moffice.pdf.core.annot.MarkupAnnotation;

import java.util.Comparator;
import java.util.Date;

/**
 * Uses getModificationDate() and falls back to getCreationDate(); if either side still has no
 * date, the pair compares equal.
 */
final class AnnotationDateComparator implements Comparator<MarkupAnnotation> {
    @Override
    public int compare(MarkupAnnotation lhs, MarkupAnnotation rhs) {
        Date d0 = lhs.getModificationDate();
        if (d0 == null) {
            d0 = lhs.getCreationDate();
        }
        Date d1 = rhs.getModificationDate();
        if (d1 == null) {
            d1 = rhs.getCreationDate();
        }
        if (d0 != null && d1 != null) {
            return d0.compareTo(d1);
        }
        return 0;
    }
}
