/*
 * Produces 1-based page numbers by walking forward from a start page, wrapping from the last page
 * to page 1, until the cursor reaches the end bound. If the end is not above the start, the end is
 * raised by one page count, so equal bounds give a full lap.
 */
package cn.norvavio.moffice.pdf.core.search;

import editors.ads.reader.log.Preconditions;

class ForwardPageCycle
{
    private int start;
    private int end;
    private int cursor;
    private int pageCount;

    ForwardPageCycle(final int start, final int n, final int pageCount)
    {
        this.init(start, n, pageCount);
    }

    private void init(final int n, int end, final int pageCount)
    {
        final int n2 = end + pageCount;
        // Fails when the start lies a full page count or more above the end.
        Preconditions.checkState(n2 > n);
        if (end <= n)
        {
            end = n2;
        }
        this.start = n;
        this.end = end;
        this.pageCount = pageCount;
        this.cursor = this.start;
    }

    // Maps the cursor onto a 1-based page number, then advances it
    int nextPage()
    {
        // With start 3, end 3 and 5 pages, end becomes 8 and successive calls return 3, 4, 5, 1,
        // 2.
        return (this.cursor++ - 1) % this.pageCount + 1;
    }

    int pageSpan()
    {
        return this.end - this.start;
    }

    boolean hasNext()
    {
        return this.cursor < this.end;
    }
}
