/*
 * Orders annotation nodes by bounds in descending order: larger top first, and for equal top,
 * larger left first. Example: tops 10 and 20 make compare return 1, so the node at 20 sorts ahead;
 * equal top and left give 0.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.graphics.RectF;

import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.Comparator;

/**
 * 注解位置比较器
 */
final class AnnotationPositionComparator implements Comparator<AnnotationNode> {

    @Override
    public int compare(AnnotationNode node1, AnnotationNode node2) {
        RectF bounds1 = node1.getBounds();
        RectF bounds2 = node2.getBounds();

        // 先比较 top（y 坐标），再比较 left（x 坐标）
        if (bounds1.top < bounds2.top || bounds1.top == bounds2.top && bounds1.left < bounds2.left) {
            return 1;
        } else if (bounds1.left != bounds2.left || bounds1.top != bounds2.top) {
            return -1;
        }

        return 0;
    }
}
