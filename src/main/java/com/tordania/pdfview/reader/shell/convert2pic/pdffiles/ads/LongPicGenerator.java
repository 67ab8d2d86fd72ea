/*
 * Builds one tall PNG, 900 pixels wide, from a BottomBarAction. It holds an optional header image,
 * the chosen PDF pages stacked with 12-pixel margins, an optional QR card with footer text, and an
 * optional footer image, all over a background color. The constructor converts the page indexes
 * and loads the images. generate() sizes the bitmap from calcTotalHeight, capped by getMaxHeight,
 * then draws background, header, pages, card and text, and footer in that order. Each draw step
 * advances the shared offsetY by the height it used, and cancel() sets a flag checked before each
 * page and before saving.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pdffiles.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.CanvasPageRender;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

import com.zalderio.zxing.QRCodeUtil;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.util.BitmapUtils;
import com.tordania.pdfview.reader.util.ResourceUtils;
import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;
import com.tordania.pdfview.share.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class LongPicGenerator implements PictureGenerator<List<File>> {
    /**
     * Cached height cap shared by all instances; zero means getMaxHeight has not computed it yet.
     */
    private static int maxHeight = 0;
    private static boolean DEBUG = false;
    /**
     * Written by cancel() from another thread and read by checkCancelled, hence volatile.
     */
    private volatile boolean cancelled = false;
    /**
     * Paint and matrix are shared by every draw step; each step resets them before use, so no step
     * inherits another's settings.
     */
    private Paint paint = null;
    private Matrix matrix = null;
    /**
     * One-based page numbers: init adds 1 to each index taken from the action.
     */
    private List<Integer> pageNums = null;
    /**
     * Background fill; init replaces it only when the action's theme value is nonzero.
     */
    private int bgColor = 0xffd3d4d5;

    private Bitmap headBitmap = null;
    /**
     * Header height after scaling the image to 900 wide; stays 0 when no header image was loaded.
     */
    private int headHeight = 0;

    /**
     * Sum of calcPageHeight over all pages, filled by calcTotalHeight and used by drawPages to
     * advance offsetY, so calcTotalHeight must run before drawPages.
     */
    private int totalPagesHeight = 0;

    private String[] footerTexts = null;
    /**
     * Vertical space reserved for card and text: 576 when either is enabled, else 0.
     */
    private int gap = 0;
    private int textColor = 0;
    private boolean showCard;

    private Bitmap footBitmap = null;
    private int footHeight = 0;

    /**
     * Running y position where the next section starts; generate resets it to 0.
     */
    private int offsetY = 0;

    public LongPicGenerator(BottomBarAction action) {
        validateParams(action);
        init(action);
    }

    /**
     * Picks the cap once from the VM's max heap in MB: above 256 gives 31800, above 128 gives
     * 25000, otherwise 11500. A 512 MB heap yields 31800, and later calls return the cached value.
     */
    public static int getMaxHeight() {
        if (maxHeight <= 0) {
            long memorySize = Runtime.getRuntime().maxMemory() / 1024 / 1024;
            if (memorySize > 256) {
                maxHeight = 31800;
            } else if (memorySize > 128) {
                maxHeight = 25000;
            } else {
                maxHeight = 11500;
            }
        }
        return maxHeight;
    }

    /**
     * Height of a page scaled to the 876 wide body, plus the 12 gap below it.
     * <p>
     *     card : width = 168 height = 168
     * </p>
     */
    public static int calcPageHeight(int pageNum){
        // Worked example: getPageHeight 600 and getPageZoom 800 give 800 / (600 / 876) = 1168;
        // adding 0.5 and truncating keeps 1168, and the gap makes 1180.
        return (int)(cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(pageNum) /
                (cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(pageNum) / 876f) + 0.5f) + 12;
    }


    private void init(BottomBarAction action){
        // Assigns the static cap so generate can read maxHeight directly.
        maxHeight = getMaxHeight();

        pageNums = new ArrayList<>(action.getPageIndexes().size());
        for (Integer num : action.getPageIndexes()){
            // Stored one-based; calcTotalHeight and drawPages receive these shifted numbers.
            int index = num + 1;
            pageNums.add(index);
        }

        // load header bitmap
        headBitmap = loadBitmap(action.getFirstLine());
        // A missing or undecodable file leaves headBitmap null and headHeight 0, so drawHeader
        // skips the header and no space is reserved.
        if(headBitmap != null){
            int bitmapWidth = headBitmap.getWidth();
            // Scales the height to a 900-pixel width with rounding: a 1080x360 image gives 360 /
            // 1.2 = 300.
            headHeight = (int)((float)headBitmap.getHeight() / (bitmapWidth / 900f) + 0.5f);
        }

        // load footer bitmap
        footBitmap = loadBitmap(action.getSecondLine());
        // Same scaling as the header; footHeight stays 0 when no footer image is loaded.
        if(footBitmap != null){
            int bitmapWidth = footBitmap.getWidth();
            footHeight = (int)((float)footBitmap.getHeight() / (bitmapWidth / 900f) + 0.5f);
        }

        showCard = action.hasBottomCardEnabled();
        footerTexts = action.getBottomCardWords();
        // The value from getCardIndex is used directly as the footer text paint color.
        textColor = action.getCardIndex();
        // Space is reserved when the card is on or the footer text array is non-null.
        if(showCard || footerTexts != null){
            gap = 576;
        }

        int color = action.getThemeIndex();
        if(color != 0x0){
            bgColor = color;
        }

        // Created last so every draw method can reset and reuse them.
        paint = new Paint();
        matrix = new Matrix();
    }

    /**
     * Draws the card and up to two footer text lines below the pages.
     */
    private void drawTextAndCard(Canvas canvas){

        // The card is centered horizontally at (900 - 168) / 2 = 366 from the left, with its top
        // 147 pixels below offsetY.
        if(showCard){
            canvas.save();
            paint.reset();
            matrix.reset();
            int left = (900 - 168) / 2;
            int top = offsetY + 96 + 45 + 6;
            matrix.postTranslate(left, top);
            canvas.setMatrix(matrix);
            // A fresh QR bitmap is built on each call, stretched into the 168x168 rect whatever
            // its source size, and recycled right after drawing.
            Bitmap bitmap = createCardBitmap();
            RectF rectF = new RectF(0, 0, 168, 168);
            canvas.drawBitmap(bitmap, null, rectF, paint);
            canvas.restore();
            recycleBitmap(bitmap);
        }

        if(footerTexts != null && footerTexts.length > 0) {

            canvas.save();
            matrix.reset();
            // The text block starts below the card's 168-pixel slot plus 48, at offsetY + 363,
            // whether or not the card was drawn.
            matrix.postTranslate(0, offsetY + 96 + 45 + 6 + 168 + 48);
            canvas.setMatrix(matrix);
            paint.reset();
            paint.setColor(textColor);
            paint.setTextSize(36);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            String firstFooter = footerTexts[0];
            paint.getTextBounds(firstFooter, 0, firstFooter.length(), bounds);
            // Centered on x 450, with the baseline half the measured text height below the
            // translated origin.
            canvas.drawText(firstFooter, 450, bounds.height() / 2, paint);


            matrix.reset();
            // The second line starts 6 pixels plus the first line's measured height below the
            // first.
            matrix.postTranslate(0, offsetY + 96 + 45 + 6 + 168 + 48 + 6 + bounds.height());
            canvas.setMatrix(matrix);
            // A second, smaller line is drawn only when exactly two strings are given; any further
            // strings are not drawn.
            if(footerTexts.length == 2){
                paint.reset();
                paint.setColor(textColor);
                paint.setTextSize(30);
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);

                Rect bounds1 = new Rect();
                String last = footerTexts[1];
                paint.getTextBounds(last, 0, last.length(), bounds1);
                canvas.drawText(last, 450, bounds1.height() / 2, paint);
            }

            canvas.restore();
        }

        // Advances by the reserved gap rather than the drawn content height, keeping offsetY in
        // step with the height calcTotalHeight reserved.
        if(showCard || (footerTexts != null && footerTexts.length > 0)){
            offsetY += gap;
        }
    }

    private void checkCancelled(){
        // Throws a checked InterruptedException without declaring it, so callers of generate
        // receive it even though this override has no throws clause.
        if (cancelled){
            throw sneakyThrow(new InterruptedException("cancel the task"));
        }
    }

    private Context getContext(){
        // Needs an active overlay; its application context supplies resources and bitmap options.
        return OverlayManager.getInstance().getOverlay().getContext().getApplicationContext();
    }

    private String getOutputPath(){
        // Fixed file name, so every run replaces the previous long picture.
        return BaseApplication.getInstance().getSDCardManager().getBmpDir() + "longPic.png";
    }

    private Bitmap createCardBitmap(){
        Context context = getContext();
        // The QR code is rendered at this dimension resource's pixel size, and drawTextAndCard
        // then scales it to 168.
        int codeWidth = context.getResources().getDimensionPixelOffset(R.dimen.pdf_convert_pic_card_cod_size);
        String url = ResourceUtils.getPlayStoreUrl(context);
        return QRCodeUtil.createQRCode(url, codeWidth, codeWidth, null);
    }

    private void validateParams(BottomBarAction action){
        // Runs in the constructor before init, so an empty selection fails at once with
        // IllegalArgumentException.
        List<Integer> pageIndexList = action.getPageIndexes();
        if(pageIndexList == null || pageIndexList.isEmpty()){
            throw new IllegalArgumentException(" the pageIndex list is null or empty ");
        }
    }

    /**
     * header:  width = 900
     *           height dynamic calculate
     */
    private void drawHeader(Canvas canvas){

        // Skips when no header was loaded or when it was already drawn and released.
        if (headHeight <= 0 || headBitmap == null){
            Logger.debug("Convert2LongPicTool", "Ignore drawHeader ");
            return;
        }

        paint.reset();
        // Drawn at y 0 with no translation because the header is the first section.
        RectF rectF = new RectF(0, 0, 900, headHeight);
        canvas.drawBitmap(headBitmap, null, rectF, paint);
        // Released right after drawing, so the header image is drawn once per instance.
        recycleBitmap(headBitmap);
        headBitmap = null;
        offsetY += headHeight;
    }

    private Bitmap loadBitmap(String path){
        // Returns null for an empty path or a missing file; init treats null as an absent section.
        if(StringUtils.isNullOrEmpty(path) || !FileCopier.fileExists(path)){
            Logger.error("Convert2LongPicTool", "getBitmap: imgPath = " + path);
            return null;
        }

        File file = new File(path);
        FileInputStream is = null;
        try{
            is = new FileInputStream(file);
            BitmapFactory.Options options = BitmapUtils.getBitmapOptions(is, getContext());
            // decodeStream returns null when the data cannot be decoded, which init handles like a
            // missing file.
            Bitmap srcBitmap = BitmapFactory.decodeStream(is, null, options);
            return srcBitmap;
        }catch (FileNotFoundException error){
            Logger.error("Convert2LongPicTool", "getImgPreviewFromFile decode bitmap failed", error);
        }finally {
            // Closes the stream on every path, including decode failure.
            FileCopier.closeQuietly(is);
        }
        return null;
    }

    /**
     * total height = header + pages + card and text gap + footer
     * footer: width = 900
     *            height dynamic calculate
     */
    private int calcTotalHeight(List<Integer> pageIndexList){
        // Returns 0 on empty input, although constructor validation keeps pageNums non-empty here.
        if(pageIndexList == null || pageIndexList.isEmpty()){
            Logger.error("Convert2LongPicTool", "calPictureHeight pageIndexList = " + pageIndexList);
            return 0;
        }
        int totalHeight = 0;
        for (Integer num : pageIndexList){
            totalHeight += calcPageHeight(num);
        }
        // Cached for drawPages, which advances offsetY by this sum rather than by the heights it
        // measures.
        totalPagesHeight = totalHeight;
        // Example: two pages of 1180, header 300, gap 576 and footer 200 give 3436 before the
        // maxHeight cap.
        return totalHeight + headHeight + gap + footHeight;
    }

    /**
     * draw pages in range pageNums
     * <p>
     *     space on left and right = 12
     * </p>
     * <p>
     *     gap on top - bottom = 12
     * </p>
     */
    private void drawPages(Canvas canvas, Bitmap destBitmap){
        // The RenderIntent matrix places pages in absolute bitmap coordinates, starting below the
        // header; the canvas translation below affects only the border rectangles.
        float previewTop = headHeight;

        canvas.save();
        matrix.reset();
        // Moves the canvas origin to the current offset so border rects are drawn relative to the
        // top of the pages.
        matrix.postTranslate(0, offsetY);
        canvas.setMatrix(matrix);

        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xffd3d4d5);
        Rect rect = new Rect();
        rect.top = 0;
        // The border spans x 12 to 888, matching the 876-pixel page width with 12-pixel side
        // margins.
        rect.left = 12;
        rect.right = 888;
        for (Integer num : pageNums){
            // Checked before each page, so a cancel stops the export between pages by throwing.
            checkCancelled();
            int layoutWidth = 900 - (12 * 2);
            // The division is done as a float because getPageHeight(num) is used as a float here, so the scale
            // fits the page width to 876 px.
            float scale = layoutWidth / cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(num);

            // translate and scale
            matrix.reset();
            // Scaling first and translating second keeps the translation in output pixels, so the
            // page lands at x 12, y previewTop.
            matrix.postScale(scale, scale);
            int left = 12;
            matrix.postTranslate(left, previewTop);

            // The page is rendered straight into the destination bitmap through the RenderIntent intent,
            // bypassing the canvas.
            RenderIntent intent = RenderIntent.createRender(destBitmap, matrix, null, false, false);
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().removeObserver(num, intent);

            // Scaled page height: with scale 876 / 600 = 1.46 and getPageZoom 800, this is 1168.
            float realHeight = (cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(num) * scale);
            previewTop += (realHeight + 12);

            rect.bottom = (int) realHeight + 1;
            canvas.drawRect(rect, paint);

            // Moves the canvas down by the same step previewTop takes, keeping each border aligned
            // with its rendered page.
            canvas.translate(0, realHeight + 12);
        }

        canvas.restore();
        // Uses the rounded per-page sum from calcTotalHeight, so the later sections line up with
        // the height the bitmap was sized for.
        offsetY += totalPagesHeight;
    }

    /**
     * footer: width = 900
     *            height dynamic calculate
     */
    private void drawFooter(Canvas canvas){
        // Skips when no footer was loaded or when it was already drawn and released.
        if (footHeight <= 0 || footBitmap == null){
            Logger.debug("Convert2LongPicTool", "Ignore drawHeader ");
            return;
        }

        canvas.save();
        paint.reset();
        paint.setAntiAlias(true);
        matrix.reset();
        // The footer goes at the running offset, after the pages and the card and text gap.
        matrix.postTranslate(0, offsetY);
        canvas.setMatrix(matrix);
        RectF rectF = new RectF(0, 0, 900, footHeight);
        canvas.drawBitmap(footBitmap, null, rectF, paint);
        canvas.restore();
        recycleBitmap(footBitmap);
        footBitmap = null;
        offsetY += footHeight;
    }

    private void recycleBitmap(Bitmap bitmap){
        // Guards against null and double recycling, since header, footer and card bitmaps may be
        // absent or already released.
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    @Override
    public void cancel(){

        if(DEBUG){
            Logger.debug("Convert2LongPicTool", "cancelGeneratePicture ");
        }

        // Only sets the flag; a running generate notices it at the next page or before saving.
        cancelled = true;
    }

    /**
     *
     * 等同于
     *
     *
     * 0|------------------------------|
     *  |            header            |
     *  |------------------------------|
     *  |  12          .            12 |
     *  |  .           .            .  |
     *  |  .           . 876        .  |
     *  |  .           .            .  |
     *  |------12-------------12-------|
     *  |  .           .            .  |
     *  |  .           . 876        .  |
     *  |  .           .            .  |
     *  |------12-------------12-------|
     *  |            footer            |
     *  |------------------------------|
     * 900           the image width
     */
    @Override
    public List<File> generate(){

        // Reset so each call lays out from the top.
        offsetY = 0;

        String outPath = getOutputPath();
        int totalHeight = calcTotalHeight(pageNums);
        // Caps the bitmap height; canvas drawing below the cap falls outside the bitmap and is cut
        // off.
        totalHeight = Math.min(maxHeight, totalHeight);

        if(DEBUG){
            Logger.debug("Convert2LongPicTool", "generatePicture totalHeight = " + totalHeight);
        }

        CanvasPageRender.BitmapPool.getInstance().clear();

        // RGB_565 stores no alpha and uses half the memory of ARGB_8888.
        Bitmap layoutBitmap = Bitmap.createBitmap(900, totalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(layoutBitmap);
        canvas.save();

        drawBackground(canvas);

        // Order matters: each step reads offsetY as the previous step left it.
        drawHeader(canvas);

        drawPages(canvas, layoutBitmap);

        drawTextAndCard(canvas);

        drawFooter(canvas);

        canvas.restore();

        return saveBitmap(outPath, layoutBitmap);
    }

    private List<File> saveBitmap(String outputPath, Bitmap layoutBitmap){
        // Last cancellation point, so a cancel after drawing still prevents writing the file.
        checkCancelled();
        File outFile = new File(outputPath);
        if(outFile.exists()){
            outFile.delete();
        }

        boolean saveSucceed = BitmapUtils.saveBitmap(layoutBitmap, outputPath);
        List<File> result = new ArrayList<>();
        // An empty list signals a failed save.
        if(saveSucceed){
            result.add(outFile);
        }

        if(DEBUG){
            Logger.debug("Convert2LongPicTool", "export: saveSucceed = " + saveSucceed);
        }

        CanvasPageRender.BitmapPool.getInstance().clear();
        return result;
    }



    private void drawBackground(Canvas canvas){
        // Fills the whole bitmap, so margins and gaps show bgColor.
        canvas.drawColor(bgColor);

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
