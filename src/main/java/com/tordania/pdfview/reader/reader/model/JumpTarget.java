package com.tordania.pdfview.reader.reader.model;

public abstract class JumpTarget {
    protected int pageIndex;

    protected JumpTarget(){}

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** How the read manager places the page; each target kind gives the numbers its meaning. */
    protected int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** A target is already built; ends a chain that withPageIndex continued. */
    public JumpTarget build() {
        return this;
    }

    public interface Builder<T extends JumpTarget> {
        T withPageIndex(int pageIndex);

        T build();
    }

    public static abstract class PageJumpBuilder<T extends JumpTarget> implements Builder<T> {
        protected T target;
        protected PageJumpBuilder(){
            // create() runs from this constructor, before any subclass fields are set.
            target = create();
        }

        /**
         * Returns the target, not the builder, so this call ends a chain.
         */
        public T withPageIndex(int pageIndex){
            target.setPageIndex(pageIndex);
            return target;
        }

        public T build(){
            return target;
        }

        public PageJumpBuilder<T> setMode(int mode) {
            target.setMode(mode);
            return this;
        }

        protected abstract T create();
    }
}
