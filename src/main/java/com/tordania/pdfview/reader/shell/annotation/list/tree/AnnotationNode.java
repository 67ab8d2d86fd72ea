/*
 * Builds a two-level tree of list nodes from PDF annotations. populate copies page, handle, type,
 * author, rectangle and content, plus reply flag and selected text for markup annotations. Each
 * top-level markup annotation gets child nodes for its replies in date order, each pointing back
 * through parent. Nodes are equal when page, handle and type match. findNode and getBounds look up
 * a handle in a node and its direct replies.
 */
package com.tordania.pdfview.reader.shell.annotation.list.tree;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.MarkupAnnotation;
import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.shell.annotation.list.bean.AnnotationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnnotationNode implements AnnotationBean {
    private int pageNumber;
    /**
     * Taken from the annotation's handle; findNode matches on this value alone.
     */
    private long serialNumber;
    private String selectedText;
    private String content;
    private String author;
    private RectF bounds;
    private PDFAnnotation.AnnotationType type;
    private AnnotationNode parent = null;
    /**
     * True when the markup annotation is a reply; such nodes never get replies of their own.
     */
    private boolean grouped;

    /**
     * Stays null until the first reply is added; refresh empties it but keeps the list.
     */
    private List<AnnotationNode> replies;

    public AnnotationNode(PDFAnnotation annotation) {
        refresh(annotation);
    }

    /**
     * Sets this node as the reply's parent before storing it, so hasParent is true for every reply
     * node.
     */
    private void addReply(AnnotationNode node) {
        if (replies == null) {
            replies = new ArrayList<>();
        }
        node.setParent(this);
        replies.add(node);
    }

    public void setParent(AnnotationNode parent) {
        this.parent = parent;
    }

    public String getContent() {
        return this.content;
    }

    public long getSerialNumber() {
        return this.serialNumber;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    /**
     * Uses the same three fields as hashCode, so equal nodes hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AnnotationNode.class != obj.getClass()) {
            return false;
        }
        AnnotationNode newObj = (AnnotationNode) obj;
        return pageNumber == newObj.pageNumber
                && serialNumber == newObj.serialNumber
                && type == newObj.type;
    }

    public AnnotationNode getParent() {
        return this.parent;
    }

    public String getSelectedText() {
        return this.selectedText;
    }

    public RectF getBounds() {
        return bounds;
    }

    @Override
    public int hashCode() {
        int result = pageNumber;
        // Folds the 64-bit handle into an int; a handle of 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32,
        // which casts to 0.
        result = 31 * result + (int) (serialNumber ^ (serialNumber >>> 32));
        result = 31 * result + type.hashCode();
        return result;
    }

    public PDFAnnotation.AnnotationType getType() {
        return type;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public boolean isStandalone() {
        return !grouped;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Fills node in place and returns it; selected text is set only for text markup annotations,
     * and reply subtrees only for markup annotations that are not replies.
     */
    private static AnnotationNode populate(AnnotationNode node, PDFAnnotation annotation) {
        node.pageNumber = annotation.getPageIndex();
        node.serialNumber = annotation.getHandle();
        node.type = annotation.getType();
        node.author = annotation.getAuthor();
        node.bounds = annotation.getRect();
        node.content = annotation.getContent();
        if (annotation instanceof MarkupAnnotation) {
            MarkupAnnotation markupAnnotation = (MarkupAnnotation) annotation;
            node.grouped = markupAnnotation.isReply();
            if (markupAnnotation instanceof TextMarkupAnnotation) {
                TextMarkupAnnotation textMarkupAnnotation = (TextMarkupAnnotation) markupAnnotation;
                List<RectF> quads = textMarkupAnnotation.getQuadPoints();
                node.selectedText = extractSelectedText(markupAnnotation.getPageIndex(), quads);
            }

            // Replies do not carry replies of their own
            if (markupAnnotation.isReply()) return node;
            // The list is sorted in place before the replies are added, so getReplies() is in
            // ascending getModificationDate()/getCreationDate() date order.
            List<MarkupAnnotation> replies = markupAnnotation.getReplies();
            if (replies != null && replies.size() > 0) {
                Collections.sort(replies, new AnnotationDateComparator());
                for (MarkupAnnotation reply : replies) {
                    // Each reply is built as its own node and gets this node as parent through
                    // addReply.
                    node.addReply(populate(new AnnotationNode(reply), reply));
                }
            }
        }
        return node;
    }

    public List<AnnotationNode> getReplies() {
        return replies;
    }

    public void refresh(PDFAnnotation annotation) {
        // populate appends replies, so without this clear each refresh would add the same replies
        // again.
        if (replies != null) {
            replies.clear();
        }
        populate(this, annotation);
    }

    /**
     * Returns null when rects is null or empty, when no selection helper exists, or when no
     * positions are found in the rects.
     */
    private static String extractSelectedText(final int pageIndex, List<RectF> rects) {
        String selectedText = null;
        if (rects != null && rects.size() > 0) {
            cn.norvavio.moffice.pdf.core.select.TextSelector ts =
                    OverlayManager.getInstance().getOverlay().getRenderView().getSelection().createSelectionHelper();
            if (ts == null) return selectedText;
            cn.norvavio.moffice.pdf.core.select.TextPosition[] tps = ts.getPositionsInRects(pageIndex, rects);
            if (tps != null) {
                // Takes text between the first two positions returned for the page.
                selectedText = ts.getText(tps[0], tps[1]);
                if (selectedText != null) {
                    // Removes CRLF pairs so multi-line selections read as one line.
                    selectedText = selectedText.replaceAll("\r\n", "");
                }
            }
        }
        return selectedText;
    }

    public AnnotationNode findNode(PDFAnnotation annot) {
        long serialNumber = annot.getHandle();
        if (this.serialNumber == serialNumber) {
            return this;
        }
        // Only a top-level node searches its replies, and only one level deep; a handle found
        // nowhere gives null.
        if (!grouped && replies != null && replies.size() > 0) {
            for (AnnotationNode reply : replies) {
                if (serialNumber == reply.serialNumber) {
                    return reply;
                }
            }
        }
        return null;
    }

    // joined for AnnotationUtil (AnnotationBean)
    @Override
    public int getPageNum() {
        return pageNumber;
    }

    @Override
    public long getAnnotationId() {
        return serialNumber;
    }

    @Override
    public boolean hasParent() {
        return parent != null;
    }

    @Override
    public void setAnnotation(PDFAnnotation annotation) {
        refresh(annotation);
    }

    @Override
    public RectF getBounds(PDFAnnotation annotation) {
        // Returns null when the annotation's handle is neither this node nor one of its direct
        // replies.
        AnnotationNode node = findNode(annotation);
        return node == null ? null : node.bounds;
    }
}
