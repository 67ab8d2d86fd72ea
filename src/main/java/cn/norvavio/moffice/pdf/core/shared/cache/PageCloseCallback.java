/*
 * Runs once a page's pending renders finish. It drops that page from the cache and closes the
 * document when no cached pages remain.
 */
package cn.norvavio.moffice.pdf.core.shared.cache;

import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

class PageCloseCallback implements Completion {

    final PDFPage page;
    final PageCloseTask task;

    PageCloseCallback(PageCloseTask task, PDFPage page) {
        this.task = task;
        this.page = page;
    }

    @Override
    public void onComplete() {
        int pageIndex = page.getPageNumber();
        // Holding the cache's lock keeps the removal and the emptiness check from interleaving
        // with getPage or with other callbacks.
        synchronized (task.cache.lock) {
            task.cache.pages.remove(pageIndex);
            if (task.cache.pages.size() == 0) {
                task.cache.document.close();
            }
        }
    }
}
