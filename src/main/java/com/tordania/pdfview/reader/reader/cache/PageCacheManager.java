/*
 * Keeps one RenderTask per page reported by the navigator, gives each one a bitmap from the pool
 * or a new blank one, and sends tasks to PageRenderer. Navigator callbacks add and drop tasks.
 * Renderer callbacks arrive on the main thread; they mark tasks ready, free a pending slot, start
 * the next task and then forward the event to registered listeners. pendingCount and maxPending
 * limit concurrent renders to one until the first render that finishes with a bitmap, and to two
 * after that. refresh and invalidatePage clear the disk cache for all pages or one page, release
 * bitmap references and reset flags before rendering again. addListener must be called before any
 * event is dispatched, because listeners starts as null.
 */
package com.tordania.pdfview.reader.reader.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.ReadBgColors;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewListener;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;

public class PageCacheManager implements PageRenderer.RenderListener, ViewListener {

    private final String logTag = null;
    // 并行绘制页缓更新页缓的数据集合
    private volatile SparseArray<RenderTask> tiles = new SparseArray<>();
    /**
     * Package-visible so RecycleTask can return tasks to it.
     */
    PageCache pool = new PageCache();
    // 记录当前正在绘制的页数
    private int pendingCount = 0;
    // 记录最大支持的并行绘制线程个数
    private int maxPending = 1;
    /**
     * True until the first render that finishes with a bitmap, which raises maxPending to 2.
     */
    private boolean firstTile = true;
    private PageRenderer renderer;
    /**
     * Its night-mode state is copied into task.loaded before each render.
     */
    private ReadingTheme mode = ReadingTheme.DEFAULT;

    // RenderListener 集合
    private ArrayList<PageRenderer.RenderListener> listeners;
    private PageNavigator baseLogic;
    private PDFRenderView view;

    public PageCacheManager(PDFRenderView view) {
        this.view = view;
        this.baseLogic = (PageNavigator) this.view.getBaseLogic();
        this.baseLogic.addListener(this);
        this.renderer = new PageRenderer();
        this.renderer.addListener(this);
    }

    /**
     * 为新加入的页面创建绘制任务
     */
    private void addTile(PageItem pi) {
        RenderTask t = new RenderTask();
        t.pageIndex = pi.pageIndex;
        // 保存页数据的原始大小
        t.pageWidth = pi.originalWidth;
        t.pageHeight = pi.originalHeight;
        // Uses the pool's current view size; if that size is still zero the result is false.
        t.singlePage = isZoomedIn(t.pageWidth, t.pageHeight);
        // 将添加的RenderTask(含原始的页面数据)放入缓存
        tiles.put(t.pageIndex, t);
        // 开启绘制线程或获取缓存地址绘制
        renderNext(true);
    }

    /**
     * The entry is removed first so pickTileToRender no longer sees the page. Because forceRedraw
     * is true while a render is in flight, such a task's cleanup is deferred to EvictCallback.
     */
    private void removeTile(PageItem pagei) {
        RenderTask task = tiles.get(pagei.pageIndex);
        tiles.remove(pagei.pageIndex);//remove it immediately

        /* 只在Task可回收时，才清理它 */
        if (task != null && task.bitmap != null && !task.bitmap.isRecycled()) {
            /* 正在渲染中的Task不能立即清理 */
            if (!task.forceRedraw) {
                pool.releaseTask(task);
                task.ready = false;
                task.bitmap = null;
            } else {
                /* 等待渲染结束后，再清理 */
                task.loadTile(new EvictCallback(this, task));
            }
        }
    }

    /**
     * Returns null for any page that is not in the layout.
     */
    public RenderTask getTile(int page) {
        return tiles.get(page);
    }

    private void dispatchRegionUpdated(RenderTask task, RectF region) {
        for (PageRenderer.RenderListener l : listeners) {
            l.onRegionUpdated(task, region);
        }
    }

    public void setMode(ReadingTheme mode) {
        this.mode = mode;
    }

    private void dispatchPageRendered(RenderTask task, boolean done, boolean clear) {
        for (PageRenderer.RenderListener l : listeners) {
            l.onPageRendered(task, done, clear);
        }
    }

