/*
 * Base screen that presents its content as a bottom sheet driven by BottomSheetBehavior, with an
 * optional floating view pinned under it. onCreate sets the sheet layout, inflates the subclass
 * content into the sheet, builds the floating view, then sizes the sheet width for the current
 * orientation; refreshLayout repeats the peek and floating steps later. Subclasses shape it
 * through overridable hooks, where Integer.MIN_VALUE and null mean no floating view. Closing hides
 * the sheet first and finishes 400 ms later, and the finishing flag records that finish has begun.
 */
package com.tordania.pdfview.share.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseBottomSheetActivity extends BaseFragmentActivity {

    /**
     * Set in setupBottomSheet during onCreate; methods that use it fail before then.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    protected abstract void contentLayout(View view);
    protected final int hideDelay = 400;

    private BottomSheetBehavior.BottomSheetCallback behaviorCallback;
    /**
     * Peek height last given to the behavior; SheetStateCallback moves the floating view by it.
     */
    int peekHeight;
    /**
     * Set to true in finish and never reset in this class.
     */
    AtomicBoolean finishing;


    public BaseBottomSheetActivity() {
        this.finishing = new AtomicBoolean(false);
        this.behaviorCallback = new SheetStateCallback(this);
    }

    private int getPeekHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getLandscapePeekHeight();
        }
        return getPortraitPeekHeight();
    }

    private void updateBottomSheetHeight() {
        // Runs only when a subclass returns false from shouldAdjustHeight; the sheet height is
        // then pinned to the peek height instead of following its content.
        if (!shouldAdjustHeight()) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = getPeekHeight();
            frameLayout.setLayoutParams(layoutParams);
        }
    }

    private void setupFloatingLayout() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.floating_bottom_sheet);
        // Cleared first so refreshLayout can rebuild it without stacking views.
        frameLayout.removeAllViews();
        int floatingLayoutId = getFloatingLayoutId();
        View floatingView = getFloatingView();
        if (floatingLayoutId == Integer.MIN_VALUE && floatingView == null) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            // When both hooks supply something, the layout id wins and the view from
            // getFloatingView is dropped.
            if (floatingLayoutId != Integer.MIN_VALUE) {
                floatingView = View.inflate(this, floatingLayoutId, null);
            }
            // Measuring with 0, 0 uses unspecified specs, so the view reports its natural size.
            floatingView.measure(0, 0);
            // The floating view must be shorter than the peek height: with a peek of 1280 px, a
            // 1280 px view gives 0 and throws.
            if (getPeekHeight() - floatingView.getMeasuredHeight() <= 0) {
                throw new IllegalArgumentException("The bottom floating layout height: " + floatingView.getMeasuredHeight() + ", greater than peek height: " + getPeekHeight());
            } else if (floatingView.getLayoutParams() != null) {
                frameLayout.addView(floatingView);
            } else {
                frameLayout.addView(floatingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            onFloatingViewAttached(floatingView);
        }
    }

    protected abstract int getContentLayoutId();

    public final int getBehaviorState() {
        return this.behavior.getState();
    }

    @Override
    public void finish() {
        // The flag is set before super.finish so it is already true while finish runs.
        this.finishing.set(true);
        super.finish();
    }

    @Override
    protected final void finishActAnimation() {
        // The exit uses the bottom exit animation; the next screen enters without one.
        overridePendingTransition(0, R.anim.activity_bottom_exit);
    }

    /**
     * For example, a 1080 px tall screen minus a 72 px status bar gives a 1008 px peek.
     */
    protected int getLandscapePeekHeight() {
        return getResources().getDisplayMetrics().heightPixels - DensityUtils.getStatusBarHeight(this);
    }

    protected int getPortraitPeekHeight() {
        // Integer division comes first, so a 1000 px screen gives 333 * 2 = 666 px, not 667.
        return (getResources().getDisplayMetrics().heightPixels / 3) * 2;
    }

    protected int getFloatingLayoutId() {
        return Integer.MIN_VALUE;
    }

    protected View getFloatingView() {
        return null;
    }

    protected int getBackgroundRes() {
        return R.drawable.reader_share_dialog_default_bg;
    }

    protected boolean isFitToContents() {
        return false;
    }

    protected boolean isHideable() {
        return true;
    }

    protected void onFloatingViewAttached(View floatingView) {
    }

    protected void onSlide(View view, float slideOffset) {
    }

    protected void onStateChanged(View view, int newState) {
    }

    protected boolean shouldAdjustHeight() {
        return true;
    }

    protected boolean shouldCloseOnTouchOutside() {
        return true;
    }

    protected SafeClickListener createOutsideClickListener() {
        return null;
    }

    public final void refreshLayout() {
        // Call this after the screen size changes; the three steps mirror onCreate's setup and
        // recompute the peek before the floating view is checked against it.
        this.behavior.setPeekHeight(peekHeight = getPeekHeight());
        setupFloatingLayout();
        updateBottomSheetHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps the window anchored to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onBackPressed() {
        // Back hides the sheet before finishing rather than finishing at once.
        closeSheet(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, and setupBottomSheet must run before
        // adjustWidth, which reads the content view as the sheet's first child.
        setContentView(R.layout.bottom_sheet_layout);
        setupBottomSheet((FrameLayout) findViewById(R.id.design_bottom_sheet));
        setupFloatingLayout();
        findViewById(R.id.design_bottom_sheet).getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(this));
        adjustWidth(getResources().getConfiguration());
        SafeClickListener customListener = createOutsideClickListener();
        // When the subclass supplies no custom listener, taps outside fall back to
        // SheetClickListener.
        if (customListener == null){
            customListener = new SheetClickListener(this);
        }
        findViewById(R.id.touch_outside).setOnClickListener(customListener);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void setupBottomSheet(FrameLayout frameLayout) {
        View contentView = View.inflate(this, getContentLayoutId(), null);
        contentView.setBackground(contentView.getContext().getResources().getDrawable(getBackgroundRes()));
        frameLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Subclasses bind their views here, before the behavior is attached.
        contentLayout(contentView);
        this.behavior = BottomSheetBehavior.from(frameLayout);
        this.behavior.setBottomSheetCallback(this.behaviorCallback);
        this.behavior.setHideable(true);
        this.behavior.setPeekHeight(peekHeight = getPeekHeight());
        this.behavior.setFitToContents(isFitToContents());
        ViewCompat.setAccessibilityDelegate(frameLayout, new SheetAccessibilityDelegate(this));
        frameLayout.setOnTouchListener(new SheetTouchBlocker(this));
        updateBottomSheetHeight();
    }

    protected final void adjustWidth(Configuration configuration) {
        int currentWidth = 0;
        if (DensityUtils.isInMultiWindowMode(this)) {
            currentWidth = getResources().getDisplayMetrics().widthPixels;
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses half the width, so 1920 px >> 1 = 960 px; multi-window mode uses the
            // full width in either orientation.
            currentWidth = getResources().getDisplayMetrics().widthPixels >> 1;
        } else {
            currentWidth = getResources().getDisplayMetrics().widthPixels;
        }

        if (currentWidth > 0) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            View floatView = findViewById(R.id.floating_bottom_sheet);
            frameLayout.getLayoutParams().width = currentWidth;
            if (floatView.getVisibility() == View.VISIBLE) {
                floatView.getLayoutParams().width = currentWidth;
                floatView.measure(0, 0);
                View childAt = frameLayout.getChildAt(0);
                FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                // The content's bottom margin equals the floating view height, so the content ends
                // where the floating view starts.
                childParams.bottomMargin = floatView.getMeasuredHeight();

                childAt.setLayoutParams(childParams);

            }
        }
    }

    public final void setBottomSheetState(int state, boolean closeImmediately) {
        this.behavior.setState(state);
        if (closeImmediately) {
            // When closeImmediately is set, this hands over to closeSheet after requesting the new
            // state.
            closeSheet(false);
        }
    }

    public void closeSheet(boolean animated) {
        // An already hidden sheet finishes at once; otherwise the sheet is hidden and
        // ActivityFinisher runs after 400 ms, the same value as hideDelay, which leaves time for
        // the sheet to slide out.
        if (this.behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            finish();
        } else {
            this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            TaskExecutor.getInstance().postDelayed(new ActivityFinisher(this), 400);
        }
    }
}
