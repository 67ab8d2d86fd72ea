package cn.norvavio.moffice.pdf.core.reflow;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

/**
 * PDFPageReflower under the names its callers use; ReflowViewLogic's engine is a d_2.
 */
public class d_2 extends PDFPageReflower {
    public d_2(PDFDocument pdf, ReflowCache reflowCache, ReflowConfig params) {
        super(pdf, reflowCache, params);
    }

    public PDFPageReflow a(int index, float topIndent, float bottomIndent, boolean bottomToTop) {
        try {
            return getOrOpenPage(index, topIndent, bottomIndent, bottomToTop);
        } catch (PDFReflowException e) {
            throw new e_2(e);
        }
    }

    public boolean a(ScreenIndex screenIndex, int action) {
        try {
            return hasNextPage(screenIndex, action);
        } catch (PDFReflowException e) {
            throw new e_2(e);
        }
    }

    public boolean a(ScreenIndex index) {
        return hasSubPages(index);
    }
}
