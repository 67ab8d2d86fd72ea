/*
 * Searches a reflowed page through a native search handle, paired in every native call with the
 * reflow's handle, which is read again each time. findStart sets the query and records the match
 * value. Each searchNext or searchPrevious then advances the native search and fetches every
 * current rectangle, with one int tag per rectangle, into reusable buffers. It keeps only the
 * rectangles whose tag equals that match value. A zero native return counts as success, and kept
 * rectangles stay in results until the next step clears them.
 */
package cn.norvavio.moffice.pdf.core.search;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;
import editors.ads.pdffiles.ads.core.geom.RectFArrays;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;

public class PDFPageReflowSearch
{
    private long nativeHandle;
    private PDFPageReflow reflow;
    /**
     * Tag a rectangle must carry to be kept; only findStart sets it, so findStart must run before
     * searchNext or searchPrevious.
     */
    private int matchValue;
    private ArrayList<RectF> results;
    /**
     * Output buffers for native_getRects, which start with room for one entry and are reused
     * across steps.
     */
    private RectF[] rectBuffer;
    private int[] indexBuffer;

    public PDFPageReflowSearch(long nativePDFPageSearch, PDFPageReflow reflow)
    {
        this.results = new ArrayList<RectF>();
        Preconditions.checkArgument("nativePDFPageSearch != 0 should be true.", nativePDFPageSearch != 0L);
        this.nativeHandle = nativePDFPageSearch;
        this.reflow = reflow;
        this.rectBuffer = RectFArrays.newArray(1);
        this.indexBuffer = new int[1];
    }

    private boolean findNext()
    {
        return this.native_findNext(this.reflow.getHandle(), this.nativeHandle) == 0;
    }

    private boolean findPrevious()
    {
        return this.native_findPrevious(this.reflow.getHandle(), this.nativeHandle) == 0;
    }

    private int getRectCount()
    {
        return this.native_getRectCount(this.reflow.getHandle(), this.nativeHandle);
    }

    public boolean findStart(final String s, final int n, final int matchValue, final int n2)
    {
        this.matchValue = matchValue;
        return this.native_findStart(this.reflow.getHandle(), this.nativeHandle, s, n, matchValue, n2) == 0;
    }

    public boolean searchPrevious()
    {
        this.results.clear();
        if (this.findPrevious())
        {
            final int rectCount = this.getRectCount();
            final RectF[] rectBuffer = this.getRectBuffer(rectCount);
            final int[] indexBuffer = this.getIndexBuffer(rectCount);
            this.getRects(rectBuffer, indexBuffer);
            // Walks from the last entry down, so results hold matches in reverse native order; a
            // count of zero leaves results empty and the method returns false.
            for (int i = rectCount - 1; i >= 0; --i)
            {
                if (indexBuffer[i] == this.matchValue)
                {
                    // The buffer element itself is stored, not a copy.
                    this.results.add(rectBuffer[i]);
                }
            }
        }
        return this.results.size() > 0;
    }

    public boolean searchNext()
    {
        this.results.clear();
        if (this.findNext())
        {
            final int rectCount = this.getRectCount();
            final RectF[] rectBuffer = this.getRectBuffer(rectCount);
            final int[] indexBuffer = this.getIndexBuffer(rectCount);
            this.getRects(rectBuffer, indexBuffer);
            // Same filter as searchPrevious but in native order.
            for (int i = 0; i < rectCount; ++i)
            {
                if (indexBuffer[i] == this.matchValue)
                {
                    this.results.add(rectBuffer[i]);
                }
            }
        }
        return this.results.size() > 0;
    }

    private final RectF[] getRectBuffer(int length)
    {
        // The buffer only grows: a smaller count reuses the larger array, so slots past the count
        // may hold stale data and loops must stop at the count.
        if (this.rectBuffer.length < length)
        {
            this.rectBuffer = RectFArrays.newArray(length);
        }
        return this.rectBuffer;
    }

    public RectF[] getResults()
    {
        // Returns a fresh array on each call, but its elements are the same RectF objects that
        // results holds.
        final RectF[] array = new RectF[this.results.size()];
        this.results.toArray(array);
        return array;
    }

    public int getRects(final RectF[] array, final int[] array2)
    {
        return this.native_getRects(this.reflow.getHandle(), this.nativeHandle, array, array2);
    }

    private final int[] getIndexBuffer(final int n)
    {
        if (this.indexBuffer.length < n)
        {
            this.indexBuffer = new int[n];
        }
        return this.indexBuffer;
    }

    private native int native_findNext(final long p0, final long p1);

    private native int native_findPrevious(final long p0, final long p1);

    private native int native_findStart(final long p0, final long p1, final String p2, final int p3, final int p4, final int p5);

    private native int native_getRectCount(final long p0, final long p1);

    private native int native_getRects(final long p0, final long p1, final RectF[] p2, final int[] p3);
}
