/*
 * Feeds cache load results into the fragment's adapter. Each page result is appended to the
 * fragment's list, which is created if needed, and the adapter is refreshed only for pages that
 * have annotations. The final result replaces the list outright and can be null.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.ArrayList;
import java.util.List;

class AnnotationListLoadCallback extends AnnotationListCache.AnnotationListCallback {
    final AnnotationListFragment fragment;

    AnnotationListLoadCallback(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded(int page, List<AnnotationNode> list) {
        if (fragment.annotations == null)
            fragment.annotations = new ArrayList<>();

        if (list != null && list.size() > 0) {
            fragment.annotations.addAll(list);
            fragment.adapter.setData(fragment.annotations);
        }
    }

    @Override
    public void onAllLoaded(List<AnnotationNode> list) {
        fragment.annotations = list;
        fragment.adapter.setData(fragment.annotations);
    }
}
