/*
 * Draws a shape's preview bitmap, fitted into the view by CropViewport, and while cropping is on,
 * dims the image outside a four-cornered crop area, outlines it and draws round handles at its
 * corners and edge midpoints. Shape coordinates are turned into screen coordinates by mapX and
 * mapY, so the viewport must be refitted whenever the view size or shape changes; onSizeChanged
 * and setData both do this. While cropping is on, touches go to CropTouchController, which reports
 * an active point while one is held. During that time frames are drawn into a cached bitmap so the
 * controller's loupe can read the finished picture. Outline and handles are blue when the shape is
 * a quadrangle, orange otherwise.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.CropTouchController;
import com.tordania.pdfview.picture.data.CropPoint;
import com.tordania.pdfview.picture.data.CropShape;
import com.tordania.pdfview.picture.widgets.CropViewport;

/**********************
 * 放大镜
 * 形状边界，边界上的点
 */
public class ImageCropView extends AppCompatImageView {

  /**
   * Both values are handed to CropViewport.fitPreview whenever the viewport is refitted.
   */
  public float cornerGap;
  public float cornerLength;

  Canvas maskCanvas;
  private boolean animating = false;

  private float animScale;
  private float circularRadius;
  private float strokeWidth;

  private CropTouchController touchHandler;
  // 图片区域
  private CropViewport viewportService;
  private CropShape shape;
  private Paint drawPaint = new Paint();
  private Paint maskPaint = new Paint();
  // 缓存裁剪框
  private Path maskPath = new Path();
  // 缓存画布
  private Bitmap cacheBitmap = null;
  private boolean cropEnabled = false;
  private float touchX, touchY;
  private boolean moveStarted = false;

  public ImageCropView(Context context) {
    super(context);
    initView(context);
  }

  public ImageCropView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ImageCropView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    float density = context.getResources().getDisplayMetrics().density;

    this.strokeWidth = (2f * density);      // 2dp边界线宽度

    this.circularRadius = (9f * density);        // 9dp边界点的半径
    // At density 3 the radius is 27px, so the gap is 27 * 2 + 18 = 72px.
    this.cornerGap = (circularRadius * 2f + (6f * density));

    // At density 3 this is 14 * 3 * 2 = 84px, twice the 14dp noted beside it.
    this.cornerLength = (14f * density * 2f);   // 14dp
    // 重置裁剪控制器
    this.viewportService = new CropViewport();
    // The controller receives four handle radii, 36dp, as its touch distance.
    this.touchHandler = new CropTouchController(this, circularRadius * 4f);

