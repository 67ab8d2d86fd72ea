package cn.norvavio.moffice.pdf.core.reflow;

import cn.norvavio.moffice.pdf.core.shared.PDFException;

/**
 * A reflow page could not be opened, as its callers catch it from d_2.
 */
public class e_2 extends PDFException {
    private static final long serialVersionUID = 1L;

    public e_2(Exception cause) {
        super(cause);
    }
}
