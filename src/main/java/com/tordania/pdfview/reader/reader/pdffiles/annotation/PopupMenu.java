/*
 * Builds and positions a floating menu over the PDF render view, driven by a PopupMenuCallback
 * that supplies items, orientation, anchor and reactions. show asks the callback to prepare and
 * build items and turns each item into a text, image or custom view, with dividers between them.
 * It then computes a window position and opens the window. updatePosition moves the window, or
 * dismisses it when the callback refuses a position. A click forwards the view id to the callback
 * as pressed, complete and released, in that order. The showing flag makes onDismiss reach the
 * callback once per show, whether the window is closed by code or by an outside touch.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.controller.select.handle.SelectionHandle;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.StorageUtil;

import java.util.ArrayList;

public class PopupMenu implements View.OnClickListener {
    private final LayoutInflater inflater;
    private PDFRenderView renderView;
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private View arrowView;
    private LinearLayout menuContainer;
    private PopupMenuCallback callback;
    /**
     * Together with lastAvailable, this lets initPopup rebuild the window only when availability
     * changes. isMenuAvailable returns true, so after construction the window is built once.
     */
    private boolean available;
    private boolean lastAvailable;
    private int itemMinHeight;
    /**
     * Orientation of menuContainer, which decides whether dividers are vertical or horizontal
     * lines.
     */
    private int orientation = 0;
    /**
     * Content rectangle the callback fills in adjustPosition; calcPosition uses its bottom when it
     * places the menu below the content.
     */
    private Rect tempRect = new Rect();
    private int margin;
    private RectF visibleRectF = new RectF();
    /**
     * Point reused as calcPosition's result and as updatePosition's anchor; it is returned by
     * reference, so callers must read it before the next call.
     */
    private Point menuPoint = new Point();
    /**
     * Anchor the callback fills on show, in render view coordinates; showItems and
     * showWithDividers reuse it.
     */
    private Point anchorPoint = new Point();
    private MenuItems menuItems = new MenuItems();
    /**
     * True between a show and its dismissal.
     */
    private boolean showing;
    private Rect visibleRect = new Rect();
    private Runnable updateRunnable = new PopupMenuUpdateRunnable(this);

    @SuppressLint("InflateParams")
    public PopupMenu(Context context, PDFRenderView renderView) {
        this.renderView = renderView;
        this.context = context;
        margin = 0;

        inflater = LayoutInflater.from(context);

        lastAvailable = available = isMenuAvailable();

        initPopup();

        Resources resources = context.getResources();
        itemMinHeight = resources.getDimensionPixelSize(R.dimen.phone_pdf_menu_height);
        // margin is 0 while initPopup runs and 1 pixel afterward; it is the smallest left offset
        // calcPosition allows.
        margin = 1;
    }

    /**
     * Smallest window y for the menu: two pixels below the top of visibleRect, shifted into window
     * coordinates. calcPosition refreshes visibleRect only after calling this, so here visibleRect
     * holds the value from the previous call.
     */
    private int getMenuTop() {
        int top = 2 + visibleRect.top;
        int[] windowLocation = new int[2];
        renderView.getLocationInWindow(windowLocation);
        return top + windowLocation[1];
    }

    private void initPopup() {
        available = isMenuAvailable();

        // There is nothing to rebuild when availability is unchanged and a window already exists.
        if (available == lastAvailable && popupWindow != null) {
            return;
        }

        lastAvailable = available;

        contentView = inflater.inflate(R.layout.pdf_pop_menu_with_arrow, null);
        menuContainer = (LinearLayout) contentView.findViewById(R.id.pdf_popmenu_content_anchor_);
        orientation = menuContainer.getOrientation();
        arrowView = contentView.findViewById(R.id.pdf_popmenu_arrow_bottom);

        popupWindow = new PopupWindow(context);
        // A background drawable together with outside-touchable lets a touch outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener reports only while showing is still set. dismiss() clears the flag
                // first and then reports by itself, so each close reaches the callback once.
                if (showing) {
                    showing = false;
                    callback.onDismiss();
                }
            }
        });
    }

    private void showAtSelection() {
        // The callback fills anchorPoint and tempRect before calcPosition reads them; its boolean
        // result is not used here.
        callback.adjustPosition(anchorPoint, tempRect);

        Point popupPosition = calcPosition(renderView, anchorPoint.x, anchorPoint.y, callback.hasArrow(), true, tempRect);
        popupWindow.showAtLocation(renderView, Gravity.NO_GRAVITY, popupPosition.x, popupPosition.y);

        callback.onShown(this);
    }

    /**
     * Switching to a different callback first dismisses the current menu, so the old callback gets
     * its onDismiss. A vertical menu is set to wrap its content in both directions. menuContainer
     * already exists because the constructor ran initPopup.
     */
    public void setCallback(PopupMenuCallback callback) {
        if (callback != this.callback) {
            dismiss();
        }
        this.callback = callback;
        orientation = this.callback.getOrientation();
        menuContainer.setOrientation(orientation);

        if (orientation == LinearLayout.VERTICAL) {
            menuContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            menuContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public PopupMenuCallback getCallback() {
        return callback;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Dismisses the menu, lets the callback release its references, then drops the window and the
     * render view.
     */
    public void destroy() {
        dismiss();

        if (callback != null) {
            callback.onDestroy();
        }
        callback = null;
        popupWindow = null;
        renderView = null;
    }

    /**
     * Does nothing without a callback or while already showing. Items are rebuilt on every show;
     * when the callback adds none, no window opens and showing stays false.
     */
    public void show() {
        if (callback == null) {
            return;
        }

        if (isShowing()) {
            return;
        }

        initPopup();
        callback.onPrepare(this);

        menuItems.clear();
        menuContainer.removeAllViews();

        callback.onItemsBuilt(menuItems);
        if (menuItems.isEmpty()) {
            return;
        }

        showing = true;

        addItems(menuItems);
        showAtSelection();
    }

    /**
     * The callback supplies a new anchor; a false answer dismisses the menu instead of moving it.
     */
    public void updatePosition() {
        if (callback == null) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        if (callback.adjustPosition(menuPoint, tempRect)) {
            moveTo(menuPoint.x, menuPoint.y, callback.hasArrow());
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each item view carries its item id, so the callback learns which item was tapped.
        int id = v.getId();
        callback.onItemPressed(id);
        callback.onItemComplete();
        callback.onItemReleased(id);
    }

    /**
     * Picks the view kind for each item in this order: text, then an image with a nonzero resource
     * id, then a custom view. Dividers go only between items, so three items get two dividers.
     */
    private void appendItems(MenuItems menuItems, boolean displayDividers) {
        int itemCount = menuItems.items.size();

        for (int i = 0; i < itemCount; ++i) {
            MenuItems.MenuItem item = menuItems.items.get(i);

            if (item.text != null) {
                addTextItem(item.text, item.imageResId, item.id);
            } else if (item.imageResId != 0) {
                addImageItem(item.imageResId, item.id, item.tintColor);
            } else if (item.view != null) {
                addCustomView(item.view);
            }

            if (i < itemCount - 1) {
                addDivider(displayDividers);
            }
        }
    }

    private void addItems(MenuItems items) {
        appendItems(items, false);
    }

    /**
     * Computes the window's top-left in window coordinates from an anchor in render view
     * coordinates. The menu is centred on the anchor with its bottom on it. If that reaches minY,
     * the menu moves below the content rect plus a gap. If it would then pass the visible bottom,
     * it snaps to minY. Example: a 200 px wide menu with its anchor at x 450 gives x 350, whose
     * right edge 550 passes a 480 px screen, so x becomes 480 - 200 - 1 = 279.
     */
    private Point calcPosition(PDFRenderView renderView, int anchorX, int anchorY, boolean hasArrow, boolean remeasure, Rect contentRectOffset) {
        // The size follows the measured content unless it is narrowed below.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] screenLocation = new int[2];
        renderView.getLocationInWindow(screenLocation);
        anchorX += screenLocation[0];
        anchorY += screenLocation[1];

        arrowView.setVisibility(hasArrow ? View.VISIBLE : View.GONE);

        if (remeasure) {
            // moveTo passes false and reuses the size measured at the last show.
            contentView.measure(-2, -2);
        }

        int windowWidth = contentView.getMeasuredWidth();
        int windowHeight = contentView.getMeasuredHeight();

        int minY = getMenuTop();
        int xPos = Math.max(anchorX - windowWidth / 2, margin);
        int yPos = anchorY - windowHeight;

        // No room above the anchor: place the menu below the content rect
        if (yPos <= minY) {
            // The gap is 17 dp, or the handle height plus 25 dp when the callback has a selection
            // anchor. The content bottom is shifted by the view's window position and its scroll
            // offset.
            int gap = (int) (17.0F * DensityUtils.getDensity());

            if (callback.hasSelectionAnchor()) {
                gap = (int) (SelectionHandle.getHandleHeight(DensityUtils.getScale()) + 25.0F * DensityUtils.getDensity());
            }

            yPos = screenLocation[1] + (contentRectOffset.bottom + gap - renderView.getScrollY());

            if (yPos <= minY) {
                yPos = minY;
            }
        }

        renderView.getLocalVisibleRect(visibleRect);
        visibleRectF.set(visibleRect);
        visibleRectF.offset(screenLocation[0], screenLocation[1]);

        // A menu that would run past the visible bottom of the render view is pinned to the top
        // limit instead.
        if (yPos + windowHeight > visibleRectF.bottom) {
            yPos = minY;
        }

        // The horizontal clamp uses the full screen width, not the view width.
        int contentWidth = com.tordania.pdfview.share.util.DensityUtils.getScreenWidth(context);

        if (xPos + windowWidth > contentWidth) {
            xPos = Math.max(contentWidth - windowWidth - margin, margin);
        }

        // An explicit width is set only when the menu is narrower than the screen; a menu as wide
        // as or wider than the screen keeps WRAP_CONTENT.
        int width = Math.min(windowWidth, contentWidth);
        if (width > 0 && width != contentWidth) {
            popupWindow.setWidth(width);
        }

        menuPoint.set(xPos, yPos);

        if (hasArrow) {
            // Places the arrow under the anchor, clamped between 0 and the width minus the arrow
            // width. Example: anchor 300, x 200 and a 20 px arrow give a left margin of 90.
            int arrowOffset = Math.min(Math.max(anchorX - xPos - arrowView.getMeasuredWidth() / 2, 0), width - arrowView.getMeasuredWidth());
            ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
            arrowParams.leftMargin = arrowOffset;
            arrowView.setLayoutParams(arrowParams);
        }

        // On Android N and later the window is kept at or below the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int statusBarHeight = StorageUtil.getStatusBarHeight(context);
            if (menuPoint.y < statusBarHeight) {
                menuPoint.y = statusBarHeight;
            }
        }
        return menuPoint;
    }

    /**
     * Replaces the items in the window and opens it at the saved anchor, with inset dividers when
     * the menu is horizontal.
     */
    public void showWithDividers(MenuItems menuItems) {
        displayItems(menuItems, true);
    }

    /**
     * Does nothing unless showing, so repeated calls report onDismiss only once.
     */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        showing = false;
        popupWindow.dismiss();
        callback.onDismiss();
    }

    private void moveTo(int x, int y, boolean hasArrow) {
        // Position is recomputed without remeasuring, and update receives the width and height
        // calcPosition just set on the window.
        Point adjusted = calcPosition(renderView, x, y, hasArrow, false, tempRect);
        popupWindow.update(adjusted.x, adjusted.y, popupWindow.getWidth(), popupWindow.getHeight());
    }

    /**
     * A horizontal menu gets a 1 px wide line, with 10 dp top and bottom insets when
     * displayDividers is set. A vertical menu gets a 1 px tall line across its full width.
     */
    private void addDivider(boolean displayDividers) {
        ImageView divider = new ImageView(context);
        if (orientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            if (displayDividers) {
                int padding = (int) (10.0F * DensityUtils.getDensity());
                params.setMargins(0, padding, 0, padding);
            }
            divider.setLayoutParams(params);
        } else {
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }


        divider.setBackgroundResource(R.color.phone_home_item_divide_color);
        menuContainer.addView(divider);
    }

    private void addTextItem(String text, int imageResId, int id) {
        TextView textView = (TextView) inflater.inflate(R.layout.pdf_pop_menu_text_item, menuContainer, false);
        textView.setMinHeight(itemMinHeight);
        textView.setText(text);
        textView.setId(id);
        textView.setTag(Integer.valueOf(id));
        textView.setOnClickListener(this);
        menuContainer.addView(textView);
    }

    /**
     * A nonzero tintColor is a color resource id, resolved and applied as a color filter; zero
     * leaves the image untinted.
     */
    private void addImageItem(int imageResId, int id, int tintColor) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.pdf_pop_menu_image_item, menuContainer, false);
        imageView.setMinimumHeight(itemMinHeight);
        imageView.setImageResource(imageResId);
        if (tintColor != 0) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), tintColor));
        }
        imageView.setId(id);
        imageView.setTag(Integer.valueOf(id));
        imageView.setOnClickListener(this);
        menuContainer.addView(imageView);
    }

    /**
     * Custom views get no id and no click listener here, so onClick never forwards their taps to
     * the callback.
     */
    private void addCustomView(View customView) {
        customView.setMinimumHeight(itemMinHeight);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuContainer.addView(customView, params);
    }

    public void showItems(MenuItems menuItems) {
        displayItems(menuItems, false);
    }

    /**
     * Unlike show, this skips onPrepare and onItemsBuilt and reuses the anchor from the last show.
     */
    private void displayItems(MenuItems menuItems, boolean displayDividers) {
        menuContainer.removeAllViews();
        appendItems(menuItems, displayDividers);

        Point adjusted = calcPosition(renderView, anchorPoint.x, anchorPoint.y, callback.hasArrow(), true, tempRect);
        popupWindow.showAtLocation(renderView, Gravity.NO_GRAVITY, adjusted.x, adjusted.y);
        showing = true;
    }

    private boolean isMenuAvailable() {
        return true;
    }

    /**
     * Ordered list of item descriptions the callback fills; the list order becomes the on-screen
     * order.
     */
    public static class MenuItems {
        ArrayList<MenuItem> items = new ArrayList();

        public void addText(String text, int id) {
            items.add(new MenuItem(text, 0, id, 0));
        }

        public boolean isEmpty() {
            return items.size() == 0;
        }

        public void addImage(int resId, int id) {
            addImageWithTint(resId, id, 0);
        }

        public void addImageWithTint(int resId, int id, int tintColor) {
            items.add(new MenuItem(null, resId, id, tintColor));
        }

        public void addView(View view) {
            items.add(new MenuItem(view));
        }

        public void clear() {
            items.clear();
        }

        /**
         * Holds either text, an image resource with an optional tint, or a custom view, plus the
         * id that is reported on click.
         */
        class MenuItem {
            View view;
            String text;
            int imageResId;
            int tintColor;
            int id;

            MenuItem(String text, int imageResId, int id,
                     int tintColor) {
                this.text = text;
                this.imageResId = imageResId;
                this.id = id;
                this.tintColor = tintColor;
            }

            MenuItem(View view) {
                this.view = view;
            }
        }
    }

    /**
     * show calls onPrepare, then onItemsBuilt, then adjustPosition and onShown; a click calls
     * onItemPressed, onItemComplete and onItemReleased.
     */
    public interface PopupMenuCallback {
        void onDismiss();

        void onPrepare(PopupMenu menu);

        void onItemsBuilt(MenuItems menu);

        int getOrientation();

        void onItemPressed(int id);

        void onItemComplete();

        void onItemReleased(int id);

        void onShown(PopupMenu menu);

        boolean hasArrow();

        boolean adjustPosition(Point menuPoint, Rect contentRect);

        boolean hasSelectionAnchor();

        void onDestroy();
    }
}
