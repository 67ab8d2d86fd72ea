/*
 * Stand-in for libkwopdf (see KwoPdf): the render natives of PDFPageRender (and so of
 * CanvasPageRender and PDFPageRaster) on PDFBox. The page is drawn by PDFRenderer through
 * java.awt into an image of the visible area, white under the page, and copied into the Bitmap;
 * night mode inverts the colours.
 */
package cn.norvavio.kwopdf;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

@Implements(className = "cn.norvavio.moffice.pdf.core.std.PDFPageRender", isInAndroidSdk = false)
public class ShadowPDFPageRender {
    private static final int TOBECONTINUED = 1;
    private static final int FINISHED = 3;

    /** One render: the page, where it lies in the bitmap and the part to draw, in pixels. */
    static final class Job {
        final KwoPdf.Page page;
        RectF pageRect;
        RectF area;
        boolean night;

        Job(KwoPdf.Page page) {
            this.page = page;
        }
    }

    @Implementation
    protected long native_create(long pageHandle) {
        return KwoPdf.put(new Job(KwoPdf.page(pageHandle)));
    }

    @Implementation
    protected int native_startRendering(long handle, Bitmap bitmap, float left, float top, float right, float bottom,
                                        float visibleLeft, float visibleTop, float visibleRight, float visibleBottom,
                                        int flags, boolean nightMode) {
        Job job = KwoPdf.get(handle);
        job.pageRect = new RectF(left, top, right, bottom);
        job.area = new RectF(visibleLeft, visibleTop, visibleRight, visibleBottom);
        job.night = nightMode;
        return TOBECONTINUED;
    }

    /** Draws the whole area in one step; -1 if PDFBox fails. */
    @Implementation
    protected int native_continueRendering(long handle, int timeout, long renderHandle, Bitmap bitmap) {
        Job job = KwoPdf.get(handle);
        int x0 = (int) Math.max(0, Math.floor(Math.max(job.area.left, job.pageRect.left)));
        int y0 = (int) Math.max(0, Math.floor(Math.max(job.area.top, job.pageRect.top)));
        int x1 = (int) Math.min(bitmap.getWidth(), Math.ceil(Math.min(job.area.right, job.pageRect.right)));
        int y1 = (int) Math.min(bitmap.getHeight(), Math.ceil(Math.min(job.area.bottom, job.pageRect.bottom)));
        int width = x1 - x0, height = y1 - y0;
        if (width <= 0 || height <= 0) {
            return FINISHED;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, width, height);
        g.translate(job.pageRect.left - x0, job.pageRect.top - y0);
        float[] size = job.page.displaySize();
        try {
            synchronized (job.page.doc) {
                job.page.doc.renderer.renderPageToGraphics(job.page.index, g,
                        job.pageRect.width() / size[0], job.pageRect.height() / size[1]);
            }
        } catch (IOException e) {
            return -1;
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        if (job.night) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = pixels[i] & 0xff000000 | ~pixels[i] & 0x00ffffff;
            }
        }
        bitmap.setPixels(pixels, 0, width, x0, y0, width, height);
        return FINISHED;
    }

    @Implementation
    protected void native_finishRendering(long handle) {
        KwoPdf.remove(handle);
    }
}
