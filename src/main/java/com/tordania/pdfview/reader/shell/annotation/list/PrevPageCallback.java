/*
 * Stores the result as owner.prevList, the page showNext steps into past the last index, and turns
 * hasNext on when the list has nodes; a null or empty result leaves the flag unchanged.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.List;

/**
 * 上一页注解加载回调
 */
class PrevPageCallback extends AnnotationListCache.AnnotationListCallback {
    final AnnotationItemVM owner;

    PrevPageCallback(AnnotationItemVM owner) {
        this.owner = owner;
    }

    @Override
    public void onAllLoaded(List<AnnotationNode> result) {
        owner.prevList = result;
        if (owner.prevList != null && owner.prevList.size() > 0) {
            owner.hasNext.set(true);
        }
    }
}
