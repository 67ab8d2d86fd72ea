/*
 * Runs a back-facing camera through the Camera2 API. It previews into a texture view, takes JPEG
 * shots into an ImageReader, and keeps the thumbnail, shot count and done button in step with the
 * preview model. open() starts a background handler thread, and once the texture exists
 * setUpCameraOutputs picks the camera, reader size and preview size before the camera is opened. A
 * shot goes straight to captureStillPicture when the flash is off; otherwise it goes through
 * lockFocus and the captureState machine in processCaptureResult. close() releases everything
 * under the semaphore that open takes.
 */
package com.tordania.pdfview.picture.widgets;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.PreviewModel;
import com.tordania.pdfview.picture.databinding.CameraBinding;
import com.tordania.pdfview.picture.fragment.BaseScannerFragment;
import com.tordania.pdfview.picture.fragment.CameraFragment;
import com.tordania.pdfview.picture.ui.AutoFitTextureView;
import com.tordania.pdfview.picture.ui.CameraMaskView;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.convert.PreviewSizeUtil;
import com.tordania.pdfview.picture.convert.SizeComparator;
import com.tordania.pdfview.share.util.DeviceChecks;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraWidget extends ScannerWidgetBase<CameraBinding> implements
        TextureView.SurfaceTextureListener, View.OnClickListener {

    public static final String TAG = "k";

    /**
     * 闪光灯模式
     */
    private static final int FLASH_MODE_OFF = 0;
    private static final int FLASH_MODE_ON = 1;
    private static final int FLASH_MODE_AUTO = 2;

    /**
     * 最多可拍照张数
     */
    private static final int MAX_PICTURE_COUNT = 99;

    /**
     * 预览尺寸
     */
    private Size previewSize;

    /**
     * 相机预览显示视图
     */
    private AutoFitTextureView previewTexture;

    /**
     * 显示预览界面的蒙版
     */
    private CameraMaskView maskView;

    /**
     * 控制相机打开与关闭的信号量
     */
    Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * 标识是否支持闪光灯
     */
    private boolean flashSupported;

    /**
     * 相机方向角
     */
    private int sensorOrientation;

    /**
     * 相机的id号
     */
    private String cameraId;
    /**
     * 相机管理器
     */
    private CameraManager cameraManager;
    /**
     * 屏幕方向
     */
    int deviceOrientation = 0;
    private boolean pendingCapture = false;
    /**
     * 闪光灯状态
     */
    private int flashMode = FLASH_MODE_OFF;
    private WindowManager windowManager;
    private MediaActionSound shutterSound;
    /**
     * Set to false by takePicture as soon as a shot starts; while false, onClick ignores every
     * button, including flash and done.
     */
    boolean clickable = true;
    /**
     * Views, listeners and system services are wired up here; the camera is not opened until
     * open() is called.
     */
    public CameraWidget(BaseScannerFragment fragment, CameraBinding binding) {
        super(fragment, binding);
        initViews();
    }

    /**
     * 后台Thread
     */
    private HandlerThread backgroundThread;

    /**
     * 后台handler
     */
    private Handler backgroundHandler;

    /**
     * 相机状态回调
     */
    private final CameraDevice.StateCallback stateCallback = new CameraStateCallback(this);

    /**
     * 相机状态管理
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_WAITING_LOCK = 1;
    private static final int STATE_WAITING_PRECAPTURE = 2;
    private static final int STATE_WAITING_NON_PRECAPTURE = 3;
    private static final int STATE_PICTURE_TAKEN = 4;
    private int captureState = STATE_PREVIEW; // 初始状态只是预览

    /**
     * 相机预览回调
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CaptureCallbackImpl(this);

    /**
     * 相机当前活动状态
     */
    CameraDevice cameraDevice;

    /**
     * 预览请求会话
     */
    CameraCaptureSession captureSession;

    /**
     * 预览请求生成器
     */
    CaptureRequest.Builder previewRequestBuilder;

    /**
     * 预览请求
     */
    CaptureRequest previewRequest;

    /**
     * 用于接收拍照图像的ImageReader
     */
    private ImageReader imageReader;

    /**
     * 保存图片回调
     */
    ImageSaver.ImageSaveCallback imageSaveCallback = new SaveCallbackAdapter(this);
    private OrientationListener orientationListener;
    /**
     * Registered on each ImageReader made in setUpCameraOutputs, with its calls delivered on
     * backgroundHandler.
     */
    private ImageReader.OnImageAvailableListener imageAvailableListener = new ImageAvailableListener(this);

    private Dialog dialog = null;

    /**
     * 预览数据模型
     */
    PreviewModel previewModel;

    /**
     * A wrapper for an {@link OrientationEventListener}.
     */
    public class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // An unknown angle, reported when the device lies flat, leaves the last rotation in
            // place.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            deviceOrientation = toSurfaceRotation(orientation);
            Logger.debug(TAG, "mDeviceOrientation : " + deviceOrientation);
        }

        /**
         * Buckets a 0–359 degree angle into the nearest quarter turn, each bucket 90 degrees wide
         * and centred on its target: 30 gives 0, 100 gives 90, 200 gives 180, 300 gives 270, and
         * 350 wraps back to 0.
         */
        private int toSurfaceRotation(int orientation) {
            int rotation;
            if (orientation > 315 || orientation <= 45) {
                rotation = 0;
            } else if (orientation > 45 && orientation <= 135) {
                rotation = 90;
            } else if (orientation > 135 && orientation <= 225) {
                rotation = 180;
            } else if (orientation > 225 && orientation <= 315) {
                rotation = 270;
            } else {
                rotation = 0;
            }
            return rotation;
        }
    }

    /**
     * 切换闪光灯模式
     */
    private void toggleFlash() {
        // Does nothing on a camera without a flash unit, or before createCameraPreviewSession has
        // built the preview request builder.
        if (!flashSupported || previewRequestBuilder == null) {
            return;
        }

        int resId = -1;
        // Cycles off → on → auto → off. FLASH_MODE stays off in every case, so the auto-exposure
        // mode alone decides whether the flash fires always, as needed, or never.
        switch (flashMode) {
            case FLASH_MODE_OFF:
                flashMode = FLASH_MODE_ON;
                resId = R.drawable.pdf_picture_camera_flash_on;
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CameraMetadata.FLASH_MODE_OFF);
                break;
            case FLASH_MODE_ON:
                flashMode = FLASH_MODE_AUTO;
                resId = R.drawable.pdf_picture_camera_flash_auto;
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CameraMetadata.FLASH_MODE_OFF);
                break;
            case FLASH_MODE_AUTO:
                flashMode = FLASH_MODE_OFF;
                resId = R.drawable.pdf_picture_camera_flash_off;
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CameraMetadata.FLASH_MODE_OFF);
                break;
        }
        // The icon shows the mode just switched to; for example, pressing while off shows the
        // flash-on drawable.
        binding.cameraTopBarTopFlash.setImageDrawable(activity.getDrawable(resId));
        // Restarting the repeating request makes the new exposure mode apply to the live preview;
        // setAutoFlash applies the same mapping to the still shot.
        startRepeatingRequest(previewRequestBuilder.build());
    }


    /**
     * Reached from the STATE_WAITING_LOCK case when auto-exposure still has to settle; the next
     * results are then judged in the STATE_WAITING_PRECAPTURE case.
     */
    private void runPrecaptureSequence() {
        Logger.debug(TAG, "runPrecaptureSequence closed: " + closed);
        // This is how to tell the camera to trigger.
        captureState = STATE_WAITING_PRECAPTURE;
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        // Only this one request carries the START trigger; the builder is set back to IDLE
        // afterwards, so later requests built from it do not restart the precapture.
        captureRequest(previewRequestBuilder.build());
        // After this, the camera will go back to the normal state of preview.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
    }

    /**
     * 启动后台线程
     */
    private void startBackgroundThread() {
        // The device, session and ImageReader callbacks and single captures are delivered on this
        // thread's looper, so it must be started before setUpCameraOutputs and openCamera run.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

    }

    /**
     * 关闭线程
     */
    private void stopBackgroundThread() {

        // A null handler means the thread was never started or has already been stopped, so a
        // second close skips this step.
        if (backgroundHandler == null) {
            return;
        }
        // quitSafely lets messages that are already due run before the looper ends, and join
        // blocks the caller until the thread has exited.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解锁焦点 恢复预览
     */
    final void unlockFocus() {
        Logger.debug(TAG, "unlockFocus closed + " + closed);
        // Returns the state machine to plain preview. One request cancels the focus lock taken by
        // lockFocus, then the repeating preview resumes with continuous focus and an idle trigger,
        // so the cancel is not sent on every frame.
        captureState = STATE_PREVIEW;
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        captureRequest(previewRequestBuilder.build());
        // After this, the camera will go back to the normal state of preview.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        startRepeatingRequest(previewRequestBuilder.build());

    }


    @Override
    public void onClick(View view) {

        if(!clickable) {
            return;
        }

        // The done button and the thumbnail both hand the current preview model to the owning
        // fragment, which must be a CameraFragment for the cast to succeed.
        int id = view.getId();

        if (id == R.id.camera_bottom_bar_take_picture) {
            takePicture();
        } else if (id == R.id.camera_top_flash) {
            toggleFlash();
        } else if (id == R.id.camera_bottom_bar_done || id == R.id.camera_bottom_bar_thumb_container) {
            ((CameraFragment) fragment).saveModel(previewModel);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        openCameraForSize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (previewTexture != null) {
            // Recomputes the transform that maps previewSize onto the new view size.
            previewTexture.setTransform(PreviewSizeUtil.getTransformMatrix(activity, previewSize, width, height));
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // The texture is released here, and returning false tells the view that this listener owns
        // that release; the camera is then closed because its preview target is gone.
        surface.release();
        close();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    /**
     * 拍照
     */
    private void captureStillPicture() {
        try {
            Logger.debug(TAG, "captureStillPicture closed : " + closed);

            // The shutter animation is posted before the request is built, so it runs even if
            // building or sending the request fails.
            playCaptureAnimation();
            Preconditions.checkNotNull(cameraDevice);
            // 使用预览请求 捕获静态图像 设置 JPEG 拍照请求
            final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The still request gets the same exposure and flash mapping as the chosen flash mode.
            setAutoFlash(captureBuilder);
            // Only the JPEG reader is a target, so this shot does not draw into the preview.
            captureBuilder.addTarget(imageReader.getSurface());
            //自动聚焦
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            //矫正图片旋转
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            //捕获完成回调
            CameraCaptureSession.CaptureCallback captureCallback = new StillCaptureCallback(this);
            // A separate StillCaptureCallback receives this shot's completion instead of the
            // shared preview callback.
            captureRequestWithCallback(captureBuilder.build(), captureCallback);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断camera是否关闭
     */
    final boolean isClosed() {
        Logger.debug(TAG, "checkClosed closed: " + closed + "; mCaptureSession : " + captureSession);
        // Requests can be sent only when a session and a device exist and the closed flag is
        // clear; that flag is set by close() and is true from the start.
        return captureSession == null || closed || cameraDevice == null;
    }

    /**
     * 创建相机预览会话
     */
    final void createCameraPreviewSession() {
        // Needs previewSize, imageReader and cameraDevice in place; setUpCameraOutputs and the
        // opened camera supply them.
        try {
            // 配置缓冲区为预览尺寸
            SurfaceTexture texture = previewTexture.getSurfaceTexture();
            Preconditions.checkNotNull(texture);
            // The texture's buffers take the chosen preview size, so camera frames match the
            // transform set on the view.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            // 输出surface
            Surface surface = new Surface(texture);

            // 添加目标surface 到预览请求 会话 设置正在输出的surface
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The preview request targets only the texture. The reader surface is still listed in
            // the session because a session can only send to the surfaces it was created with, and
            // the still request needs it.
            previewRequestBuilder.addTarget(surface);

            // 为预览 创建 CameraCaptureSession
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new SessionStateCallback(this), backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图 添加监听器
     */
    private void initViews() {
        // The done button is not hooked up here; updateThumbnail enables or disables it depending
        // on whether any pictures exist.
        previewTexture = binding.textureView;
        //预览界面蒙版
        maskView = binding.cameraMaskView;
        //开关闪光
        binding.cameraTopBarTopFlash.setOnClickListener(this);
        //拍照
        binding.cameraBottomBarTakePicture.setOnClickListener(this);
        //显示缩略图
        binding.thumbContainer.setOnClickListener(this);
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        shutterSound = new MediaActionSound();
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);
        orientationListener = new OrientationListener(activity);
        updateThumbnail();
    }

    /**
     * 更新缩略图
     */
    private void updateThumbnail() {
        // 缩略图使用预览处理类
        previewModel =
                PreviewModelCache.getInstance().getModel(activity, CameraFragment.class);
        // With at least one picture, the last one (index count-1) is shown turned by its stored
        // rotation, the counter shows the count, and done becomes opaque and clickable; for
        // example, three pictures show picture 2 and the label 3.
        if (!previewModel.isEmpty()) {
            int curCount = previewModel.getCount();
            PictureData picture = previewModel.getPicture(curCount - 1);
            // 显示缩略图
            com.bumptech.glide.request.RequestOptions options=new com.bumptech.glide.request.RequestOptions()
                    // 变换
                    .transform(new RotateTransformation(activity,picture.getRotation()));

            com.tordania.pdfview.share.util.ImageLoader.loadImage(activity,picture.getDisplayPath(),binding.cameraBottomBarScanPicture,options);
            binding.thumbContainer.setVisibility(View.VISIBLE);
            binding.thumbNumView.setText(String.valueOf(curCount));
            binding.cameraBottomBarDone.getDrawable().setAlpha(255);
            binding.cameraBottomBarDone.setOnClickListener(this);
        } else {
            binding.thumbContainer.setVisibility(View.GONE);
            // An alpha of 76 out of 255 dims the done icon to about 30% opacity, and removing its
            // listener makes it inert while there is nothing to save.
            binding.cameraBottomBarDone.getDrawable().setAlpha(76);
            binding.cameraBottomBarDone.setOnClickListener(null);
        }
    }


    /**
     * 锁定焦点
     */
    private void lockFocus() {
        // 要做的第一步是锁定焦点并等待结果。需要将开关控制移动到 STATE_WAITING_LOCK。
        Logger.debug(TAG, "lockFocus");
        // Starts an auto-focus trigger on one request; processCaptureResult then waits in
        // STATE_WAITING_LOCK for focus to lock before exposure and the shot.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        // The state is set before the request goes out, so the first result for it is already
        // judged in the lock state.
        captureState = STATE_WAITING_LOCK;
        captureRequest(previewRequestBuilder.build());
    }

    /**
     * 拍照动画
     */
    protected void playCaptureAnimation() {
        // The view work is posted to the TaskExecutor handler rather than done on the calling
        // thread.
        final ImageView view = binding.captureAnimView;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.pdf_picture_camera_capture_anim);
        anim.setAnimationListener(new AnimationEndListener(this,view));
        TaskExecutor.getInstance().getHandler()
                .post(new CaptureAnimationRunnable(this, view, anim));
    }

    /**
     * 检测到拍照按钮点击 则判断拍照条件是否具备
     * key 1. 未重复点击
     * key 2. 当前拍照张数未超过限制
     */
    public void takePicture() {
        Logger.debug(TAG, "takePicture closed + " + closed);
        // Checks run in order: a closed camera, a repeat tap caught by isDoubleClick, then the
        // picture limit. Any failed check returns with clickable unchanged.
        if (isClosed()) {
            return;
        }
        // 判断是否满足条件 添加判断防止重复执行
        if (com.tordania.pdfview.picture.convert.ImageSaver.isDoubleClick()) {
            return;
        }
        // With 99 pictures already saved, the limit toast is shown; 98 still allows one more.
        if (previewModel.getCount() >= MAX_PICTURE_COUNT) {
            ToastUtil.showShort(activity, R.string.pdf_picture_all_picture_limit_toast_text);
            return;
        }

        clickable = false;

        // With the flash off, the shot is taken at once without focus or exposure waits; in on or
        // auto mode, lockFocus starts the sequence that ends in captureStillPicture.
        if (flashMode == FLASH_MODE_OFF){
            //如果设备未开启flash，直接拍照。
            captureStillPicture();
        }else {
            //当flash模式不处于OFF时，需要先调整对焦，再拍照。
            lockFocus();
        }
    }

    @Override
    public void open() {

        Logger.debug(TAG, "openCamera");
        //启用方向监听
        orientationListener.enable();
        startBackgroundThread();
        Preconditions.checkNotNull(previewTexture);
        // If the texture is not ready yet, the camera opens from onSurfaceTextureAvailable;
        // otherwise it opens now at the view's current size.
        if (!previewTexture.isAvailable()) {
            previewTexture.setSurfaceTextureListener(this);
        } else {
            openCameraForSize(previewTexture.getWidth(), previewTexture.getHeight());
        }
    }

    /**
     * 打开相机并指定尺寸
     */
    private void openCameraForSize(int width, int height) {
        //检测权限是否申请
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the camera permission the call returns silently and the widget stays
            // unopened.
            return;
        }

        // setUpCameraOutputs must run first: it sets previewSize, which the transform uses, and
        // cameraId and imageReader, which the open and the session need.
        setUpCameraOutputs(width, height);
        previewTexture.setTransform(PreviewSizeUtil.getTransformMatrix(activity, previewSize, width, height));
        try {
            // The permit taken here is released in this method only when opening fails; if it is
            // not freed again, the next open waits 2.5 s and then gives up.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                // If the permit is still taken when the timeout passes, the open is abandoned
                // without an error.
                return;
            }
            if (!closed && cameraDevice != null) {
                // A device still open from an earlier call is closed before another is opened.
                cameraDevice.close();
            }

            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            cameraOpenCloseLock.release();
            e.printStackTrace();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    /**
     * 设置相关预览会话
     */
    final void startRepeatingRequest(CaptureRequest request) {
        Logger.debug(TAG, "setRepeatingRequest closed: " + closed);
        if (isClosed()) {
            return;
        }
        try {
            // With a null handler, repeating results are delivered on the calling thread's looper,
            // unlike single captures, which use backgroundHandler.
            captureSession.setRepeatingRequest(request, captureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Logger.debug(TAG, "setRepeatingRequest ： " + e.getMessage());
        }
    }

    /**
     * 设置相机相关的输出
     *
     * @param width  相机预览的可用宽度
     * @param height 相机预览的可用高度
     */
    private void setUpCameraOutputs(int width, int height) {
        try {
            // Takes the first camera that is not front-facing and has a stream map; a camera whose
            // facing is unknown is accepted.
            String[] activeCameras = cameraManager.getCameraIdList();
            for (String cameraId : activeCameras) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    // 跳过前置摄像头
                    continue;
                }

                StreamConfigurationMap map = characteristics
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    continue;
                }

                //针对拍照流 设置 ImageReader
                Size largest = Collections.max(
                        Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                        new SizeComparator());
                // The reader uses the largest JPEG size by SizeComparator and holds at most two
                // images at once, so a third cannot be acquired until one is closed.
                imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(),
                        ImageFormat.JPEG, /*maxImages*/2);
                imageReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);

                //判断传感器方向
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                Logger.debug(TAG, "mSensorOrientation  ： " + sensorOrientation);
                // 预览尺寸

                final Size[] outputTypeSizes = map.getOutputSizes(SurfaceTexture.class);
                // The preview size is chosen from the texture output sizes using the sensor angle,
                // the view's available space and the largest JPEG size.
                previewSize = PreviewSizeUtil.chooseOptimalSize(activity,
                        outputTypeSizes, sensorOrientation, width, height, largest);
                Logger.debug(TAG, "previewsize width : " + previewSize.getWidth() + "; height : " + previewSize.getHeight());
                int orientation = activity.getResources().getConfiguration().orientation;
                int width1 = previewSize.getWidth();
                int height1 = previewSize.getHeight();
                // The ratio is passed as-is in landscape and swapped in portrait; for example, a
                // 1920x1080 preview sets 1080:1920 on a portrait screen. The mask follows the same
                // ratio.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    previewTexture.setAspectRatio(width1, height1);
                    maskView.setAspectRatio(width1, height1);
                } else {
                    previewTexture.setAspectRatio(height1, width1);
                    maskView.setAspectRatio(height1, width1);
                }
                maskView.setVisibility(View.VISIBLE);
                //检测闪光灯可用性
                Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                flashSupported = available == null ? false : available;
                // The id is stored only for the chosen camera; if no camera passes the checks, it
                // keeps its previous value.
                this.cameraId = cameraId;
                break;
            }
        } catch (CameraAccessException e) {
            // An access error is only printed; any other exception is swallowed without a log.
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * 相机捕获事件回调
     */
    void processCaptureResult(CaptureResult result) {
        // Each case advances the shot sequence by one step; STATE_PREVIEW and STATE_PICTURE_TAKEN
        // do nothing.
        switch (captureState) {
            case STATE_PREVIEW: {
                break;
            }
            case STATE_WAITING_LOCK: {
                Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                // The two passive focus states count as ready only on devices that DeviceChecks
                // accepts them for.
                boolean passiveScanReady = DeviceChecks.acceptsPassiveScan() && afState != null
                        && afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN;
                boolean passiveFocusedReady = DeviceChecks.acceptsPassiveFocused() && afState != null
                        && afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED;
                Logger.debug(TAG, "mState : " + captureState + "; afState : " + afState);

                // With no auto-focus state the result is ignored, and the next one is checked.
                if (afState == null) {
                    return;
                } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                        || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                        || passiveScanReady
                        || passiveFocusedReady) {
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // A passive focus state, or exposure that has not converged, sends the
                    // sequence through precapture. For example, FOCUSED_LOCKED with exposure
                    // SEARCHING runs precapture, while FOCUSED_LOCKED with CONVERGED, or with no
                    // exposure state, fires the shot at once.
                    if (aeState != null && (CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN == afState
                            || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                            || aeState != CaptureResult.CONTROL_AE_STATE_CONVERGED)) {
                        runPrecaptureSequence();
                    } else {
                        // The state moves to STATE_PICTURE_TAKEN before the shot, so later results
                        // cannot fire it a second time.
                        captureState = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }
                }
                break;
            }
            case STATE_WAITING_PRECAPTURE: {
                Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // Waits until the precapture is seen as started or already finished; a missing
                // exposure state also moves on, so the sequence does not wait here forever.
                if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED ||
                        aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                    captureState = STATE_WAITING_NON_PRECAPTURE;
                }
                break;
            }
            case STATE_WAITING_NON_PRECAPTURE: {
                Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // Once exposure leaves PRECAPTURE, or reports nothing, the still shot is taken.
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    captureState = STATE_PICTURE_TAKEN;
                    captureStillPicture();
                }
                break;
            }
        }
    }

    /**
     * 根据闪光灯模式设置曝光模式
     */
    private void setAutoFlash(CaptureRequest.Builder requestBuilder) {
        // Uses the same mapping as toggleFlash: off uses plain auto-exposure, on always flashes,
        // and auto flashes as needed.
        switch (flashMode) {
            case FLASH_MODE_OFF:
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_ON);
                break;
            case FLASH_MODE_ON:
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                break;
            case FLASH_MODE_AUTO:
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
                break;
        }
        requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
    }


    /**
     * 发送单次捕获请求
     */
    private void captureRequest(CaptureRequest captureRequest) {
        // Sends one request on the shared preview callback, with results on backgroundHandler, and
        // leaves any repeating request running.
        Logger.debug(TAG, "runCaptureWithoutAbsort closed: " + closed);
        if (isClosed()) {
            return;
        }
        try {
            captureSession.capture(captureRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Logger.debug(TAG, "runCaptureWithoutAbsort ： " + e.getMessage());
        }
    }

    private void captureRequestWithCallback(CaptureRequest captureRequest,
                                            CameraCaptureSession.CaptureCallback captureCallback) {
        Logger.debug(TAG, "runCaptureWithAbort closed: " + closed);
        if (isClosed()) {
            return;
        }
        try {
            //api <= 24 时 先删除队列中的所有捕获请求
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                // After this the preview stays stopped until startRepeatingRequest is called
                // again, as unlockFocus does.
                captureSession.stopRepeating();
                captureSession.abortCaptures();
            }
            // A null callback falls back to the shared preview callback.
            captureSession.capture(captureRequest,
                    captureCallback == null ? this.captureCallback : captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Logger.debug(TAG, "runCaptureWithAbsort ： " + e.getMessage());

        }
    }

    /**
     * Closes the current {@link CameraDevice}.
     */
    @Override
    public void close() {

        Logger.debug(TAG, "closeCamera");
        // The flag is set first, so the request helpers stop sending while resources are released.
        closed = true;
        orientationListener.disable();
        try {
            // Blocks with no timeout until the permit is free, so a close waits for an open that
            // still holds it.
            cameraOpenCloseLock.acquire();
            // The session, device and reader are closed in that order and each field is nulled, so
            // a second close skips them.
            if (null != captureSession) {
                captureSession.close();
                captureSession = null;
            }
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (null != imageReader) {
                imageReader.close();
                imageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
        // The thread is stopped outside the lock, after the session, device and reader are closed.
        stopBackgroundThread();
    }

}
