/*
 * The overlay draws over the camera's framing rect in this view's own pixels, so it lines up only
 * when the area given to openCamera matches this view's size. Until the rect exists, it polls
 * every 100 ms. After that, each draw paints the mask, the corner marks and a scan line that
 * advances one step per draw, then schedules the next draw in 16 ms. The repeat redraws only the
 * rect.
 */
package com.zalderio.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalderio.zxing.camera.CameraManager;

/**
 * Overlay above the camera preview: dims everything outside the camera's framing rect, marks its
 * corners and sweeps a line through it while scanning.
 */
public class ScannerView extends View {

    /**
     * An alpha of 0x99 (153/255) gives roughly 60% black.
     */
    private static final int MASK_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFF1E88E5;
    /**
     * This gives about 60 draws a second.
     */
    private static final long FRAME_DELAY_MS = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    /**
     * This value persists across draws, so the line keeps moving; it wraps within the frame's
     * height.
     */
    private int lineOffset;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Invalidating right away starts the drawing loop, or its polling, once a manager is set.
     */
    public void setCameraManger(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) {
            // The camera is not open yet; look again shortly.
            postInvalidateDelayed(100L);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // The top and bottom bands span the full width, and the side strips fill only the gap
        // between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // The bars are 4 dp thick (at least 1 px) with 20 dp arms. At density 3 that gives 12 px
        // bars and 60 px arms.
        int thick = Math.max(1, (int) (4 * density));
        int arm = Math.max(thick, (int) (20 * density));
        paint.setColor(FRAME_COLOR);
        // Each corner gets a horizontal bar and a vertical bar, both starting from that corner.
        canvas.drawRect(frame.left, frame.top, frame.left + arm, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + arm, paint);
        canvas.drawRect(frame.right - arm, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + arm, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + arm, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - arm, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - arm, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - arm, frame.right, frame.bottom, paint);

        // The line travels from the top edge down to thick above the bottom.
        int span = Math.max(1, frame.height() - thick);
        // The line moves 2 dp per draw and wraps. For a 600 px frame at density 3: span 588, step
        // 6, so offsets run 6, 12, up to 582, then 588 % 588 = 0.
        lineOffset = (lineOffset + Math.max(1, (int) (2 * density))) % span;
        // The line is inset by the bar thickness on each side and is half a bar high.
        canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick,
                frame.top + lineOffset + Math.max(1, thick / 2), paint);
        // Only the rect is invalidated, because the mask outside it does not change between draws.
        postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
}
