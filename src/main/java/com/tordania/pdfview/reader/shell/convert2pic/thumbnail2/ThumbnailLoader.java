package com.tordania.pdfview.reader.shell.convert2pic.thumbnail2;

import android.graphics.Bitmap;

import com.tordania.pdfview.share.imageloader.loader.BaseImageLoader;
import com.tordania.pdfview.share.imageloader.request.LoadResult;

import editors.ads.crypto.Logger;

// 缩略图Loader, 实现了页面的数据获取的workflow, 即如何获取data
public class ThumbnailLoader extends BaseImageLoader {

    // 解析ImageUri, 得到页面索引
    private int parsePageIndex(String uri) {
        String[] tokens = uri.split("#");
        if (tokens.length > 1) {
            String index = tokens[tokens.length - 1];
            // The page index is the text after the last "#"; a non-numeric tail makes
            // Integer.valueOf throw NumberFormatException.
            return Integer.valueOf(index);
        }
        return -1;
    }

    // onLoadImage 实现了如何获取data
    @Override
    protected Bitmap onLoadImage(LoadResult result) {
        int pageIndex = parsePageIndex(result.imageUri);
        if (pageIndex < 0) {
            Logger.error("PdfPvThumbnailLoader", "onLoadImage result.imageUri = " + result.imageUri);
            return null;
        }
        // The view tag under key -1 holds the render mode set by ThumbnailManager: -2 for width
        // mode, -4 for the whole-page mode.
        Object boxingTag = result.getView().getTag(-1);
        if (boxingTag != null && boxingTag instanceof Integer) {
            int mode = (Integer) boxingTag;
            if (mode == -2) {
                return ThumbnailManager.getInstance().renderPageWidth(pageIndex, result.getWidth(), result.getHeight());
            } else if (mode == -4) {
                // Mode -4 goes to renderPageFit, which the engine renders in its whole-page mode.
                return ThumbnailManager.getInstance().renderPageFit(pageIndex, result.getWidth(), result.getHeight());
            }
        }


        // 默认按宽度模式渲染
        return ThumbnailManager.getInstance().renderPageWidth(pageIndex, result.getWidth(), result.getHeight());
    }

}
