/*
 * Closes every cached page asynchronously. Each page waits for its renders, then hands off to a
 * PageCloseCallback.
 */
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
        PDFPage[] pages;
        synchronized (cache.lock) {
            // Taking a snapshot under lock lets callbacks remove entries from the map while this
            // loop runs.
            pages = cache.pages.values().toArray(new PDFPage[0]);
        }
        int size = pages.length;
        for (int i = 0; i < size; i++) {
            closePage(pages[i]);
        }
    }
}
