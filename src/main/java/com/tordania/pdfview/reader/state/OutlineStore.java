/*
 * Holds the document outline and the current page number in one shared instance. setOutline stores
 * the caller's list itself, so the caller and the store share that list, and onDetach empties it
 * and resets the page to 0.
 */
package com.tordania.pdfview.reader.state;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.shell.outline.bookmark.OutlineNode;

import java.util.LinkedList;
import java.util.List;

public class OutlineStore extends BaseController {

    private List<OutlineNode> outline = new LinkedList<>();

    private int currentPage;

    /**
     * With the holder idiom, the JVM builds the instance thread-safely on the first getInstance
     * call. onDetach resets this object but never replaces it.
     */
    private static class SingletonHolder {
        private static OutlineStore INSTANCE = new OutlineStore();
    }

    public static OutlineStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setOutline(List<OutlineNode> outline) {
        this.outline = outline;
    }

    public List<OutlineNode> getOutline() {
        return outline;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private OutlineStore() { }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    protected void onDetach() {
        // recycle outline
        if (outline != null) {
            if (!outline.isEmpty()) {
                outline.clear();
            }
        }
        currentPage = 0;
    }
}
