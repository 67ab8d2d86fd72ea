/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFTextPage on PDFBox's text stripper.
 * Chars are indexed in reading order with word and line breaks; ranges include their end.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(className = "cn.norvavio.moffice.pdf.core.select.PDFTextPage", isInAndroidSdk = false)
public class ShadowPDFTextPage {

    /** The text layer of a page, and the rects of the last range counted. */
    static final class TextPage {
        final KwoPdf.TextLayer layer;
        List<RectF> rects = new ArrayList<>();

        TextPage(KwoPdf.TextLayer layer) {
            this.layer = layer;
        }
    }

    private static KwoPdf.TextLayer layer(long handle) {
        return ((TextPage) KwoPdf.get(handle)).layer;
    }

    @Implementation
    protected long native_new(long pageHandle) {
        try {
            return KwoPdf.put(new TextPage(KwoPdf.page(pageHandle).text()));
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected int native_getCharCount(long handle) {
        return layer(handle).count();
    }

    @Implementation
    protected int native_getCPAtPoint(long handle, float x, float y, float xTolerance, float yTolerance) {
        return layer(handle).charAt(x, y, xTolerance, yTolerance);
    }

    /** The chars whose centres lie in the rect: result gets the first index and the count. */
    @Implementation
    protected int native_getCharRangeIndex(long handle, float left, float top, float right, float bottom, int[] result) {
        KwoPdf.TextLayer layer = layer(handle);
        RectF area = new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
        result[0] = -1;
        result[1] = 0;
        for (int i = 0; i < layer.count(); i++) {
            RectF r = layer.rects.get(i);
            if (area.contains(r.centerX(), r.centerY()) && !Character.isWhitespace(layer.chars.charAt(i))) {
                if (result[0] < 0) {
                    result[0] = i;
                }
                result[1] = i - result[0] + 1;
            }
        }
        return result[1] > 0 ? 1 : 0;
    }

    @Implementation
    protected int native_getUnicode(long handle, int index) {
        KwoPdf.TextLayer layer = layer(handle);
        return index >= 0 && index < layer.count() ? layer.chars.charAt(index) : -1;
    }

    @Implementation
    protected String native_getText(long handle, int start, int end) {
        return layer(handle).text(start, end);
    }

    @Implementation
    protected int native_countRects(long handle, int start, int end) {
        TextPage page = KwoPdf.get(handle);
        page.rects = page.layer.lineRects(start, end);
        return page.rects.size();
    }

    @Implementation
    protected void native_getRect(long handle, int index, RectF rect) {
        rect.set(((TextPage) KwoPdf.get(handle)).rects.get(index));
    }

    @Implementation
    protected void native_delete(long handle) {
        KwoPdf.remove(handle);
    }
}
