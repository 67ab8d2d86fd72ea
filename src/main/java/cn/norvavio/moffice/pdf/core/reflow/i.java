package cn.norvavio.moffice.pdf.core.reflow;

/**
 * PageNumberPainter's text size under the name its callers use.
 */
public final class i {
    public static final float a = PageNumberPainter.NUMBER_TEXT_SIZE;

    private i() {
    }
}
