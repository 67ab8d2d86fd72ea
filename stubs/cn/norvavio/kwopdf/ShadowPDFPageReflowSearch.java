/*
 * Stand-in for libkwopdf (see KwoPdf, KwoReflow): the natives of PDFPageReflowSearch. A search
 * runs over the hits that start on one sub-page (the match value); each rect comes with the
 * sub-page it lies on. A direction of -1 begins behind the last hit.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;

@Implements(className = "cn.norvavio.moffice.pdf.core.search.PDFPageReflowSearch", isInAndroidSdk = false)
public class ShadowPDFPageReflowSearch {

    @Implementation
    protected int native_findStart(long reflowHandle, long handle, String pattern, int flags, int subPage, int direction) {
        KwoPdf.Search search = KwoPdf.get(handle);
        KwoReflow reflow = KwoPdf.get(reflowHandle);
        search.start(reflow.find(pattern, subPage), pattern.length(), direction == -1);
        return search.hits.isEmpty() ? -1 : 0;
    }

    @Implementation
    protected int native_findNext(long reflowHandle, long handle) {
        return ((KwoPdf.Search) KwoPdf.get(handle)).next() ? 0 : -1;
    }

    @Implementation
    protected int native_findPrevious(long reflowHandle, long handle) {
        return ((KwoPdf.Search) KwoPdf.get(handle)).previous() ? 0 : -1;
    }

    private static List<RectF> hitRects(long reflowHandle, long handle) {
        KwoPdf.Search search = KwoPdf.get(handle);
        return search.current < 0 ? Collections.<RectF>emptyList()
                : ((KwoReflow) KwoPdf.get(reflowHandle)).lineRects(search.current, search.current + search.length - 1);
    }

    @Implementation
    protected int native_getRectCount(long reflowHandle, long handle) {
        return hitRects(reflowHandle, handle).size();
    }

    @Implementation
    protected int native_getRects(long reflowHandle, long handle, RectF[] rects, int[] subPages) {
        List<RectF> hit = hitRects(reflowHandle, handle);
        KwoReflow reflow = KwoPdf.get(reflowHandle);
        int count = Math.min(hit.size(), Math.min(rects.length, subPages.length));
        for (int i = 0; i < count; i++) {
            rects[i].set(hit.get(i));
            subPages[i] = (int) (hit.get(i).top / reflow.height);
        }
        return count;
    }
}
