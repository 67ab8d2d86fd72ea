/*
 * Hosts gesture mode in the reader shell. onViewReady turns night mode on, starts the timed
 * gesture event, creates the GestureVM bound to the layout, and installs a GestureBehavior on the
 * overlay content view so touches there become gestures. onReleaseLayout reverses these steps and
 * shows an exit tip. On first entry a guide dialog is shown and the enter tip waits for it to
 * close; on later entries the tip appears at once. Enter and exit animations slide the bottom bar
 * by its height.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.GestureLayoutBinding;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.util.ToastUtil;

@Route(path = "/pdf/shell/GestureFragment")
public class GestureFragment extends ShellFragment<GestureLayoutBinding> {

    private GestureVM gestureVM;
    /**
     * Medium animation time from platform resources, read in onViewReady and used for both the
     * enter and the exit animation.
     */
    private int animDuration;
    /** 引导提示 */
    GuideDialog guideDialog;
    /**
     * Layout params of the overlay content view, kept so onReleaseLayout can remove the behavior
     * set on them. Null until onViewReady runs.
     */
    private CoordinatorLayout.LayoutParams behavior;
    private FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_gesture_fragment;
    }

    @Override
    protected View getBottomView() {
        return getBinding().llGestureBottom;
    }

    @Override
    public void onReleaseLayout() {
        ToastUtil.showShort(requireContext(), R.string.pdf_gesture_exit_tips);
        // The null checks allow a release before onViewReady has run. Destroying the view model
        // removes its attached-view listener.
        if (behavior != null) behavior.setBehavior(null);
        if (gestureVM != null) gestureVM.onDestroy();
        ReaderState.getInstance().setNightMode(false);
        EventTracker.getInstance().onGestureToggle(57);
        EventLogger.pause(new EventLogger.TimedEvent("reading", "gesture"));
    }

    @Override
    public void onViewReady(View rootView) {
        ReaderState.getInstance().setNightMode(true);
        EventLogger.recordStart(new EventLogger.TimedEvent("reading", "gesture"));
        EventTracker.getInstance().onGestureToggle(56);
        animDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // The overlay's render view must be available at this point: GestureVM reads its page
        // view, and the behavior below uses it for selection.
        gestureVM = new GestureVM((PDFReader) requireActivity(), OverlayManager.getInstance().getOverlay().getRenderView());
        getBinding().setGestureVM(gestureVM);

        behavior = (CoordinatorLayout.LayoutParams) OverlayManager.getInstance()
                .getOverlay().getContentView().getLayoutParams();
        behavior.setBehavior(new GestureBehavior(OverlayManager.getInstance().getOverlay().getRenderView(),
                getBinding()));

        showGuideIfFirstEnter();
        getBinding().drawableLayout.setOnWindowFocusChangedListener(new FragmentFocusListener(this));
    }

    private void showGuideIfFirstEnter() {
        // The flag defaults to true, so it reads true only until the first entry stores false.
        // With the guide shown, the same enter toast comes from FragmentDismissListener when the
        // dialog closes.
        if (DatabaseManager.getBooleanProperty(requireActivity(), "isFirstEnter", true)) {
            DatabaseManager.setBooleanProperty(requireContext(), "isFirstEnter", false);
            showGuideDialog();
        } else {
            ToastUtil.showLong(requireContext(), R.string.pdf_gesture_enter_tips);
        }
    }

    private void showGuideDialog() {
        guideDialog = new GuideDialog(requireContext());
        guideDialog.setOnDismissListener(new FragmentDismissListener(this));
        guideDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Display settings are reapplied on resume. FragmentFocusListener does the same when the
        // drawing layout's window regains focus.
        getSettingsManager().getDisplaySettings().apply();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the guide pages so they are laid out again for the new configuration.
        if (guideDialog != null) guideDialog.reload();
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Entering runs from 1 to 0 and exiting from 0 to 1. FragmentAnimatorListener scales this
        // by the bottom bar height, so the bar slides up into place on enter and down by its full
        // height on exit.
        ValueAnimator animator = enter ? ValueAnimator.ofFloat(1, 0) : ValueAnimator.ofFloat(0, 1);
        animator.setDuration(animDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new FragmentAnimatorListener(this));
        return animator;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        super.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        updateDrawWindow(getBottomView(), 4);
    }
}
