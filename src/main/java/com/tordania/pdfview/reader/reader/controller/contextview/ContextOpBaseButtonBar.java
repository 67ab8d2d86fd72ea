/*
 * Horizontal strip of context buttons inside a scroll view. The scroll view is inflated in the
 * constructor and attached once buttons are supplied, either as a list through setList, which puts
 * 1-pixel dividers between items, or as one view through setContentView. applyMaxWidth caps the
 * scroll view's width so that extra buttons scroll. canScrollForward and canScrollBack scroll by
 * 90% of the bar width and report whether an edge was reached, and hideLeadingHiddenButtons shifts
 * visibility after resizes. The nested classes are the item views, sharing sizes, night-mode
 * styling, a faded look when disabled, and stylus tagging.
 */
package com.tordania.pdfview.reader.reader.controller.contextview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.common.bean.EditScrollView;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ContextOpBaseButtonBar extends LinearLayout {
    /**
     * Cap for the scroll view's width, set to 80% of the shorter screen side; for example, a
     * 1080×1920 display gives 864 px.
     */
    public int maxWidth;
    public EditScrollView scrollView;
    public LinearLayout buttonLayout;
    private View contentContainer;
    private List<View> items = new ArrayList<View>();
    private boolean nightMode;
    /**
     * Width taken off the display width before capping in applyMaxWidth; it starts at 0, and
     * setSpace also stores 0.
     */
    private int space = 0;

    public ContextOpBaseButtonBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Using the shorter side keeps the cap the same in portrait and landscape.
        maxWidth = screenWidth > screenHeight ? (int) (screenHeight * 0.80f)
                : (int) (screenWidth * 0.80f);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; it joins this bar only in setContentView or setList, after
        // the buttons have been placed in it.
        contentContainer = inflater.inflate(R.layout.pdf_op_base_buttonbar, null);
        scrollView = (EditScrollView) contentContainer.findViewById(R.id.base_buttonbar_scrollView);
        buttonLayout = (LinearLayout) contentContainer.findViewById(R.id.base_buttonbar_layout);
        scrollView.setHorizontalFadingEdgeEnabled(true);
    }

    /**
     * Re-applies the width cap right after each added view, since the new child may push the
     * content past maxWidth.
     */
    private void addButton(View whichView) {
        buttonLayout.addView(whichView);
        applyMaxWidth(space);
    }

    /**
     * Adds the items in order with a divider before every item but the first, so three items
     * become item, line, item, line, item. The divider color is read from nightMode at this
     * moment, so setNightMode must be called before setList to change it.
     */
    private void layoutButtons() {
        // This local margin is the divider's top and bottom inset and is unrelated to the field of
        // the same name.
        int space = getContext().getResources().getDimensionPixelSize(R.dimen.public_context_bar_line_margin_v);
        int color = nightMode ? ContextCompat.getColor(getContext(), R.color.phone_public_context_bar_line_nightmode_color) : ContextCompat.getColor(getContext(), R.color.phone_public_context_bar_line_color);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (i > 0 && i <= size - 1) {
                View line = new ImageView(getContext());
                line.setBackgroundColor(color);
                LayoutParams lineParams = new LinearLayout.LayoutParams(1,
                        LayoutParams.MATCH_PARENT);
                lineParams.width = 1;
                lineParams.setMargins(0, space, 0, space);
                lineParams.gravity = Gravity.CENTER;
                line.setLayoutParams(lineParams);
                buttonLayout.addView(line);
            }
            buttonLayout.addView(items.get(i));
        }
        refreshWidth();
    }

    public boolean refreshWidth() {
        return applyMaxWidth(space);
    }

    /**
     * Starts a smooth scroll to the right by 90% of this bar's width. It returns true when that
     * step reaches the end of the content, judged from the scroll position read just after the
     * request plus the step. For example, a bar width of 500 gives dx 450; with scrollX 0,
     * viewport 400 and range 800, 0 + 450 + 400 = 850 ≥ 800, so the result is true.
     */
    public boolean canScrollForward() {
        //只判断是否可以向左滑动
        int dx = (int) (getWidth() * 0.9f);
        scrollView.smoothScrollBy(dx, 0);
        if ((scrollView.getScrollX() + dx + scrollView.getWidth()) >= scrollView.computeHorizontalScrollRange()) {
            //可以滑动到最右侧位置
            return true;
        }
        return false;
    }

    /**
     * Left-hand mirror of canScrollForward: scrolls by −90% of the bar width and returns true when
     * scrollX plus that step is at or below 0; for example, scrollX 300 with dx −450 gives −150.
     */
    public boolean canScrollBack() {
        int dx = -(int) (getWidth() * 0.9f);
        scrollView.smoothScrollBy(dx, 0);
        if ((scrollView.getScrollX() + dx) <= 0) {
            //可以滑动到最左侧位置
            return true;
        }
        return false;
    }

    protected Drawable getItemSpliterDrawable() {
        return new ColorDrawable(0xffc1b992);
    }

    /**
     * Counts Button and ImageButton children that are not GONE; dividers are skipped, and
     * INVISIBLE buttons still count.
     */
    public int getVisibleButtonCount() {
        int n = 0;
        for (int i = 0; i < buttonLayout.getChildCount(); i++) {
            if (buttonLayout.getChildAt(i) instanceof ImageButton
                    || buttonLayout.getChildAt(i) instanceof Button) {
                if (buttonLayout.getChildAt(i).getVisibility() != View.GONE) {
                    n++;
                }
            }
        }
        return n;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        hideLeadingHiddenButtons();
    }

    public void setContentView(View v) {
        addButton(v);
        addView(contentContainer, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    public void setList(List<View> list) {
        items = list;
        layoutButtons();
        addView(contentContainer, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * Only stores the cap; it is used at the next applyMaxWidth or refreshWidth call.
     */
    public void setMaxWidth(int width) {
        maxWidth = width;
    }

    /**
     * Affects only the divider color chosen by a later layoutButtons; items keep the mode they
     * were built with.
     */
    public void setNightMode(boolean mode) {
        nightMode = mode;
    }

    public void setOnScrollChangeListener(EditScrollView.ScrollChangeListener listener) {
        scrollView.setOnEditScrollChangedListener(listener);
    }

    /**
     * Writes the width into the existing layout params without requesting a layout, then re-runs
     * the leading-button pass.
     */
    public void setScrollViewWidth(int width) {
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        lp.width = width;
        hideLeadingHiddenButtons();
    }

    public void setSpace(int space) {
        this.space = 0;
    }

    /**
     * Caps the scroll view at the smaller of maxWidth and the display width minus reserved, but
     * only when its content is wider than that cap, and returns whether it did. For example, with
     * a cap of 864, content measuring 1000 sets the width to 864 and returns true, while content
     * of 700 returns false and leaves the width as it was. The context must be an Activity because
     * of the cast.
     */
    public boolean applyMaxWidth(int reserved) {
        int availableWidth = DensityUtils.getDisplayWidth((Activity) getContext())
                - reserved;
        int maxWidth = this.maxWidth;
        if (maxWidth > availableWidth) {
            maxWidth = availableWidth;
        }

        //计算后判断总宽度是否大于设置的maxWidth
        int measuredWidth;
        // A spec of 0 is UNSPECIFIED, so the measured width is the full width the buttons ask for.
        scrollView.measure(0, 0);// 计算ScrollView内部child的宽度
        measuredWidth = scrollView.getMeasuredWidth();
        if (measuredWidth > maxWidth) {
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = maxWidth;
            return true;
        }

        return false;
    }

    /**
     * Finds the first VISIBLE button, hands each later button's visibility to the view just before
     * it, then sets every child before that first button to GONE. For example, with [A gone, line,
     * B visible, line, C invisible], index becomes 2, the second line takes C's INVISIBLE, and A
     * and the first line become GONE. When no button is visible, index reaches the child count and
     * every child is set GONE.
     */
    public void hideLeadingHiddenButtons() {
        if (buttonLayout.getChildCount() == 1) {
            return;
        }
        //从左往右找到第一个可见buttoni,
        // 若i != 0,则表示索引0到索引i-1的按钮都是gone的，
        // 为了隐藏的按钮在滚动时也能呈现弹性效果在未显示的情况下不能设置gone,所以做如下改变
        // 将索引i的visibility设置索引i-1的visibility，再将i-1按钮set gone
        boolean flag = false;
        int index = 0;
        // index counts every child before the first visible button, dividers included.
        for (int i = 0; i < buttonLayout.getChildCount(); i++) {
            if (!flag) {
                if ((buttonLayout.getChildAt(i) instanceof ImageButton
                        || buttonLayout.getChildAt(i) instanceof Button)
                        && buttonLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    flag = true;
                }else {
                    index++;
                }
            } else {
                if (buttonLayout.getChildAt(i) instanceof ImageButton
                        || buttonLayout.getChildAt(i) instanceof Button) {
                    //前一个视图取当前按钮的visibility
                    buttonLayout.getChildAt(i-1).setVisibility(buttonLayout.getChildAt(i).getVisibility());
                }
            }
        }
        for (int i = 0; i < index; i++) {
            buttonLayout.getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Image item that, on each touch dispatch, stores under its own id whether the first pointer
     * is a stylus, then handles the event normally.
     */
    public static class PenBarItem_imgbutton extends BarItem_imgButton {
        protected PenBarItem_imgbutton(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // 标记是否为手写笔触摸
            setTag(
                    this.getId(),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS);

            return super.dispatchTouchEvent(event);
        }
    }

    public static class PenBarItem_button extends BarItem_button {
        public PenBarItem_button(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // 标记是否为手写笔触摸
            setTag(this.getId(),

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS);

            return super.dispatchTouchEvent(event);
        }
    }

    @SuppressLint("AppCompatCustomView")
    public static class BarItem_imgButton extends ImageButton {
        private final int width;
        private final int height;
        private final int backgroundRes;
        private boolean nightMode;
        /**
         * Layer alpha used by draw: 255 when enabled and 71 (about 28%) when disabled, set in
         * refreshDrawableState.
         */
        protected int alpha = 255;
        private Paint badgePaint;
        private boolean showBadge;
        private boolean tintOnNight = true;

        /**
         * Only the back key reaches the default handling; every other key is reported as unhandled
         * without calling super.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return super.onKeyDown(keyCode, event);
            }
            return false;
        }

        /**
         * Below full opacity, everything super.draw paints goes into an offscreen layer composited
         * at alpha, so the icon and background fade together.
         */
        @Override
        public void draw(Canvas canvas) {
            //处理disable情况
            if (255 != alpha) {
                canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha);
            }
            super.draw(canvas);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (showBadge) {
                drawBadge(canvas);
            }
        }

        /**
         * Draws a filled dot and a 1dp ring at the top-right corner. At density 2, the radius is 7
         * px, the right offset 10, the top 20 and the stroke 2. On a 96 px wide item this puts the
         * center at (79, 20), and the ring radius is 8, sitting just outside the dot's edge.
         */
        private void drawBadge(Canvas canvas) {
            final int iconWidth = getWidth();
            badgePaint.setAntiAlias(true);
            float hotRadius = dpToPx(getContext(), 3.5f);
            float hotRightOffset = dpToPx(getContext(), 5);
            float hotTopOffset = dpToPx(getContext(), 10);
            float hotStrokeWidth = dpToPx(getContext(), 1);

            // draw red circle
            badgePaint.setColor(0xffff6a6a);
            badgePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(iconWidth - (hotRightOffset + hotRadius), hotTopOffset, hotRadius, badgePaint);

            // draw white circle
            badgePaint.setColor(0xfff6f6f6);
            badgePaint.setStyle(Paint.Style.STROKE);
            badgePaint.setStrokeWidth(hotStrokeWidth);
            canvas.drawCircle(iconWidth - (hotRightOffset + hotRadius),
                    hotTopOffset,
                    hotRadius + (hotStrokeWidth * 0.5f),
                    badgePaint);
        }

        /**
         * Adds 0.5 before truncating to round to the nearest pixel; for example, 3.5dp at density
         * 2 gives 7.
         */
        private int dpToPx(Context context, float dp) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }

        public BarItem_imgButton(Context context) {
            this(context, false, false);
        }

        public BarItem_imgButton(Context context, boolean nightMode, boolean tintOnNight) {
            this(context, nightMode, tintOnNight, false);
        }

        /**
         * nightMode picks the background selector and, together with tintOnNight, whether the icon
         * gets a white tint. Width and height from dimensions become fixed LinearLayout params.
         */
        public BarItem_imgButton(Context context, boolean nightMode, boolean tintOnNight, boolean showBadge) {
            super(context);
            this.nightMode = nightMode;
            this.tintOnNight = tintOnNight;
            this.showBadge = showBadge;
            height = context.getResources().getDimensionPixelSize(
                    R.dimen.public_context_bar_item_height);
            width = context.getResources().getDimensionPixelSize(
                    R.dimen.public_context_bar_item_width);
            this.backgroundRes = nightMode ? R.drawable.pdf_context_op_bar_item_nightmode_selector
                    : R.drawable.pdf_context_op_bar_item_selector;
            setBackgroundResource(backgroundRes);
            //夜间模式下给图标着色
            if (nightMode && tintOnNight) {
                this.setColorFilter(ContextCompat.getColor(context, R.color.color_white));
            }

            int padding_h = context.getResources().getDimensionPixelSize(R.dimen.public_context_bar_img_item_padding_h);
            int padding_v = context.getResources().getDimensionPixelSize(R.dimen.public_context_bar_img_item_padding_v);
            setPadding(padding_h, padding_v, padding_h, padding_v);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    width, height);
            setScaleType(ScaleType.CENTER_INSIDE);
            setLayoutParams(lp);
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        public int getItemWidth() {
            return width;
        }

        /**
         * Runs on state changes such as enabling or disabling; stores the alpha for draw and
         * invalidates this view and its parent so the fade shows at once.
         */
        @Override
        public void refreshDrawableState() {
            if (isEnabled()) {
                this.alpha = 255;
            } else {
                this.alpha = 71;
            }
            super.refreshDrawableState();
            invalidate();
            if (getParent() != null) {
                ((View) getParent()).invalidate();
            }
        }
    }

    @SuppressLint("AppCompatCustomView")
    public static class BarItem_button extends Button {
        private boolean nightMode;
        private final int height;
        private final int width;
        private final int textSize;
        private final int textColor;
        private final int backgroundRes;

        public BarItem_button(Context context) {
            this(context, false);
        }

        public int getItemWidth() {
            return width;
        }

        /**
         * Same back-key-only handling as the image item.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return super.onKeyDown(keyCode, event);
            }
            return false;
        }

        /**
         * Unlike the image item, the dimension width and height are only minimums: the params wrap
         * the text horizontally and fill the parent vertically, so long labels widen the button.
         * Text color and background are fixed by nightMode here.
         */
        public BarItem_button(Context context, boolean nightMode) {
            super(context);
            this.nightMode = nightMode;
            height = context.getResources().getDimensionPixelSize(
                    R.dimen.public_context_bar_item_height);
            width = context.getResources().getDimensionPixelSize(
                    R.dimen.public_context_bar_item_width);
            textSize = context.getResources().getDimensionPixelSize(
                    R.dimen.public_context_bar_text_size);
            textColor = context.getResources().getColor(this.nightMode
                    ? R.color.phone_public_context_bar_text_nightmode_color
                    : R.color.phone_public_context_bar_text_color);
            backgroundRes = this.nightMode ? R.drawable.pdf_context_op_bar_item_nightmode_selector
                    : R.drawable.pdf_context_op_bar_item_selector;
            setTextColor(textColor);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setBackgroundResource(backgroundRes);
            int padding_h = context.getResources().getDimensionPixelSize(R.dimen.public_context_bar_item_padding_h);
            int padding_v = context.getResources().getDimensionPixelSize(R.dimen.public_context_bar_item_padding_v);
            setPadding(padding_h, padding_v, padding_h, padding_v);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            setMinWidth(width);
            setMinHeight(height);
            setLayoutParams(lp);
        }
    }
}
