/*
 * Runs a camera barcode scanner: onCreate builds the camera manager and views, then asks for
 * camera and vibrate permission, and a grant or onResume calls resetState. resetState either opens
 * the camera directly or waits for the preview surface, whose creation posts the camera start to
 * the view's queue. Once the camera is open, initCamera creates the decode handler that later
 * calls handleDecode, which restarts the preview, beeps and hands the result to the subclass.
 * onPause stops the handler and closes the camera so the next resume rebuilds both.
 */
package com.zalderio.zxing;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.zalderio.zxing.camera.CameraManager;
import com.zalderio.zxing.decode.CaptureActivityHandler;
import com.zalderio.zxing.decode.InactivityTimer;
import com.zalderio.zxing.view.ScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tordania.pdfview.share.permission.PermissionRequest;
import com.tordania.pdfview.share.ui.activity.PermissionsActivity;

import java.util.Vector;

/**
 * Base activity that opens the camera and scans barcodes from its preview.
 */
public abstract class CaptureActivityBase extends PermissionsActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivityBase.class.getSimpleName();

    /**
     * Tracks whether the preview surface currently exists; set in surfaceCreated, cleared in
     * surfaceDestroyed, and read by resetState to choose how the camera starts.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private String characterSet;

    //相机管理
    private CameraManager cameraManager;
    protected ScannerView scannerView;
    protected SurfaceView surfaceView;
    private CaptureActivityHandler mHandler;
    private Vector<BarcodeFormat> decodeFormats;


    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CaptureActivityHandler getCaptureHandler() {
        return mHandler;
    }

    protected abstract int getLayoutId();

    /**
     * Selects the decoding formats in resetState; subclasses override this to return 0 or 1.
     */
    protected int getDecodeMode() {
        return 2;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 保持Activity处于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        // The camera manager must exist before the scanner view and resetState use it.
        cameraManager = new CameraManager(this);
        scannerView = getScannerView();
        scannerView.setCameraManger(cameraManager);
        surfaceView = getPreviewView();
        decodeMode = getDecodeMode();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        //检测权限
        PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder();
        builder.setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        builder.setRationale(getString(R.string.public_camera_permission_rationale_request));
        builder.setRationaleAskAgain(getString(R.string.public_camera_permission_rationale_request));
        requestPermissions(builder.build(this), new CameraPermissionCallback(this));
    }

    public abstract ScannerView getScannerView();

    protected abstract SurfaceView getPreviewView();

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        // The beep manager only exists after the first decode, hence the null check.
        if (beepManager != null) {
            beepManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.quit();
            // Nulling the handler lets initCamera build a fresh one on the next resume.
            mHandler = null;
        }
        cameraManager.closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetState();
    }

    final void resetState() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }

        // Mode 2 keeps the default formats; 0 limits decoding to EAN-13, 1 to QR codes.
        if (decodeMode != 2) {
            // A new vector on each call keeps formats from piling up across repeated resumes.
            decodeFormats = new Vector<>(1);
            if (decodeMode == 0) {
                decodeFormats.add(BarcodeFormat.EAN_13);
            } else if (decodeMode == 1) {
                decodeFormats.add(BarcodeFormat.QR_CODE);
            }
        }
        characterSet = null;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Posting defers initCamera until the current message finishes; the flag stops a second
        // post while the surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            this.surfaceView.post(new InitCameraRunnable(this));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void handleDecode(Result result, Bitmap barcode) {
        // The preview is restarted before the result is reported, so scanning can continue if the
        // subclass does not finish.
        restartPreview();
        inactivityTimer.onActivity();
        if (beepManager == null) {
            beepManager = new BeepManager(this);
        }
        beepManager.playBeepAndVibrate();
        onResult(result, barcode);
    }

    public void restartPreview() {
        cameraManager.startPreview();
    }

    protected abstract void onResult(Result result, Bitmap barcode);

    private int decodeMode;

    /**
     * 初始化相机参数
     */
    final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            int width, height;
            // The camera is sized to the window's visible display frame, taken from the scanner
            // overlay view.
            Rect rect = new Rect();
            scannerView.getWindowVisibleDisplayFrame(rect);
            width = rect.width();
            height = rect.height();
            cameraManager.openCamera(surfaceHolder, width, height);
        } catch (Exception ioe) {
            // On failure the camera is closed and no decode handler is created, so scanning does
            // not start.
            Log.e(TAG, "initCamera", ioe);
            cameraManager.closeCamera();
            return;
        }
        if (mHandler == null) {
            // An existing handler is kept, so repeated calls without a pause reuse it.
            mHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
        surfaceView.post(new ClearBackgroundRunnable(this));
    }
}
