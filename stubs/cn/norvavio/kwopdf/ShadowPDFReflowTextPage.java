/*
 * Stand-in for libkwopdf (see KwoPdf, KwoReflow): the natives of PDFReflowTextPage on a reflowed
 * page's laid-out chars, in column space; ranges include their end, -1 reads to the last char.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "cn.norvavio.moffice.pdf.core.select.PDFReflowTextPage", isInAndroidSdk = false)
public class ShadowPDFReflowTextPage {

    /** The rects of the last range counted. */
    static final class Rects {
        List<RectF> list = new ArrayList<>();
    }

    private static KwoReflow reflow(long core) {
        return KwoPdf.get(core);
    }

    @Implementation
    protected long native_new(long core) {
        return KwoPdf.put(new Rects());
    }

    @Implementation
    protected long native_delete(long handle) {
        KwoPdf.remove(handle);
        return 0;
    }

    @Implementation
    protected int native_getCharCount(long core, long handle) {
        return reflow(core).chars.length();
    }

    @Implementation
    protected int native_getCPAtPoint(long core, long handle, float x, float y, float tolerance, float yTolerance) {
        KwoReflow reflow = reflow(core);
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < reflow.rects.size(); i++) {
            RectF r = reflow.rects.get(i);
            float dx = x < r.left ? r.left - x : x > r.right ? x - r.right : 0;
            float dy = y < r.top ? r.top - y : y > r.bottom ? y - r.bottom : 0;
            if (dx <= tolerance && dy <= yTolerance && dx + dy < bestDistance && reflow.chars.charAt(i) != ' ') {
                best = i;
                bestDistance = dx + dy;
            }
        }
        return best;
    }

    @Implementation
    protected int native_countRects(long core, long handle, int start, int end) {
        Rects rects = KwoPdf.get(handle);
        rects.list = reflow(core).lineRects(start, end);
        return rects.list.size();
    }

    @Implementation
    protected void native_getRect(long core, long handle, RectF[] out) {
        List<RectF> list = ((Rects) KwoPdf.get(handle)).list;
        for (int i = 0; i < out.length && i < list.size(); i++) {
            out[i].set(list.get(i));
        }
    }

    @Implementation
    protected String native_getText(long core, long handle, int start, int end) {
        StringBuilder chars = reflow(core).chars;
        int last = end < 0 || end >= chars.length() ? chars.length() - 1 : end;
        return start > last ? "" : chars.substring(Math.max(0, start), last + 1);
    }

    @Implementation
    protected int native_getUnicode(long core, long handle, int index) {
        StringBuilder chars = reflow(core).chars;
        return index >= 0 && index < chars.length() ? chars.charAt(index) : -1;
    }

    @Implementation
    protected int native_getStartCPAtSubage(long core, long handle, int subPage) {
        return reflow(core).firstChar(subPage);
    }

    @Implementation
    protected int native_getEndCPAtSubpage(long core, long handle, int subPage) {
        return reflow(core).lastChar(subPage);
    }
}
