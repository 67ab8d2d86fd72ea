/*
 * Forwards annotation add, change and delete events to the fragment as a full reload. The node
 * passed with each event is not used, so the fragment refreshes its whole list rather than just
 * the affected entry.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import com.tordania.pdfview.reader.shell.annotation.AnnotationEventSource;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

class AnnotationItemListener extends AnnotationEventSource.AnnotationEventAdapter {
    final AnnotationListFragment fragment;

    AnnotationItemListener(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnnotationAdded(AnnotationNode info) {
        fragment.reloadAnnotations();
    }

    @Override
    public void onAnnotationChanged(AnnotationNode info) {
        fragment.reloadAnnotations();
    }

    @Override
    public void onAnnotationDeleted(AnnotationNode info) {
        fragment.reloadAnnotations();
    }
}