    public void addListener(PageRenderer.RenderListener lsn) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(lsn);
    }

    @Override
    public void onPageAdded(PageItem pagei) {
        addTile(pagei);
    }

    @Override
    public void onPageRemoved(PageItem pagei) {
        removeTile(pagei);
    }

    /**
     * Compares the page's aspect ratio with twice the view's aspect ratio, truncated to an int:
     * for a 1080x1920 view, 2160/1920 = 1, so any page wider than tall counts; for a 1920x1080
     * view, 3840/1080 = 3.
     */
    private boolean isZoomedIn(float width, float height) {
        boolean isZoomedIn = false;
        int pvw = pool.viewWidth;
        int pvh = pool.viewHeight;
        if (pvw != 0 && pvh != 0) {
            int viewRatio = pvw * 2 / pvh;    // 视图宽高比的两倍（整数除法）
            float pageRatio = width / height;
            if (pageRatio > viewRatio) {
                isZoomedIn = true;
            }
        }

        return isZoomedIn;
    }

    @Override
    public void onScroll(float x, float y) {
        //ignored
    }

    @Override
    public void onAreaChanged(float left, float top, float right, float bottom) {
        //ignored
    }

    /**
     * 重新绘制所有页面，invalid为true时先清空文件缓存
     */
    public void refresh(boolean invalid) {
        // Writes are aborted before the directory is deleted, so a write in progress deletes its
        // file instead of recording it. releaseTiles(false) does not recycle bitmaps, and
        // resetting both flags lets pickTileToRender choose every task again.
        if (invalid) {
            /* 先结束write任务 */
            BitmapFileCache.abortWrites();
            /* 清除FileCache */
            BitmapFileCache.clearCache(DocumentManager.getInstance().getDocument());
        }
        /* 先释放引用 */
        this.releaseTiles(false);
        for (int i = 0; i < tiles.size(); i++) {
            RenderTask t = tiles.valueAt(i);
            t.ready = false;
            t.forceRedraw = false;
        }
        renderNext(true);
    }

    /**
     * 依次绘制页面
     *
     * @param invalid 是否通知绘制过程中的区域更新
     */
    private void renderNext(boolean invalid) {
        // 正在绘制的个数达到支持的最大数时不再绘制
        if (pendingCount >= maxPending) {
            return;
        }

        // pickTileToRender returns null when every task is ready or rendering with a usable
        // bitmap.
        RenderTask t = pickTileToRender();

        // Each start increments priority, and only a render finishing with a bitmap resets it to
        // 0, so a task picked four times without that is no longer started here.
        if (t != null && t.priority < 4) {
            pendingCount++;
            t.priority++;

            // A new bitmap is obtained only when the task has none or its bitmap was recycled.
            if (t.bitmap == null || t.bitmap.isRecycled()) {
                fillTile(t);
            }

            if (t.bitmap != null) {
                // forceRedraw marks the render as in flight, so pickTileToRender skips the task
                // and removeTile defers its cleanup.
                t.forceRedraw = true;
                t.loaded = mode.isNightMode();
                // 请求sdk中的渲染
                renderer.requestRender(t, invalid);
            } else {
                // No bitmap could be created, so the slot is freed and the task stays unready for
                // a later pick.
                pendingCount--;
            }
        }
    }

    /**
     * A pooled entry not flagged as recycled is shared, and the new page goes below the area it
     * already uses, starting at its bounds bottom; a new bitmap or a recycled entry starts at row
     * 0.
     */
    private void fillTile(RenderTask task) {
        PageCache.Entry entry = pool.obtain(task);
        int start;

        if (entry == null || entry.bitmap.isRecycled()) {
            if (entry != null && entry.bitmap.isRecycled()) {
                // 如果将要使用的缓存的bitmap被回收了，应该将映射在Map中的bitmap移除
                pool.removeEntry(entry);
            }
            Bitmap createdBitmap = createBlankBitmap();
            if (createdBitmap != null) {
                task.bitmap = createdBitmap;
                // Only bitmaps of exactly the pool's view size are registered, so pooled bitmaps
                // all share one size.
                if (task.bitmap.getWidth() == pool.viewWidth
                        && task.bitmap.getHeight() == pool.viewHeight) {
                    pool.putTask(task);
                }
            }
            start = 0;
        } else {
            /* 复用缓存位图时，从其已占用区域的底部开始 */
            start = !entry.recycled ? entry.getBounds().bottom : 0;
            task.bitmap = entry.bitmap;
            pool.putTask(task);
        }

        if (task.bitmap != null) {
            task.bounds = computeDestRect(task.bitmap.getWidth(), task.bitmap.getHeight(),
                    task.pageWidth, task.pageHeight, start);
        } else {
            task.bounds = computeDestRect(pool.viewWidth, pool.viewHeight,
                    task.pageWidth, task.pageHeight, start);
        }
        // bounds.width() is an int divided by a float, e.g. a 1080-pixel-wide rect for a 540-wide
        // page gives zoom 2.0.
        task.zoom = task.bounds.width() / task.pageWidth;
    }

    /**
     * Clears the disk file and flags for one page only, but releaseTiles still runs over every
     * task; renderNext(false) turns off region notifications, so listeners get only the final
     * onPageRendered with clear false.
     */
    public void invalidatePage(int page) {
        /* 先终止写入任务 */
        BitmapFileCache.abortWrites();
        /* 重绘某页之前，立即清理该页的磁盘缓存 */
        BitmapFileCache.removePage(page);

        /* 先释放引用 */
        this.releaseTiles(false);
        for (int i = 0; i < tiles.size(); i++) {
            RenderTask t = tiles.valueAt(i);
            if (t.pageIndex == page) {
                t.ready = false;
                t.forceRedraw = false;
                break;
            }
        }
        renderNext(false);
    }

    /**
     * A task needs rendering when it is neither ready nor in flight, or when its bitmap is null or
     * recycled. The first such task on a visible page is returned, otherwise the lowest-indexed
     * one.
     */
    private RenderTask pickTileToRender() {
        RenderTask result = null;
        for (int i = 0; i < tiles.size(); i++) {
            RenderTask t = tiles.valueAt(i);

            /* 跳过已就绪或正在渲染且位图可用的Task */
            if (t.ready || t.forceRedraw) {
                if (t.bitmap != null && !t.bitmap.isRecycled()) {
                    continue;
                }
            }

            if (result == null) {
                result = t;
            }
            /* 优先加载可见页 */
            if (baseLogic.isPageVisible(t.pageIndex)) {
                return t;
            }
        }

        return result;
    }

    /**
     * The task is returned to the pool on a TaskExecutor thread through RecycleTask.
     */
    void recycleTileAsync(RenderTask tile) {
        TaskExecutor.getInstance().post(new RecycleTask(this, tile));
    }

    @Override
    public void onRegionUpdated(RenderTask task, final RectF region) {
        task.ready = true;
        dispatchRegionUpdated(task, region);
    }

    /**
     * 绘制结果在UI线程回调
     *
     * @param invalid 传给下一次绘制的通知标志
     */
    @Override
    public void onPageRendered(RenderTask task, boolean done, boolean invalid) {
        // A render that is not done leaves ready unchanged, so the task can be picked again unless
        // a region arrived earlier.
        if (done) {
            task.ready = true;
        }
        pendingCount--;// 正在绘制的数量-1
        // With no tasks left, for example after destroy, the slot is still freed, but no render
        // starts and listeners hear nothing.
        if (tiles.size() <= 0) {
            return;
        }

        if (task.bitmap != null) {
            task.priority = 0;
            if (firstTile) {//第一张页面绘制完毕执行该逻辑
                firstTile = false;
                maxPending = 2;//之后允许同时绘制2页
            }
            task.forceRedraw = false;
            pool.markNotRendering(task);

        }
        // The next render starts before listeners are told, so the slot freed above is reused at
        // once.
        renderNext(invalid);
        dispatchPageRendered(task, done, invalid);//外部监听
    }

    /**
     * For each task, ReleaseCallback recycles the bitmap once the task's pending bitmap work
     * completes only when finalSave is true, as in destroy.
     */
    private void releaseTiles(boolean finalSave) {
        for (int i = 0; i < tiles.size(); i++) {
            RenderTask task = tiles.valueAt(i);
            task.loadBitmap(new ReleaseCallback(this, finalSave, task));
        }
    }

    /**
     * @return 新建的PageView大小的画布，内存不足时为null
     */
    private Bitmap createBlankBitmap() {
        Bitmap result = null;
        int pvw = pool.viewWidth;
        int pvh = pool.viewHeight;
        // With no view size known yet, half of the screen's short and long sides is used and
        // stored in the pool, e.g. a 1080x2340 screen gives 540x1170.
        if (pvw <= 0 || pvh <= 0) {//容错
            pvw = (int) (Math.min(DensityUtils.getWidth(), DensityUtils.getHeight()) * 0.5f);
            pvh = (int) (Math.max(DensityUtils.getWidth(), DensityUtils.getHeight()) * 0.5f);
            pool.setSize(pvw, pvh);
        }
        try {
            result = Bitmap.createBitmap(pvw, pvh, Bitmap.Config.RGB_565);
            Bitmap bgBmp = result;
            /* erase color */
            bgBmp.eraseColor(ReadBgColors.getBgColor(view.getReadBGMode()));//bmp的颜色用主题色
        } catch (OutOfMemoryError e) {
            // On out-of-memory the method returns null, and renderNext then frees its slot.
            System.gc();
            Logger.logError(logTag, "OOM on create pv bmp", e);
        }
        return result;
    }

    /**
     * Fits the page into a w by h area, keeping its aspect ratio, with the top at start. For a
     * 1080x1920 bitmap (ratio 0.5625) and a 600x800 page (ratio 0.75), the width fills: (0, start,
     * 1080, start+1440). A 300x800 page (ratio 0.375) fills the height: (0, start, 720,
     * start+1920).
     */
    private Rect computeDestRect(int w, int h, float pageWidth, float pageHeight, int start) {
        Rect dstRect = new Rect();
        float vr = (float) w / h;
        float tr = pageWidth / pageHeight;
        if (vr <= tr) {
            dstRect.set(0, start, w, Math.round(start + w / tr));
        } else {
            dstRect.set(0, start, Math.round(h * tr), h + start);
        }
        return dstRect;
    }

    /**
     * The listener is removed and queued messages are dropped before bitmaps are released with
     * recycling. Afterwards renderer and listeners are null, so the instance cannot be used again.
     */
    public void destroy() {
        this.renderer.removeListener(this);
        this.renderer.cancelAll();

        releaseTiles(true);
        tiles.clear();
        listeners.clear();
        renderer = null;
        listeners = null;
    }
}
