/*
 * Supplies thumbnail bitmaps to the image loader. It reads the page index after the last '#' of
 * the URI and renders the page at the request's target size through ThumbnailManager, in the mode
 * tagged on the ImageView.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail2;

import android.graphics.Bitmap;

import com.tordania.pdfview.share.loader.AbstractLoader;
import com.tordania.pdfview.share.loader.request.BitmapRequest;

import editors.ads.crypto.Logger;

// 缩略图Loader, 实现了页面的数据获取的workflow, 即如何获取data
public class ThumbnailLoader extends AbstractLoader {

    // 解析ImageUri, 得到页面索引
    private int parsePageIndex(String uri) {
        // Example: "a#7" gives 7; a URI without '#' gives -1, and a non-numeric tail makes
        // Integer.valueOf throw NumberFormatException.
        String[] tokens = uri.split("#");
        if (tokens.length > 1) {
            String index = tokens[tokens.length - 1];
            return Integer.valueOf(index);
        }
        return -1;
    }

    // decodeBitmap 实现了如何获取data
    @Override
    protected Bitmap decodeBitmap(BitmapRequest result) {
        int pageIndex = parsePageIndex(result.uri);
        if (pageIndex < 0) {
            Logger.error("PdfPvThumbnailLoader", "onLoadImage result.uri = " + result.uri);
            return null;
        }
        // Tag key -1 holds -2 (width) or -4 (fit); any other value or a missing tag falls through
        // to width mode.
        Object boxingTag = result.getImageView().getTag(-1);
        if (boxingTag != null && boxingTag instanceof Integer) {
            int mode = (Integer) boxingTag;
            if (mode == -2) {
                return ThumbnailManager.getInstance().renderPageWidth(pageIndex, result.getTargetWidth(), result.getTargetHeight());
            } else if (mode == -4) {
                return ThumbnailManager.getInstance().renderPageFit(pageIndex, result.getTargetWidth(), result.getTargetHeight());
            }
        }


        // 默认按宽度模式渲染
        return ThumbnailManager.getInstance().renderPageWidth(pageIndex, result.getTargetWidth(), result.getTargetHeight());
    }

}
