package cn.norvavio.moffice.pdf.core.shared.a;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.cache.BasePageCache;

/**
 * The page cache's base under the name its callers use; d_2.a is its page load listener.
 */
public final class d_2 {
    private d_2() {
    }

    public interface a extends BasePageCache.PageLoadListener {
        void a(int pageNumber, RectF pageSize);

        default void onPageLoaded(int pageNumber, RectF pageSize) {
            a(pageNumber, pageSize);
        }
    }
}
