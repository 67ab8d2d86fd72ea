/*
 * Stores the result as owner.nextList, the page showPrev steps into below index 0, and turns
 * hasPrevious on when the list has nodes; a null or empty result never turns the flag off.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.List;

/**
 * 下一页注解加载回调
 */
class NextPageCallback extends AnnotationListCache.AnnotationListCallback {
    final AnnotationItemVM owner;

    NextPageCallback(AnnotationItemVM owner) {
        this.owner = owner;
    }

    @Override
    public void onAllLoaded(List<AnnotationNode> result) {
        owner.nextList = result;
        if (owner.nextList != null && owner.nextList.size() > 0) {
            owner.hasPrevious.set(true);
        }
    }
}
