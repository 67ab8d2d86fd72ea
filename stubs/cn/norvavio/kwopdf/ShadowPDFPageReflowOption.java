/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFPageReflowOption; the option is
 * {anti, invert, background colour, font colour}.
 */
package cn.norvavio.kwopdf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cn.norvavio.moffice.pdf.core.reflow.PDFPageReflowOption", isInAndroidSdk = false)
public class ShadowPDFPageReflowOption {

    @Implementation
    protected int native_create(Long out) {
        KwoPdf.out(out, KwoPdf.put(new int[]{0, 0, 0xffffffff, 0xff000000}));
        return 0;
    }

    @Implementation
    protected void native_set(long handle, boolean anti, boolean invert, int backColor, int fontColor) {
        int[] option = KwoPdf.get(handle);
        option[0] = anti ? 1 : 0;
        option[1] = invert ? 1 : 0;
        option[2] = backColor;
        option[3] = fontColor;
    }
}
