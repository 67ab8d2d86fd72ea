/*
 * Turns a list of pictures into a PDF file. convertToPdf first makes each existing picture a JPEG
 * with ensureJpegFile, which records it in sConvertedImages. For each recorded entry it then
 * writes a downsampled, rotated temporary JPEG, fits it into a 612 by 792 box on a page and
 * inserts it. Finally it saves the document through a native saver. sConvertedImages and
 * sErrorCode are static and shared by every call, and clearTempFiles runs at the end of each
 * conversion.
 */
package com.tordania.pdfview.picture.convert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.norvavio.moffice.pdf.core.io.PDFNativeSaver;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.storage.StoragePaths;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.FileCopier;
import com.tordania.pdfview.share.util.IoUtils;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfConverter {
    public final static String logTag = "";
    /**
     * Reset to 1 at the start of each convertToPdf. ensureJpegFile lowers it to 0 on a decode
     * failure or -2 on running out of memory, and later pictures do not reset it.
     */
    private static int sErrorCode = 1;// 转换过程的错误代码：1 成功，0 失败，-2 内存不足
    /**
     * Filled by ensureJpegFile, read by the page loop and emptied by clearTempFiles. It follows
     * input order, minus missing or failed pictures.
     */
    private static ArrayList<ConvertEntry> sConvertedImages = new ArrayList<>();

    /**
     * 保证文件为JPEG格式
     *
     * @param picture
     * @return 如果文件真实格式为JPEG,以传入实体条目记录返回，否则使用Android API将文件转为JPEG后保存，并修改实体中文件路径为转化后JPEG文件路径,converted为true
     */
    private static boolean ensureJpegFile(final PictureData picture) {
        String imgPath = picture.getDisplayPath();
        // A file that already starts with the JPEG marker is recorded unchanged, with converted
        // false, so its file is never deleted.
        if (isJpegFile(new File(imgPath))) {
            sConvertedImages.add(new ConvertEntry(picture, false));
            return true;
        }
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            bitmap = BitmapFactory.decodeFile(imgPath);
            if (bitmap != null) {
                // Any other file BitmapFactory can decode is recompressed at quality 65 into a
                // temp file and becomes the picture's edit path. This changes the caller's
                // PictureData object, which is why the list is marked out.
                File file = File.createTempFile("img", "pdf");
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, fos);
                picture.setEditPath(file.getAbsolutePath());
                sConvertedImages.add(new ConvertEntry(picture, true));
            } else {
                sErrorCode = 0;
                return false;
            }
        } catch (OutOfMemoryError e) {
            Logger.log(logTag, "OutOfMemoryError", e);
            // Out of memory records -2, other throwables record 0; in both cases the picture is
            // left out of the PDF.
            sErrorCode = -2;
            System.gc();
            return false;
        } catch (Throwable error) {
            sErrorCode = 0;
            Logger.log(logTag, "Throwable", error);
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return true;
    }

    private static boolean isJpegFile(File file) {
        boolean ret = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int[] hex = new int[3];
            hex[0] = fis.read();
            hex[1] = fis.read();
            hex[2] = fis.read();
            fis.close();
            // Compares the first three bytes with FF D8 FF. read returns -1 at end of file, so
            // files under three bytes fail, and unreadable files also give false.
            if ((hex[0] == 0xFF) && (hex[1] == 0xD8) && (hex[2] == 0xFF)) {
                ret = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    private static BitmapFactory.Options decodeBounds(String path){
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return options;
        }catch (Exception e){
            return null;
        }
    }
    /**
     * 清楚临时文件
     */
    private static void clearTempFiles() {
        int size = sConvertedImages.size();
        for (int i = 0; i < size; i++) {
            ConvertEntry entry = sConvertedImages.get(i);
            // Only files this class created (converted true) are deleted, never originals. The
            // temp directory holding saveScaledRotatedJpeg output is then removed as a whole.
            if (entry.converted && !TextUtils.isEmpty(entry.picture.getEditPath())) {
                new File(entry.picture.getEditPath()).delete();
            }
        }
        sConvertedImages.clear();
        FileCopier.deletePath(StoragePaths.tempDir);
    }

    /**
     * 把输入的图片路径组成的数组转化产生一份PDF
     */
    public static int convertToPdf(Context context, String dstPdfPath, /* out */ List<PictureData> imgPaths) {
        // Returns the number of pages whose image went in. It returns 0 for null or empty input, a
        // document that cannot be made, a failed save or any exception.
        PDFDocument pdfDoc = null;
        int addedPageCount = 0;
        try {
            pdfDoc = PDFDocument.newEmptyDocument();
            sErrorCode = 1;

            if (pdfDoc == null) {
                sErrorCode = 0;
                return 0;
            }

            if (imgPaths == null) {
                sErrorCode = 0;
                return 0;
            }

            if (imgPaths.isEmpty()) {
                sErrorCode = 0;
                return 0;
            }
            // Cleared here as well as in clearTempFiles, so entries left from an earlier run do
            // not reach this PDF.
            PdfConverter.sConvertedImages.clear();

            Logger.log(logTag, "imgPaths.size() : " + imgPaths.size());
            /** 检查所有图片以确保它们都是正确的jpeg文件。*/
            for (int i = 0; i < imgPaths.size(); i++) {
                PictureData picture = imgPaths.get(i);
                // Pictures whose display path does not exist are skipped silently and get no
                // entry.
                if(CropUtils.isFileExists(picture.getDisplayPath())){
                    boolean iscov = ensureJpegFile(picture);
                    Logger.log(logTag, "convertToPDF   ensureJpegFile : " + iscov + "; sErrorCode : " + sErrorCode);
                }
            }

            List<ConvertEntry> imgpaths = PdfConverter.sConvertedImages;
            for (int i = 0; i < imgpaths.size(); i++) {
                /** 获取图片的绝对路径*/
                ConvertEntry convertEntry = imgpaths.get(i);
                String filename = convertEntry.picture.getDisplayPath();
                int rotation = convertEntry.picture.getRotation();
                // For 90 and 270 the bounds are swapped, so fitting and sampling use the rotated
                // shape; a 3000x4000 file at rotation 90 is handled as 4000x3000.
                boolean isNeedRotation = rotation == 90 || rotation == 270;
                /** 验证文件是否完整
                 - 图片 -> PDF*/
                if (convertEntry != null && FileCopier.pathExists(filename)) {
                    BitmapFactory.Options options = decodeBounds(filename);
                    if(options != null) {
                        // 612 by 792 is US Letter in PDF points (8.5 by 11 inches at 72 per inch),
                        // the same box passed to fitRect.
                        PDFPage pdfPage = pdfDoc.getPageAt(612.0F, 792.0F);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        if(isNeedRotation){
                            int temp = width;
                            width = height;
                            height = temp;
                        }
                        // On failure this is null, the image is not inserted and the page is not
                        // counted.
                        String encodeImagePath = saveScaledRotatedJpeg(filename, width, height, rotation);
                        if(!FileCopier.pathExists(encodeImagePath)) {
                            Logger.log(logTag, "encodeImagePath : " + encodeImagePath + " IS NOT EXIST!!!");
                        } else {
                            RectF drawRect = fitRect(612, 792, width, height);
                            boolean drawSucc = pdfPage.insertImage(encodeImagePath, drawRect);
                            if (drawSucc) {
                                addedPageCount++;
                            }
                        }
                    }
                }
            }

            // Saving is skipped when no image went in, and a failed save turns the count into 0.
            if(addedPageCount > 0 && !saveDocument(pdfDoc, dstPdfPath)) {
                addedPageCount = 0;
            }
            Logger.log(logTag, "addedPageCount : " + addedPageCount);
        } catch (Exception e) {
            Logger.log(logTag, "EXCEPTION : " + e.getMessage());
            addedPageCount = 0;
        } finally {
            // Runs on success and failure alike, closing the native document and removing this
            // run's temp files.
            if (pdfDoc != null) {
                pdfDoc.close();
            }
            clearTempFiles();
        }

        return addedPageCount;
    }
    /**
     * Scales the source box evenly to fit inside the target and centres it. For 1224x792 into
     * 612x792 the scale is min(0.5, 1) = 0.5, the size 612x396, left 0 and top 198, giving
     * RectF(0, 198, 612, 594).
     */
    public static RectF fitRect(float toWidth,float toHeight,float outWidth,float outHeight){
        float scaleW = toWidth / outWidth;
        float scaleH = toHeight / outHeight;
        float scale  = scaleW < scaleH ? scaleW : scaleH;
        float fitWidth = outWidth * scale;
        float fitHeight = outHeight * scale;
        float left = (toWidth - fitWidth) / 2;
        float top = (toHeight - fitHeight) / 2;
        return new RectF(left,top,left + fitWidth,top + fitHeight);
    }


    /**
     * 将图片按采样率缩放并旋转后保存为临时JPEG文件，返回其路径，失败返回null
     */
    public static String saveScaledRotatedJpeg(String path,int width,int height,int rotation){
        Bitmap bitmap;
        FileOutputStream fos = null;
        try{
            int sampleSize = calculateSampleSize(width,height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path,options);
            Logger.log(logTag,"sampleSize  ："+sampleSize+"; width : "+width+"; height : "+height);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Named by the current millisecond inside tempDir, which clearTempFiles deletes after
            // conversion.
            String tempPath = StoragePaths.tempDir + System.currentTimeMillis() + ".jpg";
            File file = new File(tempPath);
            FileCopier.createNewFile(tempPath);
            fos = new FileOutputStream(new File(tempPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG,90,fos);
            return file.getAbsolutePath();
        }catch (Exception e){
            e.printStackTrace();
            Logger.log(logTag,"getEncodeImagePath exception : "+e.getMessage());
        }finally {
            IoUtils.closeQuietly(fos);
        }
        return null;
    }
    private static int calculateSampleSize(int width, int height){
        int right = DensityUtils.getScreenWidth(BaseApplication.getInstance());
        int bottom = DensityUtils.getScreenHeight(BaseApplication.getInstance());
        int sampleSize = 1;
        // Halves both sides until each is within twice the screen size, doubling the sample each
        // time. For 4000x3000 on a 1080x1920 screen, 4000 > 2160 gives 2000x1500 at sample 2,
        // which fits, so the result is 2.
        while(width > right << 1 || height > bottom << 1){
            width >>= 1;
            height >>= 1;
            sampleSize <<= 1;
        }
        return sampleSize;
    }
    public static boolean saveDocument(PDFDocument document, String path) throws IOException {
        final String tmpSavePath;
        try {
            // The document goes to a temp file first and is copied to path only after a complete
            // save, so a failed save never touches the destination.
            tmpSavePath = File.createTempFile("save", ".tmp").getAbsolutePath();
        } catch (IOException e) {
            Logger.log(logTag, "temp file create failed", e);
            return false;
        }
        final int chunkSize = 1000;

        PDFNativeSaver pdfNativeSaver = new PDFNativeSaver();
        long handle = pdfNativeSaver.createSaver(document.getNativeHandle(), false);
        if (!pdfNativeSaver.startSave(handle, tmpSavePath)) {
            return false;
        }

        int progress = 0;
        // continueSave runs in steps of 1000 until it reports 100, a negative value, or the
        // document becomes invalid; only exactly 100 counts as success.
        while (progress < 100 && progress >= 0 && document.isValid()) {
            progress = pdfNativeSaver.continueSave(handle, chunkSize);
        }
        pdfNativeSaver.destroySaver(handle);
        final boolean successful = progress == 100;

        if (!successful) {
            File pdfFile = new File(tmpSavePath);
            pdfFile.delete();
            return false;
        }
        if (!FileCopier.copyFile(new File(tmpSavePath), new File(path))) {
            return false;
        }

        return true;
    }

    /**
     * Pairs a picture with whether ensureJpegFile wrote a temp JPEG for it; converted true marks
     * the edit path as a file that clearTempFiles deletes.
     */
    private static class ConvertEntry {
        boolean converted;
        PictureData picture;

        ConvertEntry(PictureData picture, boolean converted) {
            this.picture = picture;
            this.converted = converted;
        }
    }

}
