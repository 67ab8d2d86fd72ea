package cn.norvavio.moffice.pdf.core.reflow;

/**
 * ReflowLocks under the names its callers use: a the reflow lock, b the search lock.
 */
public final class k {
    public static final Object a = ReflowLocks.reflowLock;
    public static final Object b = ReflowLocks.searchLock;

    private k() {
    }
}
