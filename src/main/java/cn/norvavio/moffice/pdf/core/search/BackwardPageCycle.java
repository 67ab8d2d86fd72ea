/*
 * Produces 1-based page numbers by walking backward from a start page, wrapping from page 1 to the
 * last page, until the cursor reaches the end bound. If the start is not above the end, the start
 * is raised by one page count, so equal bounds give a full lap.
 */
package cn.norvavio.moffice.pdf.core.search;

import editors.ads.reader.log.Preconditions;

class BackwardPageCycle
{
    private int start;
    private int end;
    private int cursor;
    private int pageCount;

    BackwardPageCycle(final int n, final int n2, final int n3)
    {
        this.init(n, n2, n3);
    }

    private void init(int n, final int n2, final int pageCount)
    {
        final int n3 = n + pageCount;
        // Fails when the end lies a full page count or more above the start.
        Preconditions.checkState(n3 > n2);
        if (n <= n2)
        {
            n = n3;
        }
        this.start = n;
        this.end = n2;
        this.pageCount = pageCount;
        this.cursor = this.start;
    }

    // Steps the cursor back and maps it onto a 1-based page number
    int nextPage()
    {
        // With start 3, end 3 and 5 pages, start becomes 8 and successive calls return 3, 2, 1, 5,
        // 4.
        return --this.cursor % this.pageCount + 1;
    }

    int pageSpan()
    {
        return this.start - this.end;
    }

    boolean hasNext()
    {
        return this.cursor > this.end;
    }
}
