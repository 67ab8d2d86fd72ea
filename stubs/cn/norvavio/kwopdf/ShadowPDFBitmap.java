/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFBitmap, an ARGB pixel buffer.
 */
package cn.norvavio.kwopdf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(className = "cn.norvavio.moffice.pdf.core.shared.PDFBitmap", isInAndroidSdk = false)
public class ShadowPDFBitmap {

    /** Pixels of a bitmap, row by row. */
    static final class Pixels {
        final int width;
        final int height;
        final int[] argb;

        Pixels(int width, int height) {
            this.width = width;
            this.height = height;
            this.argb = new int[width * height];
        }
    }

    @Implementation
    protected static int native_createARGB(int width, int height, Long handleOut) {
        if (width <= 0 || height <= 0) {
            return -1;
        }
        KwoPdf.out(handleOut, KwoPdf.put(new Pixels(width, height)));
        return 0;
    }

    @Implementation
    protected void native_getPixels(long handle, int[] pixels) {
        int[] argb = ((Pixels) KwoPdf.get(handle)).argb;
        System.arraycopy(argb, 0, pixels, 0, Math.min(argb.length, pixels.length));
    }

    @Implementation
    protected void native_eraseColor(long handle, int color) {
        Arrays.fill(((Pixels) KwoPdf.get(handle)).argb, color);
    }

    @Implementation
    protected void native_dispose(long handle) {
        KwoPdf.remove(handle);
    }
}
