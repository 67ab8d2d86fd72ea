/*
 * Gives UI code one entry point for thumbnails, page jumps and conversion, and delegates the work
 * to a single ThumbnailEngine. Thumbnail display builds a "pdf_thumbnail" URI carrying the file,
 * night mode, render mode and page index, and tags the ImageView with the mode. The registered
 * ThumbnailLoader later calls renderPageWidth or renderPageFit back here, and the 0-based indexes
 * become clamped 1-based page numbers for the engine. init configures the image loader once, and
 * dispose drops both the engine and the singleton.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.state.ReaderState;
import android.net.Uri;

import editors.ads.crypto.Logger;

import java.io.File;

//缩略图管理器, 对外隐藏详细的逻辑实现
public class ThumbnailManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance;
     * after dispose resets it, the next getInstance builds a new manager with its own engine.
     */
    private static volatile ThumbnailManager instance;

    //active标记
    private boolean active;
    //缩略图引擎
    private ThumbnailEngine engine = new ThumbnailEngine();

    //操作选项, 配置项, 来自于用户在ui上的选择, 允许改变
    private volatile BottomBarAction options;

    /**
     * Stops init from configuring the image loader more than once per manager instance; restart
     * does not check it.
     */
    private boolean initialized = false;

    //拼接缩略图uri
    private String getDisplayUri(int index, int placeHolder) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("pdf_thumbnail").append("://").
                append(Uri.encode(ThumbnailManager.getInstance().getOpenedFile().getPath()))
                .append("&isNightMode=").append(ReaderState.getInstance().isNightMode())
                .append("resolutionType=").append(placeHolder)
                //页数索引
                .append("#").append(index);

        return buffer.toString();
    }

    private int normalizePageNumber(int pageNum) {
        // Turns a 0-based index into a clamped 1-based page number: with 10 pages, -3 gives 1, 4
        // gives 5 and 12 gives 10.
        if (pageNum < 0) {
            return 1;
        } else if (pageNum > getTotalPageCount() - 1) {
            return getTotalPageCount();
        } else {
            return pageNum + 1;
        }
    }

    //获取缩略图管理器实例
    public static ThumbnailManager getInstance() {
        if (instance == null) {
            synchronized (ThumbnailManager.class) {
                if (instance == null) {
                    instance = new ThumbnailManager();
                }
            }
        }

        return instance;
    }

    //设置active标记
    public void setActive(boolean active) {
        this.active = active;
    }


    //按宽度模式显示缩略图
    public void loadFitThumbnail(ImageView imageView, int pageIndex) {
        // Tag key -1 carries the mode to ThumbnailLoader; -2 selects renderPageWidth.
        imageView.setTag(-1, -2);
        showImage(imageView, getDisplayUri(pageIndex, -2));
    }

    //按整体适配模式显示缩略图
    public void loadFillThumbnail(ImageView imageView, int pageIndex) {
        // -4 makes ThumbnailLoader call renderPageFit, which the engine draws in its overall mode.
        imageView.setTag(-1, -4);
        showImage(imageView, getDisplayUri(pageIndex, -4));
    }

    //显示图片
    private void showImage(ImageView imageView, String imageRUL) {
        engine.displayImage(imageView, imageRUL);
    }

    //获取打开的文件
    public File getOpenedFile() {
        return engine.getOpenedFile();
    }

    //获取当前页面的索引
    public int getCurPageIndex() {
        int curPageNum = OverlayManager.getInstance().getOverlay().getReaderView().getReadMgr().getCurrentPage();

        // Reverses normalizePageNumber: the reader's 1-based page becomes a clamped 0-based index,
        // so 0 gives 0 and page 11 of 10 gives 9.
        if (curPageNum < 1) {
            Logger.error("Convert2PicManager", "getCurPageIndex error, curPageNum = " + curPageNum);
            return 0;
        } else if (curPageNum > getTotalPageCount()) {
            Logger.error("Convert2PicManager", "getCurPageIndex error, curPageNum = " + curPageNum + " , total = " + getTotalPageCount());
            return getTotalPageCount() - 1;
        } else {
            return curPageNum - 1;
        }
    }

    public boolean isActive() {
        return active;
    }

    //缩略图的thumbnailSizeLimit上限
    public int getThumbnailSizeLimit() {
        return engine.getThumbnailSizeLimit();
    }

    //获取页面的页数总量
    public int getTotalPageCount() {
        // Logs and returns 0 when no document is open; the engine count is queried up to three
        // times.
        if (engine.getPageCount() < 1) {
            Logger.error("Convert2PicManager", "getTotalPageNum error pageNum = " + engine.getPageCount());
        }
        return engine.getPageCount();
    }

    //转按宽度处理
    public Bitmap renderPageWidth(int pageIndex, int width, int height) {
        // Callers pass 0-based indexes, and the engine receives the 1-based page number.
        return engine.renderPageWidth(normalizePageNumber(pageIndex), width, height);
    }

    //缩略图按照fit的方式处理
    public Bitmap renderPageFit(int pageIndex, int width, int height) {
        return engine.renderPageFit(normalizePageNumber(pageIndex), width, height);
    }

    //获取用户的选项, 如果没有就自己去new
    public BottomBarAction getOptions() {
        if (options == null) {
            synchronized (this) {
                if (options == null) {
                    options = new BottomBarAction();
                }
            }
        }

        return this.options;
    }

    //释放相关资源
    public void dispose() {
        Logger.info("Convert2PicManager", "dispose");
        // The engine is disposed and dropped, and the singleton is cleared.
        if (engine != null) {
            engine.dispose();
            engine = null;
        }
        instance = null;
    }

    //跳转到特定页面操作
    public void switchToPage(int pageNum) {

        // In scroll mode the method returns before any jump is built.
        if (DeviceCapabilities.getInstance().isScrollMode()) {
            Logger.info("Convert2PicManager", "Ignore, reason: the mode is reflow");
            return;
        }
        pageNum = normalizePageNumber(pageNum);
        JumpTarget jumpTarget = null;
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            //页面跳转
            JumpTarget.PageJumpBuilder builder = DestinationJumpFactory.builder();
            ((DestinationJumpFactory) builder.withPageIndex(pageNum)).setMode(2);
            jumpTarget = builder.build();
        }

        // If both the paged and reflow checks pass, the reflow target replaces the paged one.
        if (DeviceCapabilities.getInstance().isReflowMode()) {
            JumpTarget.PageJumpBuilder builder = ReflowJumpFactory.builder();
            ((ReflowJumpFactory) builder.withPageIndex(pageNum)).setMode(0);
            jumpTarget = builder.build();
        }

        // No target means neither paged nor reflow mode matched, so no jump is made.
        if (jumpTarget == null) {
            Logger.error("Convert2PicManager", " error, reason: the read mode is not page or single , pageMode = "
                    + DeviceCapabilities.getInstance().getMode());
            return;
        }
        //开始跳转
        OverlayManager.getInstance().getOverlay().getReaderView().getReadMgr().jumpTo(jumpTarget, null);
    }

    //初始化, 初始化引擎
    public void init(Context context) {
        if (!initialized) {
            Logger.info("Convert2PicManager", "init");
            initialized = true;
            engine.initImageLoader(context);
        }
    }

    //开始转化
    public void startConvert(BottomBarAction options) {
        // A null page list starts nothing and logs nothing; an empty list is logged and skipped.
        if (options.getPageIndexes() != null) {
            if (options.getPageIndexes().isEmpty()) {
                Logger.error("Convert2PicManager", " Ignore , PageIndexList is empty ");
                return;
            }
            //至少有一个元素
            engine.startConversion(options);
        }
    }

    //取消
    public void cancel() {
        engine.cancelConversion();
    }

    //计算页面高度
    public float getPageRatio(int pageIndex) {
        // Adds one to the 0-based index without clamping; the engine passes the result to
        // LongPicGenerator.calcPageHeight.
        return engine.getPageRatio(pageIndex + 1);
    }

    //恢复图片展示
    public void restart(Context context) {
        engine.restart(context);
    }
}
