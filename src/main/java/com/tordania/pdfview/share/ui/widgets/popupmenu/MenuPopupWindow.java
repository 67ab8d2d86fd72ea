/*
 * Builds a floating menu as a PopupWindow with one tappable text row per string label.
 * ListPopupMenu collects the activity (held weakly), anchor view, labels, colors and click
 * callback, and build() passes them to the private constructor. The constructor sets touch
 * behaviour and dp-based sizes, then calls buildContent. buildContent inflates the layout, adds a
 * row per label, measures the result without limits and sizes the window from that. Tapping a row
 * dismisses the popup and hands the row's label to the MenuItemCallback.
 */
package com.tordania.pdfview.share.ui.widgets.popupmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuPopupWindow extends PopupWindow {
    private Activity activity;
    private MenuItemCallback listener;
    private List<String> items;
    private Point screenSize;

    private int contentWidth;
    private int contentHeight;
    private int minWidth;
    private final int horizontalPadding;

    private int gravity;
    private int backgroundColor;
    private int textColor;
    private int itemBackground;
    private View anchorView;

    private MenuPopupWindow(Activity activity, View anchorView, List<String> items, MenuItemCallback listener, int gravity, int backgroundColor, int itemBackground, int textColor) {
        super(activity);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background is set together with outside-touchable so a tap outside the popup
        // can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        this.listener = listener;
        this.activity = activity;
        this.anchorView = anchorView;
        this.items = items;
        this.gravity = gravity;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.itemBackground = itemBackground;

        // buildContent reads minWidth for every row, so it has to be set before the call at the
        // end of this constructor.
        this.minWidth = DensityUtils.dpToPx(activity, 160);
        this.horizontalPadding = DensityUtils.dpToPx(activity, 10);
        this.screenSize = DensityUtils.getScreenSize(activity);
        buildContent();
    }


    @SuppressLint("ResourceAsColor")
    private void buildContent() {
        ViewGroup menuRoot = (ViewGroup) View.inflate(activity, R.layout.menu_float_pop_layout, null);
        LinearLayout contentLayout = (LinearLayout) menuRoot.findViewById(R.id.content_layout);

        // x is 1dp in pixels, so rows get 18dp left and 6dp right padding; if dpToPx gives 3 for
        // 1dp, that is 54px and 18px.
        int x = DensityUtils.dpToPx(activity, 1);
        int paddingLeft = x * 18;
        int paddingRight = x * 6;
        for (int i = 0; i < items.size(); i++) {
            TextView tView = new TextView(activity);
            tView.setClickable(true);
            tView.setMinWidth(minWidth);
            tView.setHeight(DensityUtils.dpToPx(activity, 48));
            tView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tView.setPadding(paddingLeft, 0, paddingRight, 0);
            tView.setTextSize(15);

            applyItemBackground(tView);
            tView.setTextColor(textColor);
            tView.setText(items.get(i));
            if (listener != null) {
                // The label is captured per row, so the callback tells rows apart only by text;
                // two rows with the same label report the same string.
                tView.setOnClickListener(new ItemClickListener(items.get(i)));
            }
            contentLayout.addView(tView);
        }

        // Measured with no size limit so the window takes the content's natural size: rows are at
        // least 160dp wide and exactly 48dp tall, plus whatever the inflated layout adds.
        menuRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentWidth = menuRoot.getMeasuredWidth();
        contentHeight = menuRoot.getMeasuredHeight();

        int radius = DensityUtils.dpToPx(activity, 4);
        DensityUtils.setRoundedBackground(contentLayout, backgroundColor, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        setContentView(menuRoot);

        //set widht and height
        setWidth(contentWidth);
        // Height is capped at screen height minus twice the status bar height. For example, 1920px
        // with a 72px status bar gives 1776px, so 40 rows of 144px (48dp at three pixels per dp),
        // 5760px in all, are cut to 1776px.
        int maxHeight = activity.getResources().getDisplayMetrics().heightPixels - DensityUtils.getStatusBarHeight(activity) * 2;
        if (contentHeight > maxHeight) {
            setHeight(maxHeight);
        } else {
            setHeight(contentHeight);
        }
    }

    private void applyItemBackground(TextView tView) {
        // Integer.MIN_VALUE is the builder's "not set" value, so only an explicitly given drawable
        // resource replaces the default touch_bg_rectangle.
        if (itemBackground != Integer.MIN_VALUE) {
            tView.setBackground(ContextCompat.getDrawable(activity, itemBackground));
        } else {
            tView.setBackground(ContextCompat.getDrawable(activity, R.drawable.touch_bg_rectangle));
        }
    }

    class ItemClickListener implements View.OnClickListener {
        private String text;

        public ItemClickListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes before the callback, so the popup is already closed when onItemClick
            // runs.
            dismiss();
            if (listener != null) {
                listener.onItemClick(v, text);
            }
        }
    }

    public static class ListPopupMenu {
        private WeakReference<Activity> activityRef;
        private MenuItemCallback listener;
        private List<String> items;
        private View anchorView;

        /**
         * Defaults used when the matching setter is not called; Integer.MIN_VALUE for
         * itemBackground means no custom row background.
         */
        private int gravity = 2;
        private int itemBackground = Integer.MIN_VALUE;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;


        /**
         * Held through a WeakReference, so build() passes null if the activity has been collected;
         * setActivity must be called before build(), since activityRef stays null otherwise.
         */
        public ListPopupMenu setActivity(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            return this;
        }

        public ListPopupMenu setItemBackground(int itemBackground) {
            this.itemBackground = itemBackground;
            return this;
        }

        public ListPopupMenu setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ListPopupMenu setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public ListPopupMenu setOnItemClickListener(MenuItemCallback listener) {
            this.listener = listener;
            return this;
        }

        public ListPopupMenu setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public ListPopupMenu setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /**
         * Fills the builder's current list in place, so a caller's list given earlier to setItems
         * is cleared and refilled. Repeated calls replace the labels rather than append to them.
         */
        public ListPopupMenu setItemsArray(String... items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            List<String> list = Arrays.asList(items);
            this.items.addAll(list);
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy, so changes made to it before build() affect
         * the menu.
         */
        public ListPopupMenu setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Returns null when no anchor view was set; otherwise items must be non-null, because
         * buildContent iterates it.
         */
        public MenuPopupWindow build() {
            if (anchorView != null) {
                return new MenuPopupWindow(
                        activityRef.get(),
                        anchorView,
                        items,
                        listener,
                        gravity,
                        backgroundColor,
                        itemBackground,
                        textColor);

            }
            return null;
        }
    }

    /**
     * Receives the tapped row view and its label.
     */
    public interface MenuItemCallback {
        void onItemClick(View v, String text);
    }
}
