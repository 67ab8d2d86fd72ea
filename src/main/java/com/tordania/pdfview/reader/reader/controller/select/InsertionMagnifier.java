/*
 * A View hosted in a popup that acts as a circular magnifier lens over the text selection handle.
 * updatePosition records the touch point and places the lens horizontally centred above it. showAt
 * converts that position to window coordinates and renders the magnified render view into an
 * offscreen bitmap clipped to a circle. It then shows the popup, or dismisses it when nothing can
 * be rendered. onDraw blits that bitmap and draws the handle drawable over it as a frame.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageLayout;
import com.tordania.pdfview.reader.reader.selection.highlight.ReflowSelectionLayer;
import com.tordania.pdfview.reader.reader.selection.highlight.SelectionHighlighter;
import com.tordania.pdfview.reader.reader.selection.highlight.TextSelectionLayer;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.common.bean.PopupHelper;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;
import editors.ads.reader.log.Preconditions;

public class InsertionMagnifier extends View {

    private PopupHelper popup;
    private PDFRenderView_Logic renderView;
    /**
     * Reused array for getLocationInWindow, so showAt allocates nothing per move.
     */
    final int[] location = new int[2];

    private Paint paint;
    /**
     * buffer holds the lens image and is the same object as bitmap, which getBuffer creates once
     * at the handle's size.
     */
    private Bitmap buffer, bitmap;

    private Drawable handle;
    private Rect bounds = new Rect();
    private int touchX, touchY;
    /**
     * halfWidth is half the handle width, but halfHeight holds the full handle height.
     * updatePosition therefore places the lens wholly above the touch point, and drawContent
     * centres the touch point at halfHeight / 2.
     */
    private float halfWidth, halfHeight;
    private PointF point = new PointF();
    private Path circlePath = new Path();
    private Path selectionPath = new Path();
    private Canvas canvas;
    /**
     * Magnification factor, replaced by updateScale when the popup first appears.
     */
    private float scale = 1.2f;

    /**
     * Lens position in window coordinates, set by showAt and read by onDraw.
     */
    private int left, top;

    public InsertionMagnifier(PDFRenderView_Logic renderView) {
        super(renderView.getContext());

        this.renderView = renderView;
        setup();
    }

    private void setup() {
        // The popup is neither focusable nor touchable, so touches keep reaching the render view
        // beneath it.
        popup = new PopupHelper(renderView.getContext(), this);
        popup.setFocusable(false);
        popup.setTouchable(false);
        popup.setAnimationStyle(R.style.Animations_PopMagnifier_Reflect);

        boolean isGoogle = DensityUtils.isGoogle();

        int resId = R.drawable.pdf_text_select_handle_magnifier;
        handle = renderView.getContext().getResources().getDrawable(resId);

        int handleWidth = handle.getIntrinsicWidth();
        int handleHeight = handle.getIntrinsicHeight();
        // Lens radius in pixels is half the handle width minus 8 or 4 dp. For example, a 120 px
        // handle at density 2 with 4 dp gives 60 - 8 = 52 px, and the circle is centred in the
        // handle's box.
        float deltaRadius = (isGoogle ? 8 : 4) * DensityUtils.getDensity();
        halfWidth = handleWidth / 2.f;
        halfHeight = handleHeight;

        float radius = halfWidth - deltaRadius;
        if (isGoogle) radius += 1;

        circlePath.addCircle(handleWidth / 2.f, handleHeight / 2.f, radius,
                Path.Direction.CW);

        buffer = getBuffer(handleWidth, handleHeight);
        canvas = new Canvas(buffer);

        paint = new Paint();
        // MULTIPLY blending tints the magnified content with the background colour instead of
        // covering it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    /**
     * Returns false when there is no canvas or no usable render point. save and restore undo the
     * clip and transforms, so each call starts from an untransformed canvas.
     */
    private boolean drawContent() {
        boolean drawed = false;
        if (canvas == null) return false;

        canvas.save();
        canvas.clipPath(circlePath);

        PointF renderPoint = getRenderPoint();
        if (renderPoint != null) {
            // The page around the finger, as the render view shows it, magnified into the lens.
            canvas.drawColor(ReadingTheme.getBGFromMode(renderView.getReadBGMode()).getBackColor());
            // Maps the touch point to the lens centre: with scale 2 and render point (300,400),
            // page point (310,400) lands 20 px right of centre.
            canvas.translate(halfWidth, halfHeight / 2.f);
            canvas.scale(scale, scale);
            canvas.translate(-renderPoint.x, -renderPoint.y);
            renderView.draw(canvas);

            int readBackColor = renderView.getReadBGMode();
            // White and night backgrounds are left as drawn; other modes get their background
            // colour multiplied over the lens.
            if (readBackColor != ReadingTheme.BG_MODE_WHITE
                    && readBackColor != ReadingTheme.BG_MODE_NIGHT) {
                paint.setColor(ReadingTheme.getBGFromMode(readBackColor).getBackColor());
                canvas.drawPaint(paint);
            }

            drawed = true;
        }

        canvas.restore();
        return drawed;
    }

    /**
     * Returns the shared point field holding the touch coordinates. In paged and reflow modes it
     * returns null when the finger is on no page or on a page other than the selection's, while
     * scroll mode accepts any point. When no mode matches, the point keeps its previous
     * coordinates.
     */
    private PointF getRenderPoint() {
        PointF point = this.point;

        if (DeviceCapabilities.getInstance().isPagedMode()) {
            // 将触摸点换算为页面内的坐标
            PageLayout tlogic = (PageLayout) renderView.getBaseLogic();
            PageItem item = tlogic.findPageAt(touchX, touchY);
            if (item == null) {
                return null;
            }
            int pageIndex = renderView.getSelection().getPageIndex();
            if (pageIndex != item.pageIndex) {
                return null;
            }

            point.x = touchX;
            point.y = touchY;

        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            point.x = touchX;
            point.y = touchY;
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            PageLayoutInfo layoutInfo = ((PageLogic) renderView.getBaseLogic())
                    .getCurrentPage();
            Preconditions.checkNotNull(layoutInfo);
            if (layoutInfo == null) {
                return null;
            }

            int pageIndex = renderView.getSelection().getPageIndex();
            if (pageIndex != layoutInfo.pageIndex) {
                return null;
            }

            point.x = touchX;
            point.y = touchY;
        }

        return point;

    }

    /**
     * Creates the bitmap on the first call only; later calls return it whatever size they request.
     */
    public Bitmap getBuffer(int width, int height) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        return bitmap;
    }

    /**
     * 返回当前是否显示Popup
     * 
     * @return true:当前显示 false:未显示
     */
    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Lens first, then the handle drawable over it at its intrinsic size, both at the window
        // position set by showAt.
        canvas.drawBitmap(buffer, left, top, null);

        handle.setBounds(left, top, left
                + handle.getIntrinsicWidth(), top
                + handle.getIntrinsicHeight());
        handle.draw(canvas);
    }

    /**
     * x and y are relative to the render view, and adding its window location gives window
     * coordinates for the popup. When drawContent cannot render, the magnifier is dismissed rather
     * than showing old content.
     */
    private void showAt(int x, int y, boolean at_end) {
        left = x;
        top = y;

        int location[] = this.location;
        renderView.getLocationInWindow(location);
        left += location[0];
        top += location[1];

        if (drawContent()) {
            showPopup(at_end);
            invalidate();
        } else {
            dismiss();
        }
    }

    /**
     * 关闭放大镜
     */
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Scale is chosen only when the popup first appears, from the end bound's height if at_end and
     * otherwise the start bound's; while the popup stays open the scale does not change.
     */
    private void showPopup(boolean at_end) {
        if (popup.isShowing())
            return;

        popup.show(OverlayManager.getInstance().getOverlay()
                .getActivity().getWindow());
        RectF bounds;
        if (at_end)
            bounds = renderView.getSelection().getEndBounds();
        else
            bounds = renderView.getSelection().getStartBounds();
        if (bounds != null) {
            updateScale(bounds.height());
        }
    }

    /**
     * 刷新放大镜倍数
     */
    private void updateScale(float iRectangleHeight) {
        // 单位dp
        float inHeight = iRectangleHeight / DensityUtils.getDensity();
        // Bands by text height in dp: up to 10 gives 3x, up to 20 gives 2x, up to 30 gives 1.5x,
        // up to 40 gives 1.2x, and above 40 gives 1x; zero or negative heights keep the current
        // scale. For example, 36 px at density 2 is 18 dp, so the scale is 2x.
        if (inHeight > 0) {
            if (inHeight <= 10) {
                this.scale = 3.0f;
            } else if (inHeight > 10 && inHeight <= 20) {
                this.scale = 2.0f;
            } else if (inHeight > 20 && inHeight <= 30) {
                this.scale = 1.5f;
            } else if (inHeight > 30 && inHeight <= 40) {
                this.scale = 1.2f;
            } else if (inHeight > 40) {
                this.scale = 1.0f;
            }

        }
    }

    /**
     * @param x 渲染图像X
     * @param y 渲染图像Y
     */
    public void updatePosition(int x, int y, boolean end_pending) {
        // Example: touch (200,500) with a 120 x 150 handle gives bounds (140,350,260,500), with
        // the lens centred horizontally above the finger.
        touchX = x;
        touchY = y;
        int width = handle.getIntrinsicWidth();
        int height = handle.getIntrinsicHeight();
        bounds.left = (int) (x - halfWidth);
        bounds.top = (int) (y - halfHeight);
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;

        showAt(bounds.left, bounds.top, end_pending);
    }
}
