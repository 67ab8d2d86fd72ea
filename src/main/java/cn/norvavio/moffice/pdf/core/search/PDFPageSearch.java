/*
 * Runs a native text search on one page. The page handle is looked up from PageManager once, at
 * construction, and passed with the native search handle in every call. findStart begins a search;
 * findNext and findPrevious move it and report success on a zero native return. getRects reads the
 * rectangles of the current match.
 */
package cn.norvavio.moffice.pdf.core.search;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.page.PageManager;
import editors.ads.reader.log.Preconditions;

public class PDFPageSearch
{
    private long nativeHandle;
    private long pageHandle;
    private int pageIndex;

    public PDFPageSearch(final long nativePDFPageSearch, final int pageIndex)
    {
        Preconditions.checkArgument("nativePDFPageSearch != 0 should be true.", nativePDFPageSearch != 0L);
        this.nativeHandle = nativePDFPageSearch;
        this.pageIndex = pageIndex;
        // This handle is kept for the object's lifetime and is never looked up again.
        this.pageHandle = PageManager.getInstance().getPageHandle(pageIndex);
    }

    private int getRectCount()
    {
        return this.native_getRectCount(this.pageHandle, this.nativeHandle);
    }

    public boolean findStart(final String s, final int n, final int n2, final int n3)
    {
        return this.native_findStart(this.pageHandle, this.nativeHandle, s, n, n2, n3) == 0;
    }

    public boolean findPrevious()
    {
        return this.native_findPrevious(this.pageHandle, this.nativeHandle) == 0;
    }

    public RectF[] getRects()
    {
        final int rectCount = this.getRectCount();
        // A count of zero or less yields an empty array rather than null.
        if (rectCount <= 0)
        {
            return new RectF[0];
        }
        final RectF[] array = new RectF[rectCount];
        // Each slot gets its own RectF before the native call fills the array.
        for (int length = array.length, i = 0; i < length; ++i)
        {
            array[i] = new RectF();
        }
        // On a count mismatch the filled data is dropped, so callers get either every rectangle or
        // an empty array.
        if (this.native_getRects(this.pageHandle, this.nativeHandle, array) != rectCount)
        {
            return new RectF[0];
        }
        return array;
    }

    public boolean findNext()
    {
        return this.native_findNext(this.pageHandle, this.nativeHandle) == 0;
    }

    private native int native_findNext(final long p0, final long p1);

    private native int native_findPrevious(final long p0, final long p1);

    private native int native_findStart(final long p0, final long p1, final String p2, final int p3, final int p4, final int p5);

    private native int native_getRectCount(final long p0, final long p1);

    private native int native_getRects(final long p0, final long p1, final RectF[] p2);
}
