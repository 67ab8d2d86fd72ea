/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFPageSearch on a page's text layer. The
 * search ignores case; a start of -1 begins behind the last hit.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;

@Implements(className = "cn.norvavio.moffice.pdf.core.search.PDFPageSearch", isInAndroidSdk = false)
public class ShadowPDFPageSearch {

    @Implementation
    protected int native_findStart(long pageHandle, long handle, String pattern, int flags, int matchValue, int start) {
        KwoPdf.Search search = KwoPdf.get(handle);
        try {
            search.start(KwoPdf.page(pageHandle).text().find(pattern), pattern.length(), start == -1);
        } catch (IOException e) {
            return -1;
        }
        return search.hits.isEmpty() ? -1 : 0;
    }

    @Implementation
    protected int native_findNext(long pageHandle, long handle) {
        return ((KwoPdf.Search) KwoPdf.get(handle)).next() ? 0 : -1;
    }

    @Implementation
    protected int native_findPrevious(long pageHandle, long handle) {
        return ((KwoPdf.Search) KwoPdf.get(handle)).previous() ? 0 : -1;
    }

    private static List<RectF> hitRects(long pageHandle, long handle) {
        KwoPdf.Search search = KwoPdf.get(handle);
        try {
            return search.current < 0 ? java.util.Collections.<RectF>emptyList()
                    : KwoPdf.page(pageHandle).text().lineRects(search.current, search.current + search.length - 1);
        } catch (IOException e) {
            return java.util.Collections.emptyList();
        }
    }

    @Implementation
    protected int native_getRectCount(long pageHandle, long handle) {
        return hitRects(pageHandle, handle).size();
    }

    @Implementation
    protected int native_getRects(long pageHandle, long handle, RectF[] rects) {
        List<RectF> hit = hitRects(pageHandle, handle);
        for (int i = 0; i < hit.size() && i < rects.length; i++) {
            rects[i].set(hit.get(i));
        }
        return Math.min(hit.size(), rects.length);
    }
}
