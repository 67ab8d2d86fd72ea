/*
 * Jump target with a page value and an offset; hasPage treats page 0 as unset, and the nested
 * builder fills the page and the mode.
 */
package com.tordania.pdfview.reader.reader.model;

public class PageJumpFactory extends JumpTarget {
    /**
     * Nothing in this class sets offset, so getOffset returns 0 for targets made here.
     */
    private int offset;
    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * 0 counts as absent, so a real page value of 0 reads as unset.
     */
    public boolean hasPage(){
        return page != 0;
    }

    public static Builder builder(){
        return new Builder();
    }

    /** The character position to start the reflowed text from. */
    public PageJumpFactory withCharPosition(int charPosition) {
        // Stores the position in the page field and returns this target, so it can follow
        // withPageIndex.
        setPage(charPosition);
        return this;
    }

    public static class Builder extends PageJumpBuilder<PageJumpFactory> {

        public Builder withPage(int page){
            target.setPage(page);
            return this;
        }

        public Builder withMode(int mode) {
            target.setMode(mode);
            return this;
        }

        @Override
        protected PageJumpFactory create() {
            return new PageJumpFactory();
        }
    }
}
