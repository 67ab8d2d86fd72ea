/*
 * Produces page thumbnails and runs page-to-image conversions for the PDF held by DocumentManager.
 * initImageLoader sets up a disk-cached ImageLoader and registers a ThumbnailLoader under
 * "pdf_thumbnail". That loader calls back through ThumbnailManager into renderPageWidth or
 * renderPageFit, and both go through renderBitmap, which scales the page into a view-sized white
 * bitmap. startConversion cancels any running ConvertTask and submits a new one to the IO pool;
 * its generator reports files or an error to the options' callback. dispose sets a volatile flag
 * that renders on worker threads check, cancels conversion, detaches in-flight renderers and drops
 * the loader and memory cache.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.pdffiles.ads.LongPicGenerator;
import com.tordania.pdfview.reader.shell.convert2pic.pdffiles.ads.PagePicsGenerator;
import com.tordania.pdfview.reader.shell.convert2pic.pdffiles.ads.PictureGenerator;
import com.tordania.pdfview.share.loader.cache.DiskCache;
import com.tordania.pdfview.share.config2.ImageLoaderConfig;
import com.tordania.pdfview.share.core.ImageLoader;
import com.tordania.pdfview.share.core.QueueType;
import com.tordania.pdfview.share.loader.LoaderManager;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

// 缩略图引擎, 对外隐藏在此引擎之下的所有复杂实现, 此引擎负责任务的分发
public class ThumbnailEngine {

    private String filePath = null;

    /**
     * Future of the conversion running on the IO pool; cancelConversion interrupts it and clears
     * it only when it was not yet done.
     */
    private Future<List<File>> convertFuture = null;

    /**
     * Task behind convertFuture, kept separately so its generator can be cancelled directly; the
     * task clears this field itself when call finishes.
     */
    private ConvertTask convertTask = null;

    /**
     * Renderers keyed by page index, held by renderBitmap only while a render is in progress;
     * concurrent because renders run on loader threads while releaseRenderers may iterate from
     * dispose.
     */
    private ConcurrentHashMap<Integer, RenderIntent> pageRenderers = new ConcurrentHashMap<Integer, RenderIntent>();

    //失效标记, 注意volatile关键词
    private volatile boolean disposed = false;

    //清理缓存
    private void clearImageCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    //获取pdf文档
    private PDFDocument getPdfDocument() {
        return DocumentManager.getInstance().getDocument();
    }

    //去释放缩略图renderer
    private void releaseRenderers() {
        if (this.pageRenderers != null) {
            for (int pageNum : pageRenderers.keySet()) {
                RenderIntent renderIntent = pageRenderers.get(pageNum);
                // Only renderers still registered as observers get their callback replaced with
                // null, which detaches them from the page cache without releasing them here.
                if (cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hasObserver(pageNum, renderIntent)) {
                    cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().registerCallback(pageNum, renderIntent, null);
                }
            }
        }
    }

    //缩略图渲染 按照整页的方式
    public Bitmap renderPageWidth(int pageIndex, int width, int height) {
        return renderBitmap(pageIndex, width, height, MODE_WIDTH);
    }

    //返回缩略图的大小上限
    public int getThumbnailSizeLimit() {
        return LongPicGenerator.getMaxHeight() - 1500;  //减去固定的一个补充高度
    }

    //获取打开的文件
    public File getOpenedFile() {
        if (getPdfDocument() != null) {
            return getPdfDocument().getFile();
        } else {
            Logger.error("Convert2PicEngine", "getOpenedFile mPdfFile is null");
            return null;
        }
    }

    //获取页面数量
    public int getPageCount() {
        if (getPdfDocument() != null) {
            return getPdfDocument().getPageCount();
        } else {
            Logger.error("Convert2PicEngine", "getPageCount mPdfFile is null", new Exception());
            return 0;
        }
    }

    //缩略图渲染, 按照页面边框的方式
    public Bitmap renderPageFit(int pageIndex, int width, int height) {
        // Uses MODE_OVERALL rather than MODE_FIT, so the whole page is fitted inside the view and
        // a renderer is created.
        return renderBitmap(pageIndex, width, height, MODE_OVERALL);
    }

    //提供失效标记的设置, 顺便把各种缓存给清理掉
    public void dispose() {
        // Set first so renders already running on other threads see it in their final check and
        // recycle their bitmap instead of returning it.
        disposed = true;
        cancelConversion();
        releaseRenderers();
        // Same name as the loader registered in initImageLoader and the scheme of
        // ThumbnailManager's display URIs.
        LoaderManager.getInstance().unregister("pdf_thumbnail");
        clearImageCache();
    }

    /* *******************************************************************
     *****************       几种渲染缩放模式                ******************
     * ****************************************************************** */
    //按照宽进行缩放的模式
    private static final int MODE_WIDTH = -2;
    //按照fit的模式进行缩放渲染
    private static final int MODE_FIT = -3;
    //按照整体的模式渲染 即可以超过页面边框
    private static final int MODE_OVERALL = -4;


    //内部使用的缩放渲染函数, 通过模式枚举来选择渲染缩放方式
    private Bitmap renderBitmap(int pageIndex, int viewWidth, int viewHeight, int mode) {
        // Page size from the page cache; the scale factors below map it onto the view size.
        RectF pageRect = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().loadPage(pageIndex);
        float pageWidth = pageRect.width();
        float pageHeight = pageRect.height();

        float tx = 0;
        float ty = 0;
        float sx = 1.0f;
        float sy = 1.0f;
        if (mode == MODE_WIDTH) {
            // The height-to-width ratio picks the case, with 1.414 and 0.707 bracketing pages that
            // are close to square.
            float ratio = 1.0f * pageHeight / pageWidth;
            //根据页面的宽高比来判断, 并对sx, sy赋值
            if (ratio > 1.414) { // 竖版图片
                // 按宽度缩放, 
                // 按页面的宽度缩放
                sx = viewWidth / pageWidth;
                // Example: a 600x900 page (ratio 1.5) in a 300-wide view gives sx = sy = 0.5 with
                // no offset, so the page fills the width and anything past the view height is cut
                // off.
                sy = sx;
                tx = 0;
                ty = 0;
            } else if (ratio < 0.707) { // 横版图片
                // 按高度缩放, 细长模式, 居中显示
                sx = viewHeight / pageHeight;
                sy = sx;
                // Example: a 900x300 page (ratio 0.33) in a 200x150 view gives sx = 0.5, a
                // 450-wide scaled page and tx = (200 - 450) / 2 = -125, so the middle of the page
                // shows.
                tx = (viewWidth - pageWidth * sx) / 2;
                ty = 0;
            }
            // 方版图片, 按宽度缩放即可
            else {
                sx = viewWidth / pageWidth;
                sy = sx;
                tx = 0;
                // Example: a 600x600 page in a 300x400 view gives sx = 0.5 and ty = (400 - 300) /
                // 2 = 50, centring the page vertically.
                ty = (viewHeight - pageHeight * sy) / 2;
            }
        } else {
            if (mode == MODE_OVERALL || mode == MODE_FIT) {
                // fill viewer
                float rx = viewWidth;
                float ry = viewHeight;

                // The smaller scale keeps the whole page inside the view; a 600x800 page in a
                // 200x300 view gives min(0.333, 0.375) = 0.333, tx = 0 and ty = (300 - 266.7) / 2
                // ≈ 16.7.
                sx = Math.min(rx / pageWidth, ry / pageHeight);
                sy = sx;

                tx = (rx - pageWidth * sx) / 2;
                ty = (ry - pageHeight * sy) / 2;
            }
        }

        // get view image
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // outWidth and outHeight carry the requested view size to the cached-bitmap lookup and to
        // the createBitmap fallback below.
        options.outWidth = viewWidth;
        options.outHeight = viewHeight;
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inMutable = true;

        Bitmap viewImage = null;
        try {
            //由图片缓存管理模块获取视图大小的Bitmap
            viewImage = ImageLoader.getInstance().getCachedBitmap(options);
            if (viewImage == null) {
                viewImage = Bitmap.createBitmap(options.outWidth, options.outHeight, options.inPreferredConfig);
            }
            if (viewImage == null) {
                Logger.error("Convert2PicEngine", "getRenderImage error, bitmap acquire failed ");
                return null;
            }
        } catch (OutOfMemoryError error) {
            //发生OOM, 清理缓存, Bitmap获取失败
            ImageLoader.getInstance().clearMemoryCache();
            // After an OOM the memory cache is cleared and a collection is requested; the caller
            // gets null and no bitmap is held.
            System.gc();
            Logger.error("Convert2PicEngine", String.format("OOM for pv bmp, on page %d", pageIndex), error);
            return null;
        }

        // 设置缩放矩阵
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setScale(sx, sy);
        // postTranslate applies after the scale, so tx and ty are in view pixels.
        matrix.postTranslate(tx, ty);

        RenderIntent renderer = null;
        // Filled with white because a reused cached bitmap may still hold an older image, and the
        // offsets can leave margins the page does not cover.
        viewImage.eraseColor(Color.WHITE);

        if (mode == MODE_WIDTH) {
            renderer = RenderIntent.createThumbnail(viewImage, matrix, null, false);
        } else {
            if (mode == MODE_FIT) {
                // FIT模式不创建renderer
            } else {
                if (mode == MODE_OVERALL) {
                    renderer = RenderIntent.createRender(viewImage, matrix, null, false, false);
                }
            }
        }
        // The entry exists only from here until the remove below; that is the window in which
        // releaseRenderers can find it.
        pageRenderers.put(pageIndex, renderer);

        cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeObserver(pageIndex, renderer);

        pageRenderers.remove(pageIndex);

        //检查是否取消了任务, 任务是否失效
        if (renderer.isCancelled() || disposed) {
            // The renderer is released on both paths, but the bitmap is recycled only on the null
            // path; on success the caller owns it.
            renderer.release();
            viewImage.recycle();
            return null;
        } else {
            renderer.release();
            return viewImage;
        }
    }


    //重新开始, 即重新加载ImageLoader
    public void restart(Context context) {
        ImageLoader.getInstance().clearMemoryCache();
        // Rebuilds the loader configuration and re-registers the loader, even when
        // ThumbnailManager.init has already run.
        initImageLoader(context);
    }

    //展示图片
    public void displayImage(ImageView imageView, String imageUrl) {
        ImageLoader.getInstance().display(imageView, imageUrl);
    }

    //初始化图片缓存管理器
    public void initImageLoader(Context context) {
        //ImageLoader使用文件缓存方案
        DiskCache diskCache = DiskCache.getInstance(context.getApplicationContext(), "thumbnail");

        // When the document reports isActive(), the disk cache is cleared and reopened so old thumbnails
        // are not reused.
        if (getPdfDocument().isActive()) {
            diskCache.clear();
            diskCache.dispose();
            diskCache = DiskCache.getInstance(context.getApplicationContext(), "thumbnail");
        }
        //创建配置项
        ImageLoaderConfig config = new ImageLoaderConfig();
        // FIFO queue, so thumbnail requests are served in the order they are made.
        config.setQueueType(QueueType.FIFO);
        config.setCache(diskCache);
        config.setWidth(R.drawable.pdf_thumbnail_placeholder);
        config.setHeight(R.drawable.pdf_thumbnail_placeholder);
        //配置缓存管理器
        ImageLoader.getInstance().init2(config);
        //注册缩略图Loader
        LoaderManager.getInstance().register("pdf_thumbnail", new ThumbnailLoader());
    }

    //开始一个pdf转换成其他图片的工作/转换任务
    public void startConversion(BottomBarAction options) {
        // A previous conversion that was not cancelled has its generator and future stopped before
        // the fields are replaced.
        if (convertFuture != null && !convertFuture.isCancelled()) {
            // 如果存在一个正在执行的Future, 取消它
            if (convertTask != null) {
                cancelConversion();
            }
        }
        // 开始正在执行的用户操作, 此时开始创建一个ConverTask
        convertTask = new ConvertTask(options);
        // 提交任务到线程池, 返回可以取消的future
        convertFuture = TaskExecutor.submitIo(convertTask);
    }

    //计算某一页 页面高度
    public float getPageRatio(int pageIndex) {
        // Expects a 1-based page number; ThumbnailManager.getPageRatio adds one to its index
        // before calling this.
        return LongPicGenerator.calcPageHeight(pageIndex);
    }

    //取消转换任务
    public void cancelConversion() {
        // The generator is cancelled before the future is interrupted; the local copy keeps the
        // null check and the call on the same task.
        ConvertTask task = convertTask;
        if (task != null) {
            task.cancel();
        }

        Future<List<File>> future = convertFuture;
        // A finished future is left in place; only a pending one is cancelled with interruption
        // and cleared.
        if (future != null && !future.isDone()) {
            convertFuture.cancel(true);
            convertFuture = null;
        }
    }

    //转换任务
    private class ConvertTask implements Callable<List<File>> {
        //缩略图的选项, 比如是否是长图还是多张
        private BottomBarAction options = null;
        //获取pictures数据源的地方, 里面有缩略图生成的具体逻辑
        private PictureGenerator<List<File>> dataSource = null;

        public ConvertTask(BottomBarAction options) {
            this.options = options;
        }

        // 任何时候, 都可以直接取消了dataSource即可
        public void cancel() {
            // The local copy keeps a concurrent cancel that nulls dataSource from slipping in
            // between the check and cancel().
            PictureGenerator<List<File>> generator = this.dataSource;
            if (generator != null) {
                generator.cancel();
                this.dataSource = null;
            }
        }

        // 实现Callable接口的任务方法
        @Override
        public List<File> call() {

            // The generator is created when the task runs, not when it is built, so a cancel that
            // arrives before call has no generator to stop.
            if (options.isLongPicMode()) {
                dataSource = new LongPicGenerator(options);
            } else {
                dataSource = new PagePicsGenerator(options);
            }
            List<File> fileList = null;
            try {
                //阻塞方式, 获取生成的list file集合
                fileList = dataSource.generate();

                // 通知订阅者, 有list文件集合可以进行显示了, 此时渲染和生成过程已经结束了, 现在是展示阶段了
                if (options.getCallback() != null) {
                    options.getCallback().onConverted(fileList);
                }
            } catch (InterruptedException e) {
                //dataSource.generate 异常终止
                Logger.info("Convert2PicEngine", "call: InterruptedException, just notify the observer error event ");

                //通知错误事件
                if (options.getCallback() != null) {
                    options.getCallback().error();
                }
            }
            //任务终止, 释放引用
            options = null;
            // Clearing the outer field lets a later cancelConversion skip this finished task.
            convertTask = null;
            return fileList;
        }
    }


}
