package cn.norvavio.moffice.pdf.core.search;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

/**
 * PageSearchController under the names its callers use.
 */
public class c_2 extends PageSearchController {
    public c_2(PDFDocument document) {
        super(document);
    }

    public void a(SearchResult result, int startPage, String keyword) {
        startSearch(result, startPage, keyword);
    }

    public void a(SearchResult result) {
        searchNext(result);
    }

    public void b(SearchResult result) {
        searchPrevious(result);
    }

    public void a() {
        requestCancel();
    }

    public void b() {
        release();
    }
}
