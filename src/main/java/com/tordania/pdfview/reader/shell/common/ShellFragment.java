/*
 * Base fragment for reader screens that keeps its top and bottom bars clear of the status and
 * navigation bars and reports the root view's bounds to DrawWindowManager. onViewCreated registers
 * for layout changes, then either sets up the layout at once or, while DocumentManager has no
 * document, queues a ViewAttachRunnable that does it later. setUpLayout installs a one-shot global
 * layout listener, lets the subclass build its views and subscribes to theme changes. Padding is
 * recomputed through applyConfiguration on the first layout and 100 ms after each configuration
 * change. onDestroyView removes the layout and theme listeners.
 */
package com.tordania.pdfview.reader.shell.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shellcontroller.ShellController;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.DeviceChecks;

public abstract class ShellFragment<T extends ViewDataBinding> extends BaseFragment<T> implements
        View.OnLayoutChangeListener, ThemeManager.ThemeListener {

    /**
     * Scratch rectangle overwritten by each updateDrawWindow call and passed to DrawWindowManager.
     */
    private RectF tempBounds = new RectF();

    /**
     * The top view's own padding, captured on the first applyPadding pass; -1 in basePaddingLeft
     * means not yet captured, so later passes add insets to the original values instead of
     * stacking them.
     */
    private int basePaddingLeft = -1;
    private int basePaddingTop = -1;
    private int basePaddingRight = -1;
    private int basePaddingBottom = -1;


    /**
     * Skipped entirely when getContext() is null. Otherwise registers the one-shot global layout listener
     * before onViewReady so the first padding pass runs after the subclass has built its views.
     */
    void setUpLayout(View view) {
        if (getContext() == null) {
            return;
        }

        addLayoutListener();

        onViewReady(view);
        ThemeManager.getInstance().addListener(this);
        ThemeManager.getInstance().refreshThemeColors();
        final View topView = getTopView();
        // Clickable views consume taps, so touches on the bars do not reach the views underneath.
        if (topView != null) {
            topView.setClickable(true);
        }
        View bottomView = getBottomView();
        if (bottomView != null) {
            bottomView.setClickable(true);
        }
    }


    /**
     * Hook for subclasses, called from onDestroyView only while the view still exists and before
     * super.onDestroyView.
     */
    protected void onReleaseLayout() {

    }

    /**
     * Subclasses return their bar views; null skips the clickable setup and padding for that bar.
     */
    protected View getBottomView() {
        return null;
    }

    protected View getTopView() {
        return null;
    }

    /**
     * When the system navigation bar background is found in the decor view, the bottom is handled
     * by applyNavigationPadding, otherwise by the resetNavigationPadding hook; a detached fragment
     * or a device without a navigation bar is left unchanged.
     */
    private void adjustForNavigationBar(int orientation) {
        if (isAdded() && DeviceChecks.hasNavigationBar()) {
            ViewGroup decor = (ViewGroup) requireActivity().getWindow().getDecorView();
            View navigationBarView = decor.findViewById(android.R.id.navigationBarBackground);
            if (navigationBarView != null) {
                applyNavigationPadding(navigationBarView, orientation);
            } else {
                resetNavigationPadding();
            }
        }
    }

    /**
     * Top padding adds the status bar height, and right padding adds the navigation bar size only
     * in landscape; base padding 16, a 72 px status bar and a 126 px bar give top 88 and right
     * 142.
     */
    private void applyPadding(int orientation) {
        if (!isAdded()) {
            return;
        }
        final View topView = getTopView();
        if (topView != null) {
            if (basePaddingLeft == -1) {
                basePaddingLeft = topView.getPaddingLeft();
                basePaddingTop = topView.getPaddingTop();
                basePaddingRight = topView.getPaddingRight();
                basePaddingBottom = topView.getPaddingBottom();
            }
            int navBarWidth = isLandscape(orientation)
                    ? getNavigationBarSize(orientation)
                    : 0;
            int statusBarHeight = getStatusBarHeight();
            topView.setPadding(basePaddingLeft, basePaddingTop + statusBarHeight, basePaddingRight + navBarWidth, basePaddingBottom);
        }
    }

    /**
     * Starts from the DensityUtils dimension, which becomes 0 if the device has a navigation bar
     * but its background view is missing. A laid-out view wins if larger: in portrait, dimension
     * 126 and view height 144 give 144. A view with zero width or height gives 0.
     */
    private int getNavigationBarSize(int orientation) {
        int dimensionSize = DensityUtils.getNavigationBarHeight(requireContext());
        int result = 0;
        View navigationBarView = null;
        boolean hasNavigationBar = DeviceChecks.hasNavigationBar();
        if (hasNavigationBar) {
            ViewGroup decor = (ViewGroup) requireActivity().getWindow().getDecorView();
            navigationBarView = decor.findViewById(android.R.id.navigationBarBackground);
            if (navigationBarView == null) {
                dimensionSize = 0;
            }
        }
        if (navigationBarView != null) {
            if (navigationBarView.getWidth() > 0 && navigationBarView.getHeight() > 0) {
                result = isLandscape(orientation) ? Math.max(dimensionSize, navigationBarView.getWidth()) : Math.max(dimensionSize, navigationBarView.getHeight());
            }
        } else {
            result = dimensionSize;
        }
        return result;
    }

    private int getStatusBarHeight() {
        return DensityUtils.getStatusBarHeight(requireContext());
    }

    /**
     * Each call adds a new GlobalLayoutListener, which removes itself after its first run with an
     * attached activity.
     */
    private void addLayoutListener() {
        requireActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Final, so subclasses clean up through onReleaseLayout; the theme listener added in
     * setUpLayout is removed after super.
     */
    @Override
    public final void onDestroyView() {
        if (this.getView() != null) {
            this.getBinding().getRoot().removeOnLayoutChangeListener(this);
            onReleaseLayout();
        }

        super.onDestroyView();

        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * Top padding first, then the bottom; both use the orientation of the given configuration.
     */
    public void applyConfiguration(Configuration configuration) {
        applyPadding(configuration.orientation);
        adjustForNavigationBar(configuration.orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Waiting 100 ms on the root view lets the layout for the new configuration run before
        // sizes are read, instead of reading the old sizes.
        getBinding().getRoot().postDelayed(new ConfigurationRunnable(this, newConfig), 100);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // On every layout change, reports the window's root view under key 0.
        updateDrawWindow(getBinding().getRoot().getRootView(), 0);
    }

    /**
     * Both accessors return the same ShellController singleton.
     */
    public ShellController getSettingsManager() {
        return ShellController.getInstance();
    }

    public ShellController getShellHost() {
        return ShellController.getInstance();
    }

    /**
     * Whether the screen covers the whole reader; screens shown over the page return false.
     */
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnLayoutChangeListener(this);
        if (DocumentManager.getInstance().getDocument() != null) {
            setUpLayout(view);
        } else {
            // wait until the document is available before setting up the layout
            DocumentManager.getInstance().addTask(new ViewAttachRunnable(this, view));
        }
    }

    protected abstract void onViewReady(View rootView);

    /**
     * Reports the view's frame without its top and bottom padding: top 0 and bottom 1920 with
     * paddings 72 and 126 give the vertical range 72 to 1794.
     */
    public final void updateDrawWindow(View view, int key) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        tempBounds.set(view.getLeft(), view.getTop() + view.getPaddingTop(), view.getRight(),
                view.getBottom() - view.getPaddingBottom());
        DrawWindowManager.getInstance().updateRect(view, key, tempBounds);
    }

    /**
     * The bottomView argument is the navigation bar view when called from applyNavigationPadding.
     * The inset is the bar size only if that view exists and was shown, else 0. Landscape always
     * goes to onBottomInsetShown and portrait to onBottomInsetHidden, so the hooks must check
     * wasShown themselves.
     */
    protected void applyBottomInset(View bottomView, int orientation, boolean wasShown) {
        if (!isAdded()) {
            return;
        }
        if (!DeviceChecks.hasNavigationBar()) {
            return;
        }
        int inset = 0;
        if (bottomView != null && wasShown) {
            inset = getNavigationBarSize(orientation);
        }
        if (isLandscape(orientation)) {
            onBottomInsetShown(wasShown, inset);
        } else {
            onBottomInsetHidden(wasShown, inset);
        }
    }

    /**
     * Empty hooks for subclasses, picked by orientation in applyBottomInset.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onBottomInsetShown(boolean wasShown, int inset) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onBottomInsetHidden(boolean wasShown, int inset) {
    }

    /**
     * The bottom view's bottom padding is set to 0 first, so a hook that adds the inset starts
     * from 0 rather than from the previous inset; the bar's visibility becomes wasShown.
     */
    private void applyNavigationPadding(View navigationBarView, int orientation) {
        final View bottomView = getBottomView();
        if (bottomView != null) {
            bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(),
                    bottomView.getPaddingRight(), 0);
        }
        applyBottomInset(navigationBarView, orientation, navigationBarView.getVisibility() == View.VISIBLE);
    }

    /**
     * Empty hook, called when the navigation bar background view is not found.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void resetNavigationPadding() {
    }

    private boolean isLandscape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
