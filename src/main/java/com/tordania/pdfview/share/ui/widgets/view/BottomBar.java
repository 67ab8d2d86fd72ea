/*
 * Draws a row of equal-width tabs, each an icon above a title, on a single View, and switches
 * fragments in the host activity when a tab is tapped. layoutTabs runs on every layout and fills
 * tabRects, textXs and textY, which onDraw reads. It expects the title, bitmap and rect lists to
 * hold tabCount entries. A tap counts only when the finger goes down and up over the same tab;
 * that tab is then switched to through switchFragment and the bar is redrawn with the new selected
 * index.
 */
package com.tordania.pdfview.share.ui.widgets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends View {
    /**
     * These per-tab lists run in parallel: index i in each list refers to the same tab.
     */
    private List<Class> tabClasses = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> tabIconIds = new ArrayList<>();
    private List<Integer> tabSelectedIconIds = new ArrayList<>();

    private Context context;
    private List<Fragment> fragments = new ArrayList<>();

    private Paint textPaint = new Paint();
    private List<Bitmap> normalBitmaps = new ArrayList<>();
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    private List<Rect> tabRects = new ArrayList<>();

    private int normalColor = Color.parseColor("#9B9B9B");
    private int selectedColor = Color.parseColor("#EB5744");
    private int textSize = 12;
    private int iconWidth = 20;
    private int iconHeight = 20;
    private int gap = 3;
    /**
     * The tab drawn with its selected icon and color; it is 0 by default.
     */
    private int selectedIndex;

    private int tabWidth;
    private int textY;
    private List<Integer> textXs = new ArrayList<>();
    private Fragment currentFragment;
    private int containerId;

    /**
     * While this is 0, layout and drawing do nothing, tabWidth stays 0 and touches are not
     * consumed.
     */
    private int tabCount;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

  private   void layoutTabs() {
        if (tabCount == 0) return;             // Not initialized

        // For a 1080px-wide bar with 4 tabs, tabWidth = 270.
        tabWidth = getWidth() / tabCount;             // Width per tab
        int h = getHeight();                          // Height

        int iconWidth = dpToPx(this.iconWidth);
        int iconHeight = dpToPx(this.iconHeight);
        int gap = dpToPx(this.gap / 2.0f);            //The middle vertical gap between pictures and words
        int textSize = dpToPx(this.textSize);

        textPaint.setTextSize(textSize);
        Rect textBounds = new Rect();
        // The title height comes from the first title only and is used for the vertical layout of
        // every tab.
        textPaint.getTextBounds(tabTitles.get(0), 0, tabTitles.get(0).length(), textBounds);

        //Calculate the top margin, the icon is displayed on top, and the Y-axis coordinates of that text
        int marginTop = (h - iconHeight - gap - textBounds.height()) / 2;
        // At density 3 with h = 150, a 60px icon, a 5px gap and a 27px title height: marginTop =
        // (150 - 60 - 5 - 27) / 2 = 29, so the baseline sits at y = 121.
        textY = h - marginTop; //Text baseline

        //The leftmost part of the icon relative to the offset
        int leftMargin = (tabWidth - iconWidth) / 2;
        // Rects are updated in place, so tabRects must already hold tabCount entries; with
        // tabWidth 270 and a 60px icon, leftMargin is 105.
        for (int i = 0; i < tabCount; i++) {
            int left = tabWidth * i + leftMargin;
            Rect rect = tabRects.get(i);
            rect.left = left;
            rect.top = marginTop;
            rect.right = left + iconWidth;
            rect.bottom = marginTop + iconHeight;
        }

        //Calculate the start point of each word X coordinate
        textXs.clear();
        for (int i = 0; i < tabCount; i++) {
            String title = tabTitles.get(i);
            textPaint.getTextBounds(title, 0, title.length(), textBounds);
            // Centers each title within its own tab slot.
            textXs.add((tabWidth - textBounds.width()) / 2 + tabWidth * i);
        }
    }

    //Tab index at the given x coordinate
    private int tabIndexAt(int x) {
        // Integer division maps x to a slot, e.g. x = 600 with tabWidth 270 gives tab 2.
        return x / tabWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) return;

        // The same paint draws the icons without anti-aliasing and the titles with it, so the flag
        // is switched between the two loops.
        textPaint.setAntiAlias(false);

        //Draw icons
        for (int i = 0; i < tabCount; i++) {
            // A null source rect scales the whole bitmap into the icon rect.
            canvas.drawBitmap(i == selectedIndex ? selectedBitmaps.get(i) : normalBitmaps.get(i), null, tabRects.get(i), textPaint);
        }
        textPaint.setAntiAlias(true);

        //Draw titles
        for (int i = 0; i < tabCount; i++) {
            String title = tabTitles.get(i);
            if (i == selectedIndex) {
                textPaint.setColor(selectedColor);
            } else {
                textPaint.setColor(normalColor);
            }
            canvas.drawText(title, textXs.get(i), textY, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutTabs();
    }

    /**
     * The tab under the last ACTION_DOWN, or -1 after an ACTION_UP that went through the switch
     * check.
     */
    int pressedIndex = -1;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tabWidth == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // An up event above the bar leaves pressedIndex unchanged and switches nothing.
                if (event.getY() < 0) break;
                // Down and up must land in the same tab; sliding to another tab cancels the tap.
                if (pressedIndex == tabIndexAt((int) event.getX())) {
                    switchFragment(pressedIndex);
                    selectedIndex = pressedIndex;
                    invalidate();
                }
                pressedIndex = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                pressedIndex = tabIndexAt((int) event.getX());
                break;
        }
        // Returning true claims the gesture, so the up event is delivered after the down event.
        return true;
    }

    private int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

  /**
   * The context must be an AppCompatActivity, since the fragment manager comes from that cast. The
   * previous fragment is hidden rather than removed, so its state is kept. The target is shown if
   * it is already added, and otherwise added to containerId.
   */
  protected  void switchFragment(int index) {
        Fragment to = fragments.get(index);

        int containerId = this.containerId;

        if (to == null) return;

        FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

        if (to.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
                ft.show(to);
            } else {
                ft.show(to);
            }
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
                ft.add(containerId, to);
            } else {
                ft.add(containerId, to);
            }
        }
        currentFragment = to;
        ft.commit();

    }
}
