/*
 * Stand-in for libkwopdf (see KwoPdf, KwoReflow): the natives of PDFPageReflow. Layout and
 * drawing finish in the first step; status 3 is finished. Reflowed pages hold text only, so no
 * image is found in them.
 */
package cn.norvavio.kwopdf;

import android.graphics.Rect;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

@Implements(className = "cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow", isInAndroidSdk = false)
public class ShadowPDFPageReflow {
    private static final int FINISHED = 3;

    @Implementation
    protected static int native_createPageReflow(Long out) {
        KwoPdf.out(out, KwoPdf.put(new KwoReflow()));
        return 0;
    }

    @Implementation
    protected static int native_close(long handle) {
        KwoPdf.remove(handle);
        return 0;
    }

    private static KwoReflow reflow(long handle) {
        return KwoPdf.get(handle);
    }

    @Implementation
    protected int native_startReflowing(long handle, long pageHandle, float width, float height, float scale, float zoom,
                                        float topIndent, float bottomIndent, boolean bottomToTop) {
        KwoPdf.Page page = KwoPdf.page(pageHandle);
        try {
            reflow(handle).layout(page.text(), width, height, scale, zoom, topIndent, bottomIndent, bottomToTop);
            return FINISHED;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected int native_continueReflowing(long handle, int timeout) {
        return FINISHED;
    }

    @Implementation
    protected int native_closeReflowing(long handle) {
        return 0;
    }

    @Implementation
    protected int native_getSubPageCount(long handle) {
        return reflow(handle).subPageCount;
    }

    @Implementation
    protected int native_getSubPageIndex(long handle, int objectIndex) {
        return reflow(handle).subPageOfObject(objectIndex);
    }

    @Implementation
    protected int native_getObjectIndex(long handle, int subPage) {
        return reflow(handle).objectOfSubPage(subPage);
    }

    @Implementation
    protected float native_getTopRemainHeight(long handle) {
        return reflow(handle).topRemain;
    }

    @Implementation
    protected float native_getBottomRemainHeight(long handle) {
        return reflow(handle).bottomRemain;
    }

    @Implementation
    protected int native_getPageSearch(long handle, Long out) {
        KwoPdf.out(out, KwoPdf.put(new KwoPdf.Search()));
        return 0;
    }

    /** Draws the sub-page's lines into the bitmap's zone in the option's font colour. */
    @Implementation
    protected long native_startRendering(long handle, long bitmapHandle, int subPage, Rect zone, long optionHandle) {
        KwoReflow reflow = reflow(handle);
        ShadowPDFBitmap.Pixels pixels = KwoPdf.get(bitmapHandle);
        int[] option = KwoPdf.get(optionHandle);
        BufferedImage image = new BufferedImage(pixels.width, pixels.height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, pixels.width, pixels.height, pixels.argb, 0, pixels.width);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(reflow.sizedFont(reflow.fontSize * reflow.scale));
            g.setColor(new Color(option != null ? option[3] : 0xff000000, true));
            for (int l = 0; l < reflow.lines.size(); l++) {
                int[] line = reflow.lines.get(l);
                if (reflow.subPageOf(line[0]) == subPage) {
                    float x = zone.left + reflow.rects.get(line[0]).left * reflow.scale;
                    float y = zone.top + (reflow.lineTops.get(l) - subPage * reflow.height + reflow.fontSize * 1.15f) * reflow.scale;
                    g.drawString(reflow.chars.substring(line[0], line[1] + 1), x, y);
                }
            }
        } catch (IOException e) {
            return 0;
        } finally {
            g.dispose();
        }
        image.getRGB(0, 0, pixels.width, pixels.height, pixels.argb, 0, pixels.width);
        return KwoPdf.put(zone);
    }

    @Implementation
    protected int native_continueRendering(long handle, long renderHandle, long timeout) {
        return FINISHED;
    }

    @Implementation
    protected int native_closeRendering(long handle, long renderHandle) {
        KwoPdf.remove(renderHandle);
        return 0;
    }

    @Implementation
    protected int native_getDisplayMatirx(long handle, float[] values, int subPage, Rect zone, int rotation) {
        System.arraycopy(reflow(handle).matrix(subPage, zone.left, zone.top), 0, values, 0, 9);
        return 0;
    }

    @Implementation
    protected boolean native_getImage(long handle, float x, float y, RectF bounds) {
        return false;
    }

    @Implementation
    protected boolean native_saveImage(long handle, float x, float y, String path) {
        return false;
    }
}
