/*
 * Overlays a page-number button and an optional gesture icon on the reader, keeps the button's
 * text in step with the current page, and animates both controls in and out. The constructor
 * creates the callback objects, registers the draw-window listener and the read and theme
 * listeners, and posts a RefreshRunnable. registerListeners adds the ReaderState callbacks, and
 * dispose removes these same instances. Scroll, fling, page and render events all call
 * scheduleHide, which merges them into one delayed notifyPageChanged run. That run sends the
 * current page and page count to every registered PageSizeListener. The view registers itself
 * while its page button is visible, so onPageSize updates the button text.
 */
package com.tordania.pdfview.reader.renderattached;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.view.PageView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.navigation.listener.ReadListener;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.Locale;

public abstract class AttachedViewBase extends FrameLayout implements GestureReceiver,
        ReadListener, PageView.PageListener, PageSizeListener, ThemeManager.ThemeListener {
    /**
     * -1 means no start offset. addPageChooseButton runs the start animation only when one of the
     * two offsets is positive, and animateControls uses their negatives as translations.
     */
    private int initialOffsetX = -1;
    private int initialOffsetY = -1;
    protected RectF pageRect = new RectF();
    ImageView gestureView;
    private DrawCallback drawWindowListener;
    private Button pageIndicator;
    /**
     * Created on the first addListener call and null before that. scheduleHide and
     * notifyPageChanged treat null or empty as nothing to notify.
     */
    private ArrayList<PageSizeListener> listeners;
    /**
     * The runnables and the draw callback are kept in fields so that dispose can remove the same
     * instances that were registered.
     */
    private Runnable pageUpdateRunnable;
    private Runnable refreshRunnable;
    private Runnable applyPositionRunnable;
    private Runnable scrollSyncRunnable;
    private Runnable scrollSyncRetryRunnable;

    protected abstract void initContent();

    /**
     * Takes its starting page rectangle from the draw window's current bounds before listening for
     * its changes, so pageRect is set even before the first callback.
     */
    public AttachedViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawWindowListener = new DrawWindowRectListener(this);
        this.pageUpdateRunnable = new ModeSwitchRunnable(this);
        this.refreshRunnable = new PageRefreshRunnable(this);
        this.applyPositionRunnable = new ApplyPositionRunnable(this);
        this.scrollSyncRunnable = new ScrollSyncRunnable(this);
        this.scrollSyncRetryRunnable = new ScrollSyncRetryRunnable(this);
        this.pageRect.set(DrawWindowManager.getInstance().getBounds());
        DrawWindowManager.getInstance().addDrawListener(this.drawWindowListener);
        TaskExecutor.getInstance().post(new RefreshRunnable(this));
        this.registerReadListener();
    }

    @Override
    public void dispose() {
        this.removeCallbacks(this.refreshRunnable);
        ReaderState.getInstance().removeModeSwitchListener(this.pageUpdateRunnable);
        ReaderState.getInstance().removeApplyPositionListener(this.applyPositionRunnable);
        ReaderState.getInstance().removeScrollSyncListener(this.scrollSyncRunnable);
        ReaderState.getInstance().removeScrollSyncRetryListener(this.scrollSyncRetryRunnable);
        DrawWindowManager.getInstance().removeDrawListener(this.drawWindowListener);
        this.unregisterReadListener();
    }

    /**
     * Inflates the page button and places it at the bottom end, 12 dp from the side and 74 dp from
     * the bottom. It starts the show animation when an initial offset was set. Making it visible
     * also registers this view as a PageSizeListener.
     */
    final void addPageChooseButton() {
        this.pageIndicator = (Button)inflate(this.getContext(), R.layout.pdf_reader_page_choose_button, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dpToPx(this.getContext(), 12);
        params.bottomMargin = DensityUtils.dpToPx(this.getContext(), 74);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        this.pageIndicator.setOnClickListener(new SecondaryClickListener(this));
        this.addView(this.pageIndicator, params);
        if (this.initialOffsetX > 0 || this.initialOffsetY > 0) {
            this.animateControls(true, 0);
        }

        this.setPageIndicatorVisible(true);
    }

    private void setGestureVisible(boolean visible) {
        if (this.gestureView != null) {
            this.gestureView.setVisibility(visible ? VISIBLE : GONE);
        }

    }

    /**
     * Visibility and listener membership go together: a hidden or missing button is removed from
     * listeners, so page text updates stop until it is shown again.
     */
    private void setPageIndicatorVisible(boolean visible) {
        if (this.pageIndicator != null) {
            this.pageIndicator.setVisibility(visible ? VISIBLE : GONE);
        }

        if (visible && this.pageIndicator != null) {
            this.addListener(this);
        } else {
            this.removeListener(this);
        }

    }

    private boolean isPageIndicatorShown() {
        return this.pageIndicator != null && this.pageIndicator.getVisibility() == VISIBLE;
    }

    /**
     * Reads the current page from the render logic's read manager and the count from
     * DocumentManager. A NullPointerException anywhere in that chain or in a listener ends the
     * update silently.
     */
    final void notifyPageChanged() {
        try {
            if (this.listeners != null && this.listeners.size() > 0) {
                int currentPage = OverlayManager.getInstance().getOverlay().getRenderLogic().getReadMgr().getCurrentPage();
                int pageCount = DocumentManager.getInstance().getPageCount();
                for (PageSizeListener listener : this.listeners) {
                    listener.onPageSize(currentPage, pageCount);
                }
            }
        } catch (NullPointerException e) {}

    }

    /**
     * Without render logic, neither the read listener nor the theme listener is registered.
     */
    private void registerReadListener() {
        PDFRenderView_Logic logic = OverlayManager.getInstance().getOverlay().getRenderLogic();
        if (logic == null) {
            return;
        }

        logic.getReadMgr().addReadListener(this);
        ThemeManager.getInstance().addListener(this);
    }

    private void unregisterReadListener() {
        PDFRenderView_Logic logic = OverlayManager.getInstance().getOverlay().getRenderLogic();
        if (logic == null) {
            return;
        }

        logic.getReadMgr().removeReadListener(this);
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onScroll(float x, float y) {
        this.scheduleHide();
    }

    @Override
    public void onFling(float x, float y) {
        this.scheduleHide();
    }

    @Override
    public void onZoom(float scale, float x, float y) {
    }

    @Override
    public void onPageScrolled(int page) {
        this.scheduleHide();
    }

    @Override
    public void onPageCountChanged(int count) {
    }

    /** The draw window, and with it the view rect, changed: the page number is read again. */
    protected void onLayoutReady() {
        scheduleHide();
    }

    /**
     * The apply-position callback is always registered. The scroll-sync, mode-switch and retry
     * callbacks are added only when the gesture icon exists, and visibility is then applied from
     * the state's hidden flag.
     */
    protected void registerListeners() {
        ReaderState.getInstance().addApplyPositionListener(this.applyPositionRunnable);
        this.setControlsHidden(ReaderState.getInstance().isControlsHidden());
        if (this.gestureView != null) {
            ReaderState.getInstance().addScrollSyncListener(this.scrollSyncRunnable);
            ReaderState.getInstance().addModeSwitchListener(this.pageUpdateRunnable);
            ReaderState.getInstance().addScrollSyncRetryListener(this.scrollSyncRetryRunnable);
            this.updateViewsVisibility(ReaderState.getInstance().isControlsHidden());
        }

    }

    /**
     * Debounces page-number updates. Each call cancels the pending refresh and posts it again 10
     * ms later, so a burst of scroll events leads to one notifyPageChanged after it ends. Nothing
     * is posted while no listener is registered.
     */
    public void scheduleHide() {
        if (this.listeners != null && this.listeners.size() > 0) {
            this.removeCallbacks(this.refreshRunnable);
            this.postDelayed(this.refreshRunnable, 10L);
        }
    }

    @Override
    public void onPageSize(int page, int total) {
        // Example: page 3 of 120 shows as "3/120", with digits formatted for the default locale.
        if (this.pageIndicator != null) {
            this.pageIndicator.setText(String.format(Locale.getDefault(), "%d/%d", new Object[]{page, total}));
        }
    }

    public void setControlsHidden(boolean hidden) {
        this.setPageIndicatorVisible(!hidden);
        this.setGestureVisible(!hidden);
    }

    /**
     * The icon is created at most once, and only when SettingsDatabase.isAvailable returns true. A
     * new ImageView starts out visible, so updateGestureIcon can set its image before it is placed
     * at the bottom, 12 dp from the side and 71 dp up.
     */
    protected void addGestureView() {
        if (this.gestureView == null && SettingsDatabase.isAvailable(this.getContext())) {
            this.gestureView = new ImageView(this.getContext());
            this.updateGestureIcon();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.leftMargin = DensityUtils.dpToPx(this.getContext(), 12);
            params.bottomMargin = DensityUtils.dpToPx(this.getContext(), 71);
            this.addView(this.gestureView, params);
            this.gestureView.setOnClickListener(new AttachedViewClickListener(this));
        }
    }

    /**
     * Logs the event, then builds a jump target that depends on the device mode. Mode 2 uses a
     * page jump, mode 4 a reflow jump at offset 0, and any other mode a destination jump with
     * setMode(2). The target is built even when no render logic is available to carry out the
     * jump.
     */
    public void skipToPage(int page, PageView.PageListener listener) {
        EventLogger.logEventWithResource("reading", "reading", R.string.als_reading_skip_to);
        int layoutMode = DeviceCapabilities.getInstance().getMode();
        JumpTarget target;
        JumpTarget.PageJumpBuilder builder;
        switch(layoutMode) {
            default:
                builder = DestinationJumpFactory.builder();
                ((DestinationJumpFactory)builder.withPageIndex(page)).setMode(2);
                target = builder.build();
                break;
            case 2:
                builder = PageJumpFactory.builder();
                builder.withPageIndex(page);
                target = builder.build();
                break;
            case 4:
                ReflowJumpFactory.Builder reflowBuilder = ReflowJumpFactory.builder();
                reflowBuilder.withPageIndex(page);
                reflowBuilder.setOffset(0);
                target = reflowBuilder.build();
        }

        PDFRenderView_Logic logic = OverlayManager.getInstance().getOverlay().getRenderLogic();
        if (logic != null) {
            logic.getReadMgr().jumpTo(target, listener);
        }
    }

    /** A jump reached its page: the page number follows. */
    @Override
    public void onPageRendered(int page) {
        scheduleHide();
    }

    @Override
    public void onPageFailed(int page) {
        scheduleHide();
    }

    /** Shows the page that is current now. */
    public void applyPosition(int page) {
        onPageSize(page, DocumentManager.getInstance().getPageCount());
    }

    public void syncScroll(int page) {
        scheduleHide();
    }

    /**
     * Has no effect when no listener was ever added.
     */
    public void removeListener(PageSizeListener size) {
        if (this.listeners != null) {
            this.listeners.remove(size);
        }
    }

    /**
     * Brings the gesture icon back to x = 0 and the page button back to its initial offset, both
     * fully opaque.
     */
    final void slideOutViews() {
        animateView(gestureView, 0, 1);
        animateView(pageIndicator, -initialOffsetX, 1);
    }

    /**
     * Asks for a page number. The input allows up to 8 characters, digits only, with the hint
     * "1-N" for N pages. The page count is passed to the input listener, and the dialog's colors
     * follow the reader theme.
     */
    final void showPageChooseDialog() {
        int pageCount = DocumentManager.getInstance().getPageCount();
        (new PDFDialogBuilder(this.getContext()))
                .setTitle(R.string.pdf_choose_page_title)
                .setInputView(null, "1-" + pageCount, false, true)
                .setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(8)})
                .setInputOptions(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_DONE, DigitsKeyListener.getInstance("0123456789"))
                .setBackgroundColor2(ThemeManager.getThemeColor(R.styleable.reader_window_background_color))
                .setTitleColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color))
                .setInputButton(this.getContext().getString(android.R.string.ok), new PageNumberInputListener(this, pageCount), -1)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DismissListener(this)).show();
    }

    /**
     * Slides the gesture icon left by its own right edge and the page button right by the screen
     * width minus its left edge. This pushes both past the screen edges while they fade to 0.
     */
    final void moveViewsToEdges() {
        animateView(gestureView, -gestureView.getRight(), 0);
        animateView(this.pageIndicator, DensityUtils.getScreenWidth(this.getContext()) - this.pageIndicator.getLeft(), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Takes effect only when set before addPageChooseButton, which decides on the start animation,
     * or before animateControls.
     */
    public void setPageInitializeOffsetY(int offsetY) {
        this.initialOffsetY = offsetY;
    }

    /**
     * Showing moves both controls back to their initial offsets, with the gesture icon enabled and
     * fading in. Hiding moves both vertically by translationY. The gesture icon fades out only
     * when the gesture is not selected, and the end listener is attached only in that case. Each
     * control is animated only while it is visible.
     */
    public void animateControls(boolean show, int translationY) {
        if (this.isPageIndicatorShown()) {
            if (show) {
                this.pageIndicator.animate().translationY((float)(-this.initialOffsetY)).translationX((float)(-this.initialOffsetX)).setDuration((long)this.getResources().getInteger(android.R.integer.config_mediumAnimTime)).setInterpolator(new FastOutSlowInInterpolator()).start();
            } else {
                this.pageIndicator.animate().translationY((float)translationY).translationX((float)(-this.initialOffsetX)).setDuration((long)this.getResources().getInteger(android.R.integer.config_mediumAnimTime)).setInterpolator(new FastOutSlowInInterpolator()).start();
            }
        }

        if (this.gestureView != null && this.gestureView.getVisibility() == VISIBLE) {
            if (show) {
                this.gestureView.setEnabled(true);
                this.gestureView.animate().translationY((float)(-this.initialOffsetY)).alpha(1.0F).setDuration((long)this.getResources().getInteger(android.R.integer.config_mediumAnimTime)).setInterpolator(new FastOutSlowInInterpolator()).start();
            } else {
                ViewPropertyAnimator animator = this.gestureView.animate().translationY((float)translationY).setDuration((long)this.getResources().getInteger(android.R.integer.config_mediumAnimTime)).setInterpolator(new FastOutSlowInInterpolator());
                if (!ReaderState.getInstance().isGestureSelected()) {
                    animator.alpha(0.0F);
                    animator.setListener(new AnimationEndListener(this));
                }

                animator.start();
            }
        }

    }

    public void setPageInitializeOffsetX(int offsetX) {
        this.initialOffsetX = offsetX;
    }

    /**
     * When the controls are not hidden, the gesture icon follows its own hidden flag and its icon
     * is refreshed. The page button shows only while the gesture is not selected.
     */
    private void updateViewsVisibility(boolean hidden) {
        if (hidden) {
            this.setControlsHidden(true);
        } else {
            this.setGestureVisible(!ReaderState.getInstance().isGestureHidden());
            this.updateGestureIcon();
            this.setPageIndicatorVisible(!ReaderState.getInstance().isGestureSelected());
        }
    }

    /**
     * Only flips the flag in ReaderState; the view is updated through the callbacks registered on
     * ReaderState.
     */
    final void toggleGesture() {
        ReaderState.getInstance().setGestureSelected(!ReaderState.getInstance().isGestureSelected());
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addListener(PageSizeListener size) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        this.listeners.add(size);
    }

    /**
     * The alpha is an int, so callers can only pass fully transparent (0) or fully opaque (1).
     */
    private void animateView(View view, int translationX, int alpha) {
        view.animate().translationX((float)translationX).alpha((float)alpha).setDuration((long)this.getResources().getInteger(android.R.integer.config_mediumAnimTime)).setInterpolator(new FastOutSlowInInterpolator()).start();
    }

    /**
     * Night mode gives the page button the night background and line color. Every other mode gives
     * it the default background with white text.
     */
    @Override
    public void onThemeChanged() {
        this.updateGestureIcon();
        if (this.pageIndicator != null && OverlayManager.getInstance().getOverlay() != null && OverlayManager.getInstance().getOverlay().getRenderLogic() != null) {
            if (OverlayManager.getInstance().getOverlay().getRenderLogic().getReadBGMode() == ReadingTheme.BG_MODE_NIGHT) {
                this.pageIndicator.setBackgroundResource(R.drawable.pdf_attached_page_choose_night_bg);
                this.pageIndicator.setTextColor(this.getResources().getColor(R.color.reader_theme_night_line));
            } else {
                this.pageIndicator.setBackgroundResource(R.drawable.pdf_attached_page_choose_bg);
                this.pageIndicator.setTextColor(Color.WHITE);
            }
        }

    }

    /**
     * A selected gesture shows the selected icon in any theme. Otherwise white and gray share the
     * default icon, and a mode not listed keeps the current image. A hidden icon is not updated,
     * so updateViewsVisibility refreshes it after making it visible.
     */
    private void updateGestureIcon() {
        if (this.gestureView != null && this.gestureView.getVisibility() == VISIBLE) {
            if (ReaderState.getInstance().isGestureSelected()) {
                this.gestureView.setImageResource(R.drawable.pdf_gesture_selected);
            } else if (OverlayManager.getInstance().getOverlay() != null && OverlayManager.getInstance().getOverlay().getRenderLogic() != null) {
                switch(OverlayManager.getInstance().getOverlay().getRenderLogic().getReadBGMode()) {
                    case ReadingTheme.BG_MODE_WHITE:
                    case ReadingTheme.BG_MODE_GRAY:
                        this.gestureView.setImageResource(R.drawable.pdf_gesture_default);
                        break;
                    case ReadingTheme.BG_MODE_YELLOW:
                        this.gestureView.setImageResource(R.drawable.pdf_gesture_yellow);
                        break;
                    case ReadingTheme.BG_MODE_GREEN:
                        this.gestureView.setImageResource(R.drawable.pdf_gesture_green);
                        break;
                    case ReadingTheme.BG_MODE_NIGHT:
                        this.gestureView.setImageResource(R.drawable.pdf_gesture_night);
                }
            }

        }
    }
}
