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

    public static abstract class PageJumpBuilder<T extends JumpTarget>{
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

        protected abstract T create();
    }
}
