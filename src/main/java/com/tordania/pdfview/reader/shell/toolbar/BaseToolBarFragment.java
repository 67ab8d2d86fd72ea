package com.tordania.pdfview.reader.shell.toolbar;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.tordania.pdfview.reader.shell.common.ShellFragment;

/**
 * Base of the shell screens made of a top bar and a bottom bar over the document (the reader
 * toolbar, the annotation panel). It names the two bars for ShellFragment's insets and turns the
 * fragment life cycle into the panel hooks its subclasses override.
 */
public abstract class BaseToolBarFragment<T extends ViewDataBinding> extends ShellFragment<T> {

    protected abstract View getTopBarView();

    protected abstract View getBottomBarView();

    @Override
    protected View getTopView() {
        return getTopBarView();
    }

    @Override
    protected View getBottomView() {
        return getBottomBarView();
    }

    @Override
    public void onAttach(Context context) {
        // super runs first, so the subclass hook sees an attached fragment.
        super.onAttach(context);
        onAttachContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook runs after super.onCreate, so the saved state has already been restored.
        onPanelCreated(savedInstanceState);
    }

    /**
     * Runs once the document is open: the subclass builds its views, then the panel is shown.
     */
    @Override
    protected void onViewReady(View rootView) {
        // initView runs before onPanelShown, so the shown hook finds the views already built.
        initView(rootView);
        onPanelShown();
    }

    @Override
    protected void onReleaseLayout() {
        onRelease();
    }

    @Override
    public void onDestroy() {
        // onClose runs before super.onDestroy, while the fragment's state is still intact.
        onClose();
        super.onDestroy();
    }

    @Override
    public void onThemeChanged() {
        // Subclasses repaint in applyTheme. This base class does nothing else on a theme change.
        applyTheme();
    }

    @Override
    protected void onBottomInsetShown(boolean wasShown, int inset) {
        // The first argument is ShellFragment's wasShown flag and the second its inset height,
        // whatever the parameter names say.
        onNavigationBarShown(wasShown, inset);
    }

    @Override
    protected void onBottomInsetHidden(boolean wasShown, int inset) {
        // Same argument order as for shown: wasShown, then the inset height.
        onNavigationBarHidden(wasShown, inset);
    }

    public void onAttachContext(Context context) {
    }

    public void onPanelCreated(Bundle savedInstanceState) {
    }

    protected void initView(View view) {
    }

    public void onPanelShown() {
    }

    public void onRelease() {
    }

    public void onClose() {
    }

    public void applyTheme() {
    }

    protected void onNavigationBarShown(boolean isLandscape, int buttonBar) {
    }

    protected void onNavigationBarHidden(boolean isLandscape, int buttonBar) {
    }

    /**
     * Follows the slide of the panel; alpha runs from -1 (hidden) to 0 (shown).
     */
    protected void onSlide(float alpha) {
    }
}
