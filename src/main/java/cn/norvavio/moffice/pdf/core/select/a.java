package cn.norvavio.moffice.pdf.core.select;

/**
 * A char position under the name its callers use: a() is the char index, b() the 1-based page
 * number. TextPosition is the one kind of it.
 */
public abstract class a {
    public abstract int getIndex();

    public abstract int getPageNum();

    public abstract int getSubPageNum();

    public int c() {
        return getSubPageNum();
    }

    public int a() {
        return getIndex();
    }

    public int b() {
        return getPageNum();
    }
}
