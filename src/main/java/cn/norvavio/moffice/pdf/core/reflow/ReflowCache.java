/*
 * Holds reflowed pages by page index in a bounded LRU map, and ReflowCloser closes any entry it
 * evicts.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import editors.ads.pdffiles.ads.cache.LruCache;

import java.util.Map;
import java.util.Set;

public class ReflowCache
{
    private int capacity;

    /**
     * Package-private so PDFPageReflower.closeAll can iterate and clear it directly.
     */
    LruCache<Integer, PDFPageReflow> pages;

    public ReflowCache(int bufferSize)
    {
        this.capacity = bufferSize;
        pages = new LruCache<Integer, PDFPageReflow>(capacity);
        pages.setCloser(new ReflowCloser(this));
    }

    public synchronized PDFPageReflow get(int pageIndex)
    {
        return pages.get(pageIndex);
    }

    public synchronized Set<Map.Entry<Integer, PDFPageReflow>> entries()
    {
        if (pages == null)
        {
            return null;
        }
        return pages.entrySet();
    }

    public synchronized void put(int i, PDFPageReflow page)
    {
        pages.put(i, page);
    }

    /**
     * Returns this, so outside synchronized blocks share the same monitor as the synchronized
     * methods here.
     */
    public Object getLock()
    {
        return this;
    }

}
