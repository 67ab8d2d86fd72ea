package com.tordania.pdfview.reader.shell.annotation.list;

import com.tordania.pdfview.reader.shell.annotation.AnnotationEventSource;
import com.tordania.pdfview.reader.shell.annotation.list.model.AnnotationInfo;

/**
 * Any add, change or removal makes the fragment reload its whole list.
 */
class AnnotationItemListener extends AnnotationEventSource.AnnotationEventAdapter {
    final AnnotationListFragment fragment;

    AnnotationItemListener(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnnotationAdded(AnnotationInfo info) {
        fragment.reloadAnnotations();
    }

    @Override
    public void onAnnotationChanged(AnnotationInfo info) {
        fragment.reloadAnnotations();
    }

    @Override
    public void onAnnotationRemoved(AnnotationInfo info) {
        fragment.reloadAnnotations();
    }
}