    initPaints();
  }

  private void initPaints() {
    maskPaint.setColor(Color.TRANSPARENT);
    maskPaint.setAlpha(100);
    maskPaint.setStyle(Paint.Style.FILL);
  }

  public CropShape getCropData() {
    return shape;
  }

  public CropViewport getViewport() {
    return viewportService;
  }

  public float getCircularRadius() {
    return circularRadius;
  }

  /**
   * Corners come as flattened x,y pairs in shape coordinates, not screen pixels.
   */
  public float[] getFinishPoint() {
    return shape.getBorderCornerPoints();
  }

  public CropShape getShape() {
    return shape;
  }

  public int getShapeRotation() {
    return (shape == null) ? 0 : shape.getRotation();
  }

  public float getShapeScale() {
    return this.getViewportService().getScale();
  }

  /**
   * Requires a shape with a preview bitmap; returns that bitmap's pixel size as width then height.
   */
  public int[] getSize() {
    int[] result = new int[2];
    Bitmap b = shape.getPreviewBitmap();
    result[0] = b.getWidth();
    result[1] = b.getHeight();

    return result;
  }

  public CropViewport getViewportService() {
    return viewportService;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (shape == null) {
      return;
    }

    // While a point is held the frame goes through the cached bitmap, so drawLoupe can read pixels
    // that were already drawn.
    if (this.touchHandler.getActivePoint() != null) {
      drawCached(canvas);
    } else {
      drawDirect(canvas);
    }
  }

  /**
   * 背景
   * 预览图片
   * 裁剪框
   * 裁剪点
   */
  private void drawCached(Canvas canvas) {
    canvas.save();

    // init canvas
    if (cacheBitmap == null || cacheBitmap.isRecycled()) {
      // The bitmap is made at the current view size and reused on later frames.
      cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }
    if (maskCanvas == null) {
      maskCanvas = new Canvas(cacheBitmap);
    }

    // The background is painted across the whole view first, so each frame fully covers the
    // previous one in the reused bitmap.
    drawBackground(maskCanvas, drawPaint);
    drawPreviewBitmap(maskCanvas, drawPaint);
    if (cropEnabled) {
      drawCropPath(maskCanvas);

      drawCropFrame(maskCanvas, drawPaint);
      drawHandles(maskCanvas, drawPaint);
      // The loupe comes last and gets the cache bitmap, which by now holds the image, mask, frame
      // and handles of this frame.
      this.touchHandler.drawLoupe(maskCanvas, cacheBitmap, drawPaint);
    }

    canvas.drawBitmap(cacheBitmap, 0, 0, drawPaint);
    canvas.restore();
  }

  /**
   * 背景
   * 预览图片
   * 裁剪框
   * 裁剪点
   */
  private void drawDirect(Canvas canvas) {
    canvas.save();

    drawBackground(canvas, drawPaint);
    drawPreviewBitmap(canvas, drawPaint);
    if (cropEnabled) {
      drawCropPath(canvas);

      drawCropFrame(canvas, drawPaint);
      drawHandles(canvas, drawPaint);
    }

    canvas.restore();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // The viewport is refitted to the new size so the image and crop area are placed again.
    updateViewport(w, h);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    touchX = event.getX();
    touchY = event.getY();
    if (cropEnabled) {
      // The controller's result becomes this method's result, which decides whether the view keeps
      // getting the gesture.
      boolean isDown = this.touchHandler.onTouchEvent(event);
      if (!moveStarted) {
        // Once any drag is seen, moveStarted stays true until setData resets it for a new shape.
        moveStarted = this.touchHandler.isDragging();
      }

      return isDown;
    } else {
      // With cropping off, touches get the normal ImageView handling.
      return super.onTouchEvent(event);
    }
  }

  public void setAnimScale(float pAnimScale) {
    // Read only by drawHandles, which divides the handle radius by it while animating.
    this.animScale = pAnimScale;
  }

  /**
   * 设置形状预览图片
   */
  public void setData(CropShape sourceData) {
    this.shape = sourceData;
    this.moveStarted = false;

    // Before layout the width and height are 0 here; onSizeChanged refits the viewport once the
    // real size is known.
    updateViewport(getWidth(), getHeight());
    postInvalidate();
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    // The bitmap replaces the shape's preview instead of going to ImageView; with no shape set the
    // call does nothing.
    if (shape != null) {
      this.shape.setPreviewBitmap(bitmap);
      postInvalidate();
    }
  }

  public void setIsAnim(boolean isAnim) {
    this.animating = isAnim;
  }

  /**
   * 设置点拖动监听
   */
  public void setOnFingerMoveListener(FingerMoveListener fingerMoveListener) {
    if (this.touchHandler == null) {
      return;
    }

    this.touchHandler.setTouchListener(fingerMoveListener);
  }

  /**
   * 设置裁剪启动监听
   */
  public void setTouchListener(TouchListener listener) {
    if (this.touchHandler == null) {
      return;
    }

    this.touchHandler.setDragListener(listener);
  }

  public void setCropEnabled(boolean isCropEnabled) {
    this.cropEnabled = isCropEnabled;
    invalidate();
  }

  /**
   * 更新边界
   */
  private void updateViewport(int viewWidth, int viewHeight) {
    if (shape == null) {
      return;
    }

    viewportService.fitPreview(cornerGap, cornerLength, viewWidth, viewHeight, shape);
  }

  private float mapX(float x) {
    return viewportService.toScreenX(x);
  }

  /**
   * 画四角框
   */
  private void drawCropFrame(Canvas canvas, Paint paint) {
    paint.reset();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);

    // Same color rule as drawHandles, so frame and handles always match.
    if (shape.isQuadrangle()) {
      paint.setColor(0xff2291f9);
    } else {
      paint.setColor(0xfff84b16);
    }

    // Each edge is its own line lengthened 3px past both corners, so neighbouring edges overlap
    // where they meet.
    canvas.drawLine(mapX(shape.getpLB().x), mapY(shape.getpLB().y) + 3f, mapX(shape.getpLT().x), mapY(shape.getpLT().y) - 3f, paint);
    canvas.drawLine(mapX(shape.getpRB().x), mapY(shape.getpRB().y) + 3f, mapX(shape.getpRT().x), mapY(shape.getpRT().y) - 3f, paint);

    canvas.drawLine(mapX(shape.getpLB().x) - 3f, mapY(shape.getpLB().y), mapX(shape.getpRB().x) + 3f, mapY(shape.getpRB().y), paint);
    canvas.drawLine(mapX(shape.getpLT().x) - 3f, mapY(shape.getpLT().y), mapX(shape.getpRT().x) + 3f, mapY(shape.getpRT().y), paint);
  }

  /**
   * 绘制边界点
   */
  private void drawHandles(Canvas canvas, Paint paint) {
    paint.reset();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);

    if (shape.isQuadrangle()) {
      paint.setColor(0xff2291f9);
    } else {
      paint.setColor(0xfff84b16);
    }

    // Used only while animating; a scale of 2 draws handles at half the usual radius.
    float animRadius = circularRadius / animScale;

    CropPoint activePoint = this.touchHandler.getActivePoint();

    float[] points = shape.getBorderCornerPoints();
    for (int i = 0; i < points.length; i += 2) {
      float x = points[i];
      float y = points[i + 1];
      // The point being dragged is not drawn as a handle; it is matched by exact coordinates.
      if (activePoint != null && activePoint.x == x && activePoint.y == y) {
        continue;
      }

      canvas.drawCircle(mapX(x), mapY(y), animating ? animRadius : circularRadius, paint);
    }

    // Edge midpoints get handles of the same size and color as the corners.
    float[] centerPoints = shape.getBorderCenterPoints();
    for (int i = 0; i < centerPoints.length; i += 2) {
      float x = centerPoints[i];
      float y = centerPoints[i + 1];

      if (activePoint != null && activePoint.x == x && activePoint.y == y) {
        continue;
      }

      canvas.drawCircle(mapX(x), mapY(y), animating ? animRadius : circularRadius, paint);
    }
  }

  private void drawCropPath(Canvas canvas) {
    maskPath.reset();

    // The path holds the image bounds and the crop area; with EVEN_ODD filling, only the region
    // inside the bounds but outside the crop area is painted with maskPaint.
    RectF bounds = viewportService.getBitmapRect();

    maskPath.moveTo(bounds.left, bounds.top);
    maskPath.lineTo(bounds.left, bounds.bottom);
    maskPath.lineTo(bounds.right, bounds.bottom);
    maskPath.lineTo(bounds.right, bounds.top);
    maskPath.lineTo(bounds.left, bounds.top);

    // moveTo starts a second subpath, so the crop area is a separate closed shape inside the
    // bounds rectangle.
    maskPath.moveTo(mapX(shape.getpLT().x), mapY(shape.getpLT().y));
    maskPath.lineTo(mapX(shape.getpLB().x), mapY(shape.getpLB().y)); // left bottom
    maskPath.lineTo(mapX(shape.getpRB().x), mapY(shape.getpRB().y)); // right bottom
    maskPath.lineTo(mapX(shape.getpRT().x), mapY(shape.getpRT().y)); // right top
    maskPath.lineTo(mapX(shape.getpLT().x), mapY(shape.getpLT().y)); // left top
    maskPath.close();

    maskPath.setFillType(Path.FillType.EVEN_ODD);
    canvas.drawPath(maskPath, maskPaint);
  }

  private float mapY(float y) {
    return viewportService.toScreenY(y);
  }

  /**
   * 绘制预览图片
   */
  private void drawPreviewBitmap(Canvas canvas, Paint paint) {
    paint.reset();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);

    RectF bounds = viewportService.getBitmapRect();
    // A null source rectangle draws the whole bitmap scaled into the viewport's bitmap rectangle.
    canvas.drawBitmap(shape.getPreviewBitmap(), null, bounds, paint);
  }

  private void drawBackground(Canvas canvas, Paint paint) {
    paint.reset();
    paint.setColor(getResources().getColor(R.color.pdf_picture_edit_default_bg));
    paint.setStyle(Paint.Style.FILL);

    // The rectangle uses the view's own coordinates, so it fills this canvas wherever the view sits
    // in its parent.
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
  }

  public interface FingerMoveListener {
    /**
     * Receives the moving crop point with the raw touch event; set on the controller through
     * setOnFingerMoveListener.
     */
    void onFingerMove(CropPoint point, MotionEvent event);
  }

  public interface TouchListener {
    /**
     * Set on the controller as its drag listener through setTouchListener; onTouchEnd reports
     * whether the shape changed.
     */
    void onTouchStart();

    void onTouchEnd(boolean changed);
  }
}
