/*
 * When run, turns a captured camera Image into a saved JPEG. run copies the first plane's bytes,
 * works out the output rotation, and posts a heavily downsampled, rotated preview. saveBitmap then
 * writes a quarter-size rotated JPEG to the path fixed in the constructor. Each outcome is posted
 * as a numbered message to a handler bound to the main looper and is not reported directly from
 * the thread that runs this.
 */
package com.tordania.pdfview.picture.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tordania.pdfview.picture.convert.PreviewSizeUtil;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.PreviewModel;
import com.tordania.pdfview.picture.storage.StoragePaths;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImageSaver implements Runnable {
    public static final String TAG = "n";
    /**
     * Filled in by run with the output path as the original path.
     */
    PictureData photoFile;
    ImageSaveCallback listener;
    // 消息: 0 预览图, 1 保存成功, 2 错误, 3 处理中
    private Handler handler = new ImageSaveHandler(this, Looper.getMainLooper());
    /**
     * Fixed at construction, so running the same saver twice writes over the same file.
     */
    private String filePath;
    private int deviceOrientation;

    private Context context;

    PreviewModel previewModel;//处理类型
    private Image image;
    /**
     * Written in run before saveBitmap reads it, so the preview and the saved file use the same
     * rotation.
     */
    int jpegOrientation;
    /**
     * 照片
     * @param context
     *              上下文
     * @param previewModel
     *              预览模式
     * @param image
     *              图片
     * @param deviceOrientation
     *              方向
     * @param listener
     *                  监听
     */
    public ImageSaver(Context context, PreviewModel previewModel, Image image, int deviceOrientation, ImageSaveCallback listener){
        this.image=image;
        this.context=context;
        this.previewModel=previewModel;
        this.listener=listener;
        this.deviceOrientation=deviceOrientation;
        // The path is dcimDir followed directly by the current time in milliseconds and ".jpg". No
        // separator is inserted, so dcimDir must already end with one.
        StringBuffer  sb = new StringBuffer(StoragePaths.dcimDir);
        sb.append(System.currentTimeMillis()+".jpg");
        filePath=sb.toString();
    }
    @Override
    public void run() {
        // A null image returns before any message is sent, so the callback receives neither
        // processing nor failure.
        if(image == null)
            return;
        handler.sendEmptyMessage(3);
        // The bytes are copied out before the image is closed, because closing an Image releases
        // its plane buffers.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte [] bytes= new byte[buffer.remaining()];
        buffer.get(bytes);
        if(image !=null){
            image.close();
        }
        int length =bytes.length;
        if(image!=null){
            image.close();
        }
        try {
            // The EXIF orientation read from the JPEG bytes is combined with the device
            // orientation into the single angle used for every later rotation.
            int naturalOrientation = PreviewSizeUtil.getExifOrientation(bytes);
            this.jpegOrientation = PreviewSizeUtil.addDegrees(naturalOrientation, deviceOrientation);
            Log.e(TAG, " naturalOrientation : " + naturalOrientation + "; mDeviceOrientation : " + deviceOrientation + "; mJpegOrientation : " + jpegOrientation);
            /**
             * 生成原始图片路径
             */
            PictureData  photoFile= new PictureData();
            photoFile.setOriginalPath(filePath);
            this.photoFile=photoFile;
            /**
             * 设置压缩处理，并旋转图片
             */
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each dimension is divided by 16, so a 4000x3000 capture decodes to about 250x187 for
            // the preview.
            options.inSampleSize = 16;
            Message message = new Message();
            Bitmap previewBitmap = BitmapFactory.decodeByteArray(bytes, 0, length, options);
            Matrix matrix=new Matrix();
            matrix.postRotate(jpegOrientation);
            // Rotates the small bitmap with filtering. At 90 degrees a 250x187 preview becomes
            // 187x250.
            message.obj= Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
            message.what=0;
            handler.sendMessage(message);
            // Saving only happens once the preview step has succeeded. If decoding fails and
            // returns null, getWidth throws, and the catch below sends the error message instead.
            saveBitmap(bytes);
        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }
    /**
     *
     * @param fileBytes
     *              图片
     */
    private void saveBitmap(byte[] fileBytes) {
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        // A null byte array is reported as an error without touching the file system.
        if(fileBytes == null){
            handler.sendEmptyMessage(2);
            return;
        }
        try{
            int length = fileBytes.length;
            BitmapFactory.Options options = new BitmapFactory.Options();
            /**
             * 原始图片的1/4
             */
            options.inSampleSize = 4;
            // With a sample size of 4 a 4000x3000 capture is decoded at 1000x750 before being
            // written.
            bitmap = BitmapFactory.decodeByteArray(fileBytes,0,length,options);
            Logger.logError(TAG, "image : " + filePath);
            FileCopier.createNewFile(filePath);
            fos = new FileOutputStream(filePath);
            Bitmap rotatedBitmap = bitmap;
            // Angles such as 0, 360 or -360 skip the extra copy, while 90 or 270 produce a rotated
            // bitmap.
            if(jpegOrientation % 360 != 0){
                Matrix matrix = new Matrix();
                matrix.postRotate(jpegOrientation);
                rotatedBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            }
            //质量
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // The success message with the path is only sent after compress has written the JPEG
            // at quality 90 into the stream.
            Message message = new Message();
            message.what = 1;
            message.obj = filePath;
            handler.sendMessage(message);
        }catch(Exception ex){
            ex.printStackTrace();
            handler.sendEmptyMessage(2);
        }finally{
            // Runs on both success and failure: the stream is closed and the decoded, unrotated
            // bitmap is recycled.
            FileCopier.flushAndClose(fos);
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
    }
    /**
     * 照片保存回调
     */
    public interface ImageSaveCallback {
        /**
         * 保存照片成功
         * @param filePath
         *              文件保存路径
         */
        void onImageSaved(String filePath,int jpegOrientation);

        /**
         *保存照片失败
         */
        void onFailed();

        /**
         * 处理中
         */
        void onProcessing();

        /**
         * Receives the rotated preview bitmap along with the rotation angle used.
         */
        void onBitmapReady(Bitmap bitmap,int jpegOrientation);
    }
}
