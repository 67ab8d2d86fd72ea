/*
 * A handler on the main thread and a background HandlerThread decode camera frames in a loop. The
 * constructor starts the preview and asks for one frame with itself as the PreviewCallback.
 * onPreviewFrame posts the bytes, with the preview size, to the decode thread. decode() then
 * rotates the frame if needed, crops it to the framing rect, runs the reader and posts success or
 * failure back to this handler. A failure asks for the next frame. A success ends the loop, so
 * each handler delivers at most one result.
 */
package com.zalderio.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zalderio.zxing.CaptureActivityBase;
import com.zalderio.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs on the main thread: asks the camera for one preview frame at a time, decodes it on a
 * background thread and, on success, calls the activity's handleDecode(Result, Bitmap). A frame
 * without a code leads to the next frame until quit().
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

    /**
     * DECODE goes to decodeHandler, while the other two codes come back to this handler. The
     * values must differ.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivityBase activity;
    private final CameraManager cameraManager;
    /**
     * Only the decode thread uses the reader. Only one frame is requested at a time, so it never
     * decodes two frames at once.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Once this is false, no further frame is forwarded and no result is delivered.
     */
    private boolean running;

    /**
     * A null or empty format list lets the reader try every format it knows.
     */
    public CaptureActivityHandler(CaptureActivityBase activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // The main looper makes handleMessage, and so handleDecode, run on the main thread
        // wherever the handler is built.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = activity.getCameraManager();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // An empty list is treated like null, so no format restriction is set.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("ZxingDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        running = true;
        // requestPreviewFrame does nothing unless the camera is previewing, so the preview has to
        // start first.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (running && data != null) {
            decodeHandler.obtainMessage(DECODE, cameraManager.getPreviewWidth(), cameraManager.getPreviewHeight(), data)
                    .sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            // running is cleared before handleDecode, so any result still queued is dropped and no
            // new frame is requested.
            running = false;
            Object[] decoded = (Object[]) msg.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (msg.what == DECODE_FAILED) {
            // The frame callback is one-shot, so every failed frame must ask again, or scanning
            // stops.
            cameraManager.requestPreviewFrame(this);
        }
    }

    /** Stops decoding and ends the decode thread; pending results are dropped. */
    public void quit() {
        running = false;
        // Stopping the looper drops queued DECODE messages. A decode already running finishes, and
        // join waits at most 500 ms for it.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
        // Drops results already posted; one posted later is ignored because running is false.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** On the decode thread: the luminance of the framing rect, turned upright, is searched for a code. */
    private void decode(byte[] data, int width, int height) {
        // With the display turned 90 or 270 degrees, the luminance plane (the first width*height
        // bytes) is rotated clockwise. For a 4x2 frame, pixel (0,0) lands at index 0*2+2-1-0 = 1,
        // the top-right of the new 2x4 frame.
        if (cameraManager.getDisplayOrientation() % 180 != 0) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = rotated;
            int swap = width;
            width = height;
            height = swap;
        }
        // The rect is scaled from the screen area into this frame's pixels.
        Rect rect = cameraManager.getFramingRectInFrame(width, height);
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            // A crop that does not fit the frame throws IllegalArgumentException, which is treated
            // like a frame with no code.
            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // no code in this frame
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every frame.
            reader.reset();
        }
        if (result != null) {
            // source is non-null here, because result is set only after source is built. The
            // bitmap is a small grey picture of the cropped area.
            int[] pixels = source.renderThumbnail();
            int w = source.getThumbnailWidth();
            int h = source.getThumbnailHeight();
            Bitmap barcode = Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }
}
