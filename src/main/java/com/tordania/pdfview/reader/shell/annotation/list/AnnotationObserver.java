/*
 * Keeps the detail dialog in step with annotation events. An added or changed node becomes the
 * shown one, and a deletion moves the view to a replacement or closes the dialog. Additions and
 * changes only set currentAnnotation and the card, leaving pageNumber, currentIndex and the flags
 * as they were.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import com.tordania.pdfview.reader.shell.annotation.AnnotationEventSource;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

/**
 * 注解事件观察者
 */
class AnnotationObserver extends AnnotationEventSource.AnnotationEventAdapter {
    final AnnotationItemVM owner;

    AnnotationObserver(AnnotationItemVM owner) {
        this.owner = owner;
    }

    @Override
    public void onAnnotationAdded(AnnotationNode annotation) {
        owner.currentAnnotation = annotation;
        owner.addToList(annotation);
    }

    @Override
    public void onAnnotationChanged(AnnotationNode node) {
        owner.currentAnnotation = node;
        owner.addToList(node);
    }

    @Override
    public void onAnnotationDeleted(AnnotationNode node) {
        AnnotationNode targetNode;

        // 删除的注解为空或没有父节点时，选择下一条注解
        if (node == null || node.isStandalone()) {
            targetNode = findNextAnnotation();
        } else {
            // 否则选择其父节点
            targetNode = node.getParent();
        }

        if (targetNode != null) {
            owner.selectAnnotation(targetNode);
        } else {
            // No replacement was found on this page or either neighbour, so the dialog closes and
            // onDismissed runs.
            owner.dialog.dismiss();
        }
    }

    // 在当前页及前后页中找到下一条注解
    private AnnotationNode findNextAnnotation() {
        // 同一页的注解
        owner.currentList = AnnotationListCache.getPageAnnotations(owner.pageNumber);
        if (owner.currentList != null && owner.currentList.size() > 0) {
            // After a deletion the re-read list can be shorter; for example, index 2 in a list now
            // holding 2 nodes is clamped to 1, and an index of -1 becomes 0.
            if (owner.currentIndex > owner.currentList.size() - 1) {
                owner.currentIndex = owner.currentList.size() - 1;
            }

            if (owner.currentIndex < 0) {
                owner.currentIndex = 0;
            }

            return owner.currentList.get(owner.currentIndex);
        }

        // 本页没有, 取 prevList 的第一条
        if (owner.prevList != null && owner.prevList.size() > 0) {
            // 本页已空，切换后仍保留原来的 nextList
            owner.currentList = owner.nextList;
            owner.shiftToPrevPage();
            return owner.currentList.get(owner.currentIndex);
        }

        // 否则取 nextList 的最后一条
        if (owner.nextList != null && owner.nextList.size() > 0) {
            // shiftToNextPage turns the re-read empty page list into prevList and starts at
            // nextList's last node.
            owner.shiftToNextPage();
            return owner.currentList.get(owner.currentIndex);
        }

        return null;
    }
}
