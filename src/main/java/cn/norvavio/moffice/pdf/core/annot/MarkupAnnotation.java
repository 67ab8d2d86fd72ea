/*
 * Markup annotation that can own replies. getReplies asks the native layer for reply handles,
 * wraps them through the page and marks each with a reply level one above its parent. Deleting a
 * top-level annotation deletes its replies first, then deletes itself through the base class.
 */
package cn.norvavio.moffice.pdf.core.annot;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarkupAnnotation extends PDFAnnotation {
    private List<MarkupAnnotation> replies;
    /**
     * 0 for annotations not obtained through getReplies; isReply reads it, and delete only
     * cascades when it is 0.
     */
    private int replyLevel;

    protected MarkupAnnotation(PDFPage page, long handle,
                               AnnotationType type) {
        super(page, handle, type);
    }

    /**
     * Returns the same list object on every call, cleared and refilled, so a list from an earlier
     * call changes too. Handles that don't wrap to a MarkupAnnotation are dropped.
     */
    public List<MarkupAnnotation> getReplies() {
        if (replies == null) {
            replies = new ArrayList<MarkupAnnotation>();
        } else {
            replies.clear();
        }
        long[] Handles = native_getReply(getPage().getNativeHandle(), getHandle());
        if (Handles != null && Handles.length > 0) {
            for (int i = 0, count = Handles.length; i < count; ++i) {
                PDFAnnotation annotation = getPage().wrapAnnotation(Handles[i]);
                if (annotation instanceof MarkupAnnotation) {
                    MarkupAnnotation markupAnnot = ((MarkupAnnotation) annotation);
                    markupAnnot.replyLevel = replyLevel + 1;
                    replies.add(markupAnnot);
                }
            }
        }
        return replies;
    }


    public boolean isReply() {
        return replyLevel > 0;
    }

    public void addReply(long replyHandle) {
        native_addReply(getPage().getNativeHandle(), getHandle(), replyHandle);
        // The parent, not the reply, is reported as modified.
        getPage().getDocument().annotationModified(this);
    }

    public void setModificationDate(Date date) {
        native_setModificationDate(getHandle(), formatDate(date));
    }

    @Override
    public synchronized void delete() {
        // Replies fetched here have level 1 or more, so deleting them does not recurse into their
        // own replies.
        if (!isReply()) {
            replies = getReplies();
            for (MarkupAnnotation annot : replies) {
                annot.delete();
            }
            replies.clear();
        }
        super.delete();
    }

    @Override
    public String toString() {
        // A zeroed handle means deleted, so the native getters are skipped.
        if (getHandle() == 0) {
            return super.toString();
        }
        return super.toString() + "\n"
                + "title [" + getAuthor() + "]\n"
                + "content [" + getContent() + "]\n"
                + "date [" + getCreationDate() + "]\n";
    }

    public Date getModificationDate() {
        return parseDate(native_getModificationDate(getHandle()));
    }

    private native long[] native_getReply(long pageHandle, long handle);

    private native void native_addReply(long pageHandle, long handle, long replyHandle);

    private native String native_getModificationDate(long handle);

    protected native void native_setModificationDate(long handle, String date);
}
