package com.zalderio.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, shows its preview on a surface and hands single preview frames to the
 * decoder. The framing rect is the square of the visible area where codes are looked for.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private int displayOrientation;
    private int previewWidth;
    private int previewHeight;
    private int areaWidth;
    private int areaHeight;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera (once), turns its preview upright for the current display rotation, picks
     * the preview size closest in shape to the width x height area and starts the preview.
     */
    public synchronized void openCamera(SurfaceHolder holder, int width, int height) throws IOException {
        // A second call keeps the open camera and only applies rotation, preview size and framing
        // again.
        if (camera == null) {
            // Opens the first back camera; null on a device with none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
        }
        displayOrientation = computeDisplayOrientation();
        camera.setDisplayOrientation(displayOrientation);
        // At 90 or 270 degrees the sensor's long side runs along the screen's short side, so the
        // area is swapped before matching. A 1080x1920 portrait area is matched as 1920x1080.
        boolean rotated = displayOrientation % 180 != 0;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes(),
                rotated ? height : width, rotated ? width : height);
        // Null when there is no size list or the area is empty; the camera then keeps its default
        // size.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is used only where supported; otherwise the default mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Read back from the camera, so the default size is recorded too; decoding takes frame
        // sizes from here.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        camera.setPreviewDisplay(holder);

        // The framing rect is in this area's coordinates; getFramingRectInFrame scales by it.
        areaWidth = width;
        areaHeight = height;
        // A centred square of 5/8 of the shorter side.
        int side = Math.min(width, height) * 5 / 8;
        // For 1080x1920: side 675, left 202, top 622, so the rect is (202, 622, 877, 1297).
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
        startPreview();
    }

    public synchronized void startPreview() {
        // Does nothing when the camera is closed or the preview is already running.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            if (previewing) {
                // The pending one-shot callback is cleared first, so no frame arrives after close.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            // Null lets openCamera open the camera again.
            camera = null;
        }
    }

    /** The next preview frame (NV21) goes to callback, once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        // While stopped the request is dropped and the callback never runs.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized Rect getFramingRect() {
        return framingRect;
    }

    public synchronized int getDisplayOrientation() {
        return displayOrientation;
    }

    public synchronized int getPreviewWidth() {
        return previewWidth;
    }

    public synchronized int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * The framing rect scaled onto an upright frame of frameWidth x frameHeight pixels.
     */
    public synchronized Rect getFramingRectInFrame(int frameWidth, int frameHeight) {
        if (framingRect == null || areaWidth == 0 || areaHeight == 0) {
            // The whole frame when nothing is open or the area is zero, which also avoids dividing
            // by zero.
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        // Integer division rounds down. The left edge 202 of a 1080-wide area becomes 202*720/1080
        // = 134 on a 720-wide frame.
        return new Rect(framingRect.left * frameWidth / areaWidth, framingRect.top * frameHeight / areaHeight,
                framingRect.right * frameWidth / areaWidth, framingRect.bottom * frameHeight / areaHeight);
    }

    /** Degrees the back camera's image is turned to look upright on the display. */
    private int computeDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // +360 keeps the value positive. With sensor orientation 90: display rotation 0 gives 90,
        // rotation 90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /** The size whose aspect ratio is closest to width:height, the larger one on a tie. */
    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        // Null for no list or a non-positive area.
        if (sizes == null || width <= 0 || height <= 0) {
            return null;
        }
        float wanted = (float) width / height;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - wanted);
            // Ratios within 0.001 count as a tie, and the larger size wins. 1920x1080 and 1280x720
            // both have ratio 1.778, so 1920x1080 is chosen.
            if (best == null || diff < bestDiff - 0.001f
                    || (Math.abs(diff - bestDiff) <= 0.001f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
