/*
 * Shows textView1 when the adapter has no items and hides it otherwise, on each full data change.
 * Item-range notifications such as inserts do not trigger it.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;


class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    final AnnotationListFragment fragment;

    EmptyStateObserver(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        boolean empty = fragment.adapter.getItemCount() == 0;
        fragment.binding.textView1.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
