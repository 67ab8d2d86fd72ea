/*
 * Shared monitor objects that callers can synchronize on for reflow and for search.
 */
package cn.norvavio.moffice.pdf.core.reflow;

public class ReflowLocks
{
    public static final Object reflowLock = new Object();
    public static final Object searchLock = new Object();
}
