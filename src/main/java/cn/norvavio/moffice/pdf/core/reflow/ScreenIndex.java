/*
 * Describes one screen of reflowed text. It holds a span from a start page and sub-page offset to
 * an end page and offset, plus an ordered list of SubPageIndex records giving the indent, page,
 * sub-page number and sub-page count of each sub-page drawn on the screen. Pages default to 1 and
 * offsets to 0. The value -1 marks a start or end that is not known, and in a record's subPageNum
 * it matches any sub-page. Copying an index shares the record objects, so changes made through one
 * index show in the other unless the records are cloned.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import editors.ads.crypto.Logger;

import java.util.ArrayList;

public class ScreenIndex implements Comparable<ScreenIndex> {

    /**
     * Public and read directly by ReflowViewLogic. The list is kept in reading order.
     */
    public ArrayList<SubPageIndex> subPages;
    private int startPage = 1;
    private int startOffset;
    private int endPage = 1;
    private int endOffset;

    public ScreenIndex() {
        subPages = new ArrayList<>();
    }

    public ScreenIndex(ScreenIndex screenIndex) {
        subPages = new ArrayList<>();
        copyFrom(screenIndex);
    }

    /**
     * With saveHistory, the copy keeps the start and a fresh copy of only the first record, and
     * its end is set to -1. Otherwise it is a full copy.
     */
    public ScreenIndex(ScreenIndex screenIndex, boolean saveHistory) {
        subPages = new ArrayList<>();
        if (saveHistory) {
            startPage = screenIndex.startPage;
            startOffset = screenIndex.startOffset;
            endPage = -1;
            endOffset = -1;
            if (screenIndex.subPages.size() > 0) {
                appendSubPageCopy(screenIndex.subPages.get(0));
            }
        } else {
            copyFrom(screenIndex);
        }
    }

    public ScreenIndex(int startPage, int startOffset, int endPage, int endOffset) {
        this();
        this.startPage = startPage;
        this.startOffset = startOffset;
        this.endPage = endPage;
        this.endOffset = endOffset;
    }

    public ScreenIndex(int startPage, int startOffset) {
        this();
        setRange(startPage, startOffset);
    }

    public boolean containsSubPage(int page, int offset) {
        int count = subPages.size();
        for (int i = 0; i < count; i++) {
            SubPageIndex subPage = subPages.get(i);
            // A record whose subPageNum is -1 matches any offset on its page.
            if (subPage.page == page && (subPage.subPageNum == offset || subPage.subPageNum == -1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collapses the span to a single point, with the end equal to the start.
     */
    public void setRange(int startPage, int startOffset) {
        this.startPage = startPage;
        this.startOffset = startOffset;
        endPage = startPage;
        endOffset = startOffset;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    /**
     * Copies the list's contents, not the records, so both indexes then share the same
     * SubPageIndex objects.
     */
    public void copyFrom(ScreenIndex index) {
        startPage = index.startPage;
        startOffset = index.startOffset;
        endPage = index.endPage;
        endOffset = index.endOffset;
        subPages.clear();
        subPages.addAll(index.subPages);
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void clearSubPages() {
        subPages.clear();
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty; getLastSubPage behaves the same
     * way.
     */
    public SubPageIndex getFirstSubPage() {
        return subPages.get(0);
    }

    public int getEndPage() {
        return endPage;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getSubPageCount() {
        return subPages.size();
    }

    public SubPageIndex getLastSubPage() {
        return subPages.get(subPages.size() - 1);
    }

    public void reset() {
        setRange(1, 0);
        subPages.clear();
    }

    /**
     * Keeps only the last record and marks the start unknown with -1. Throws on an empty list.
     */
    public void keepLastSubPage() {
        startPage = -1;
        startOffset = -1;
        SubPageIndex subPageIndex = subPages.get(subPages.size() - 1);
        subPages.clear();
        subPages.add(subPageIndex);
    }

    /**
     * Keeps only the first record and marks the end unknown with -1. Throws on an empty list.
     */
    public void keepFirstSubPage() {
        endPage = -1;
        endOffset = -1;
        SubPageIndex subPageIndex = subPages.get(0);
        subPages.clear();
        subPages.add(subPageIndex);
    }

    @Override
    public String toString() {
        return String.format("[%d-%d, %d-%d]", startPage, startOffset, endPage, endOffset);
    }

    public boolean sameRange(ScreenIndex another) {
        return startPage == another.startPage && startOffset == another.startOffset &&
                endPage == another.endPage && endOffset == another.endOffset;
    }

    public boolean sameStart(ScreenIndex another) {
        return startPage == another.startPage && startOffset == another.startOffset;
    }

    /**
     * Fills in the first record on page whose subPageNum matches or is -1. Returns false when no
     * record matches.
     */
    public boolean updateSubPage(int page, int subPageNum, int subPageCount) {
        int count = subPages.size();
        for (int i = 0; i < count; i++) {
            SubPageIndex subPage = subPages.get(i);
            if (subPage.page == page && (subPage.subPageNum == subPageNum || subPage.subPageNum == -1)) {
                subPage.subPageNum = subPageNum;
                subPage.subPageCount = subPageCount;
                return true;
            }
        }
        return false;
    }

    public boolean hasSameEnd(ScreenIndex index) {
        return (endPage == index.endPage
                && endOffset == index.endOffset);
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void addSubPage(float indent, int page, int subPageNum, int subPageCount, boolean fromFront) {
        SubPageIndex subPage = new SubPageIndex();
        subPage.indent = indent;
        subPage.page = page;
        subPage.subPageNum = subPageNum;
        subPage.subPageCount = subPageCount;
        // Inserting at position 0 lets a backward layout keep the list in reading order.
        if (fromFront) {
            subPages.add(0, subPage);
        } else {
            subPages.add(subPage);
        }
    }

    public void appendSubPage(float indent, int page, int subPageNum, int subPageCount) {
        addSubPage(indent, page, subPageNum, subPageCount, false);
    }

    public void appendSubPageCopy(SubPageIndex subPage) {
        addSubPage(subPage.indent, subPage.page, subPage.subPageNum, subPage.subPageCount, false);
    }

    public SubPageIndex getSubPage(int index) {
        return subPages.get(index);
    }

    @Override
    public int compareTo(ScreenIndex another) {
        int rc = startPage - another.startPage;
        if (rc != 0) {
            return rc;
        }
        return startOffset - another.startOffset;
    }

    /**
     * Returns the position of the first record on pageNum and trims the list so at most one record
     * follows it. Example: pages [4, 5, 6, 7] searched for 5 return 1 and leave [4, 5, 6]. If
     * pageNum is the last record's page, that record's position is returned without trimming. If
     * pageNum is absent, -1 is returned and one record is left. An empty list throws.
     */
    public int findSubPageIndex(int pageNum) {
        int subPageIndexSearch = -1;
        if (pageNum == subPages.get(subPages.size() - 1).page) {
            return subPages.size() - 1;
        }

        for (int size = subPages.size(), i = 0; i < size; i++) {
            SubPageIndex pageIndex = subPages.get(i);
            if (pageIndex.page == pageNum) {
                subPageIndexSearch = i;
                break;
            }
        }
        while (subPages.size() - 1 > subPageIndexSearch + 1) {
            subPages.remove(subPages.size() - 1);
        }
        return subPageIndexSearch;
    }

    /**
     * One sub-page drawn on a screen. indent is the offset passed to the engine when the page is
     * opened, subPageNum is the sub-page drawn, and subPageCount is how many sub-pages the page
     * splits into; it is 0 when the record is added before that count is read.
     */
    public static final class SubPageIndex implements Cloneable {
        public float indent;
        public int page;
        public int subPageNum;
        public int subPageCount;

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof SubPageIndex)) {
                return false;
            }
            SubPageIndex subPageIndex = (SubPageIndex) obj;
            return (indent == subPageIndex.indent
                    && page == subPageIndex.page
                    && subPageNum == subPageIndex.subPageNum
                    && subPageCount == subPageIndex.subPageCount);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("indent: ");
            builder.append(indent);
            builder.append(", [ ");
            builder.append(page);
            builder.append(" - ");
            builder.append(subPageNum);
            builder.append(":");
            builder.append(subPageCount);
            builder.append(" ]");
            return builder.toString();
        }

        @Override
        public SubPageIndex clone() {
            try {
                return (SubPageIndex) super.clone();
            } catch (CloneNotSupportedException e) {
                Logger.warn("PDFSubPageIndex", "CloneNotSupportedException", e);
            }
            return null;
        }
    }
}
