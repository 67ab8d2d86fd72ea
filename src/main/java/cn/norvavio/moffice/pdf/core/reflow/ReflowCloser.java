/*
 * Eviction listener that closes each reflow page the LRU cache drops, which releases its native
 * context and page pin.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import editors.ads.pdffiles.ads.cache.LruCache;

import java.util.Map;

class ReflowCloser implements LruCache.EvictionListener<Integer, PDFPageReflow>
{
    final ReflowCache cache;

    ReflowCloser(ReflowCache reflowCache)
    {
        cache = reflowCache;
    }

    @Override
    public void onEvict(Map.Entry<Integer, PDFPageReflow> eldest)
    {
        eldest.getValue().close();
    }

}
