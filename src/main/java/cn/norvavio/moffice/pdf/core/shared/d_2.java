package cn.norvavio.moffice.pdf.core.shared;

/**
 * PDFCanvas under the name its callers use; a() clears it for reuse.
 */
public class d_2 extends PDFCanvas {
    public void a() {
        clear();
    }
}
