package cn.norvavio.moffice.pdf.core.shared.cache;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

class PageCloseTask implements Runnable {

    final BasePageCache cache;

    PageCloseTask(BasePageCache cache) {
        this.cache = cache;
    }

    private void closePage(PDFPage page) {
        page.waitForRenders(new PageCloseCallback(this, page));
    }

    @Override
    public void run() {
        // Copies the pages first because the close callbacks remove entries from cache.pages.
        int size = cache.pages.size();
        PDFPage[] pages = new PDFPage[size];
        cache.pages.values().toArray(pages);
        for (int i = 0; i < size; i++) {
            closePage(pages[i]);
        }
    }
}
