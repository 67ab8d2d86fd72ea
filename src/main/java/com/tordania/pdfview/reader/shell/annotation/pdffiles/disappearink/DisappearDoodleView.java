/*
 * Draws a temporary finger stroke on a host View; the stroke fades and disappears shortly after it
 * is drawn. onTouchEvent splits a single-finger drag into short DoodleSegments, closing each one
 * once the finger moves more than one pixel on either axis from its start. onDraw first rebuilds
 * every segment's filled outline in trimFaded and draws it. fadeSegments then lowers alpha and
 * width from the newest segment backwards, drops exhausted ones, and posts message 0 to an
 * InkHandler built with this object. invalidateView is the package-visible hook that repaints the
 * host view, and release stops the messages and drops all references.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class DisappearDoodleView {
    /**
     * Alpha drop per fade pass: 6 while the finger is down and 18 after it lifts, so the trail
     * fades three times faster once the stroke ends.
     */
    private int fadeStep = 6;
    /**
     * Starting width of every segment, twice the extra-large stroke width. setAlpha later scales
     * it down in proportion to alpha.
     */
    private float baseWidth = AnnotationDimens.strokeWidthXLarge * 2.0f;
    private DoodleSegment currentSegment = null;
    /**
     * Ordered oldest to newest. It is null before the first segment is added, after each
     * ACTION_DOWN, and once everything has faded.
     */
    private List<DoodleSegment> segments = null;
    /**
     * Elapsed-realtime stamp of the last onDraw, used to space fade passes about 40 ms apart.
     */
    private long lastDrawTime = 0;
    /**
     * Set when a second pointer appears; the rest of that gesture is then ignored until it ends.
     */
    private boolean multiTouch = false;
    private Handler fadeHandler = new InkHandler(this);
    private View view = null;

    public DisappearDoodleView(View view) {
        this.view = view;
    }

    /**
     * Walks from the newest segment to the oldest. A segment still at full alpha gets a value
     * stepping down from 255 - fadeStep, by fadeStep per segment, so older segments look fainter;
     * a segment already fading loses fadeStep. Example with fadeStep 6 and three fresh segments:
     * newest 249, next 243, oldest 237. The walk stops at the first segment that would reach alpha
     * 0 or is narrower than 1 pixel.
     */
    private void fadeSegments() {
        int segSize = segments.size();
        int i = segSize - 1;
        if (segSize == 0) {
            return;
        }
        int alpha;
        int currentAlpha = 255 - fadeStep;
        while (i >= 0) {
            DoodleSegment segment = segments.get(i);
            alpha = segment.getAlpha();
            if (alpha == 255) {
                if (currentAlpha <= 0 || segment.width < 1.0f) {
                    // Moving back one index means the stopping segment and every older one are cut
                    // off below.
                    i++;
                    break;
                }
                segment.setAlpha(currentAlpha);
                currentAlpha -= fadeStep;
            } else {
                alpha -= fadeStep;
                if (alpha <= 0 || segment.width < 1.0f) {
                    i++;
                    break;
                }
                segment.setAlpha(alpha);
                currentAlpha -= fadeStep;
            }
            i--;
        }
        // If even the newest segment stopped the walk, i equals the size and the whole trail is
        // discarded. If the walk finished, i is -1 and nothing is trimmed.
        if (i >= segSize) {
            segments = null;
        } else if (i >= 0) {
            segments = segments.subList(i, segSize);
        }
        // The delay is 40 ms minus the time since the last draw, floored at 0. Example: drawn 15
        // ms ago gives 25 ms; drawn 50 ms ago gives 0.
        long delayTime = 40 - SystemClock.elapsedRealtime() + lastDrawTime;
        if (delayTime < 0) {
            delayTime = 0;
        }
        fadeHandler.sendEmptyMessageDelayed(0, delayTime);
    }

    final void invalidateView() {
        view.invalidate();
    }

    /**
     * Replaces any pending fade message with an immediate one, so each handled touch triggers one
     * fade pass without messages piling up.
     */
    private void scheduleFade() {
        if (fadeHandler.hasMessages(0)) {
            fadeHandler.removeMessages(0);
        }
        fadeHandler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * Recomputes every segment's corners from its current width and rebuilds its path. Segments
     * before the first one whose updateCorners returns true are removed. The first kept segment
     * becomes a plain quad. Each later segment is joined to the previous segment's start-side
     * corners 3 and 2; the newest is drawn as a curve and the others as straight-edged shapes.
     */
    private void trimFaded() {
        int segSize = segments.size();
        if (segSize == 0) {
            return;
        }
        int i = 0;
        DoodleSegment currentSegment = null;
        while (i < segSize) {
            currentSegment = segments.get(i);
            if (currentSegment.updateCorners()) {
                break;
            }
            i++;
        }
        DoodleSegment segment;
        if (i == segSize) {
            // No segment produced corners, so the list is emptied.
            segments.clear();
        } else {
            while (true) {
                i--;
                if (i < 0) {
                    break;
                }
                // Removing index 0 i times drops the i leading segments.
                segments.remove(0);
            }
            currentSegment.drawQuad();
            segSize = segments.size();
            for (i = 1; i < segSize; i++) {
                segment = segments.get(i);
                if (segment.updateCorners()) {
                    DoodleSegment preSegment = segments.get(i - 1);
                    if (i == segSize - 1) {
                        segment.drawCurve(preSegment.getCorner(3), preSegment.getCorner(2));
                    } else {
                        segment.drawLine(preSegment.getCorner(3), preSegment.getCorner(2));
                    }
                } else {
                    segments.remove(i);
                    segSize = segments.size();
                }
            }
        }
    }

    /**
     * True when the points differ by more than 1 pixel on either axis. Example: (0,0) to (1,1) is
     * not far enough, while (0,0) to (1.5,0) is.
     */
    private boolean isFarEnough(float startX, float startY, float endX, float endY) {
        return Math.abs(startX - endX) > 1.0f || Math.abs(startY - endY) > 1.0f;
    }

    private void addSegment(DoodleSegment segment) {
        if (segments == null) {
            segments = new ArrayList();
        }
        segments.add(segment);
    }

    /**
     * Records the draw time first, so fadeSegments schedules the next pass relative to this frame.
     * Segments with a negative startX or endY, including the unset default of -1, are not drawn.
     */
    public void onDraw(Canvas canvas) {
        lastDrawTime = SystemClock.elapsedRealtime();
        if (segments != null) {
            trimFaded();
            for (DoodleSegment segment : segments) {
                if (segment.startX < 0.0f) {
                    continue;
                } else if (segment.endY < 0.0f) {
                    continue;
                } else if (!segment.path.isEmpty()) {
                    canvas.drawPath(segment.path, segment.paint);
                }
            }
            // Fading runs after drawing, so each frame shows the alpha and width set by the
            // previous pass.
            fadeSegments();
        }
    }

    /**
     * ACTION_DOWN discards any previous trail and starts a segment at the touch point. Each MOVE
     * past the 1-pixel threshold closes the current segment there and starts the next one. Once a
     * second pointer is seen, the method returns false and records nothing more.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fadeStep = 6;
                multiTouch = false;
                segments = null;
                currentSegment = new DoodleSegment(baseWidth);
                currentSegment.startX = x;
                currentSegment.startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch || event.getPointerCount() > 1) {
                    multiTouch = true;
                    return false;
                } else if (isFarEnough(currentSegment.startX, currentSegment.startY, x, y)) {
                    currentSegment.endX = x;
                    currentSegment.endY = y;
                    addSegment(currentSegment);
                    currentSegment = new DoodleSegment(baseWidth);
                    currentSegment.startX = x;
                    currentSegment.startY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (multiTouch) {
                    multiTouch = false;
                    return false;
                }
                if (isFarEnough(currentSegment.startX, currentSegment.startY, x, y)) {
                    currentSegment.endX = x;
                    currentSegment.endY = y;
                    addSegment(currentSegment);
                }
                // Lifting switches to the faster fade step, and the open segment is dropped
                // whether or not it was added.
                fadeStep = 18;
                currentSegment = null;
                break;
            // 5 is MotionEvent.ACTION_POINTER_DOWN, a second finger touching down.
            case 5:
                multiTouch = true;
                return false;
        }
        // Each handled event that reaches here triggers an immediate fade pass; the multi-touch
        // early returns skip it.
        scheduleFade();
        return true;
    }

    /**
     * Stops pending fade messages and drops the handler, segments and view. No other method may be
     * called afterwards, because the handler and view are null.
     */
    public void release() {
        fadeHandler.removeMessages(0);
        fadeHandler = null;
        if (segments != null) {
            segments.clear();
            segments = null;
        }
        view = null;
    }

    /**
     * One straight piece of the stroke, from its start point to its end point, with its own paint
     * and a filled outline path whose width shrinks with alpha.
     */
    private class DoodleSegment {
        /*
         * 对应于下面的四个顶点
         * 0- - - - - - - - N1 - - - - - - - 1 --- > 顶端
         *
         *
         * 3- - - - - - - - N2 - - - - - - - 2 --- > 底端
         */
        private PointF[] corners = new PointF[4];
        private Paint paint;
        private Path path;
        private float maxWidth = 0.0f;
        private int alpha = 255;
        private float startX = -1.0f;
        private float startY = -1.0f;
        private float endX = -1.0f;
        private float endY = -1.0f;
        private float width = 0.0f;

        public DoodleSegment(float maxWidth) {
            paint = new Paint();
            paint.setColor(-1143219237);
            paint.setAntiAlias(true);
            // Stroke width 0 with FILL_AND_STROKE leaves the filled outline alone to set the
            // visible thickness.
            paint.setStrokeWidth(0.0f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            path = new Path();
            this.maxWidth = maxWidth;
            width = maxWidth;
            for (int i = 0; i < corners.length; i++) {
                corners[i] = new PointF();
            }
        }

        /**
         * Logs and returns null for any index outside 0 to 3.
         */
        public PointF getCorner(int posIndex) {
            if (posIndex >= 0) {
                if (posIndex <= corners.length - 1) {
                    return corners[posIndex];
                }
            }
            // 出现该异常 意味着传入的index 超出当前绘画点位置的索引 （deubg）
            Logger.error("DisappearDoodleView", "getPoint error , index out of bound ,the posIndex is " + posIndex);
            return null;
        }

        /**
         * Width follows alpha linearly. Example: alpha 255 gives maxWidth; alpha 128 gives about
         * 0.502 of it.
         */
        public void setAlpha(int newAlpha) {
            alpha = newAlpha;
            paint.setAlpha(alpha);
            width = (((float) alpha) * maxWidth) / 255.0f;
        }

        public int getAlpha() {
            return alpha;
        }

        /**
         * Shifts both endpoints by half the width along the unit normal (y, -x) of the direction
         * vector. Example: start (0,0), end (10,0), width 4 gives normal (0,-1) and corners
         * (10,-2), (10,2), (0,2), (0,-2). Always returns true.
         */
        public boolean updateCorners() {
            float halfWidth = width / 2.0f;
            PointF tmpVec = new PointF(endX - startX, endY - startY);
            float len = tmpVec.length();
            tmpVec.x /= len;
            tmpVec.y /= len;
            PointF normalVec = new PointF(tmpVec.y, -tmpVec.x);
            float dx = normalVec.x * halfWidth;
            float dy = normalVec.y * halfWidth;
            //上下两个端点沿法线方向平移半个宽度，作为宽度的两端
            corners[0] = new PointF(endX + dx, endY + dy);
            corners[1] = new PointF(endX - dx, endY - dy);
            corners[2] = new PointF(startX - dx, startY - dy);
            corners[3] = new PointF(startX + dx, startY + dy);
            return true;
        }

        /**
         * Starts at endCorner and runs a cubic curve with this segment's corners 2 and 3 as
         * control points to startCorner, then closes the shape.
         */
        public void drawCurve(PointF startCorner, PointF endCorner) {
            path.reset();
            path.moveTo(endCorner.x, endCorner.y);
            path.cubicTo(getCorner(2).x, getCorner(2).y, getCorner(3).x, getCorner(3).y, startCorner.x, startCorner.y);
            path.close();
        }

        /**
         * Closed quadrilateral through corners 0, 1, 2 and 3 in order.
         */
        public void drawQuad() {
            path.reset();
            path.moveTo(getCorner(0).x, getCorner(0).y);
            path.lineTo(getCorner(1).x, getCorner(1).y);
            path.lineTo(getCorner(2).x, getCorner(2).y);
            path.lineTo(getCorner(3).x, getCorner(3).y);
            path.close();
        }

        /**
         * Closed shape from the given startCorner to endCorner, then through this segment's
         * corners 2 and 3.
         */
        public void drawLine(PointF startCorner, PointF endCorner) {
            path.reset();
            path.moveTo(startCorner.x, startCorner.y);
            path.lineTo(endCorner.x, endCorner.y);
            path.lineTo(getCorner(2).x, getCorner(2).y);
            path.lineTo(getCorner(3).x, getCorner(3).y);
            path.close();
        }
    }
}
