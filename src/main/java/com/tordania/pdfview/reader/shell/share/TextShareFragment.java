/*
 * Hosts the text-to-image share screen: it builds TextShareVM, wires its observable flags to three
 * callbacks and starts with the default background. The callbacks read and write this fragment's
 * package-private child fields, currentFragment and shareDialog directly. Callbacks are added in
 * onViewReady only when the _share argument exists and are removed in onReleaseLayout.
 */
package com.tordania.pdfview.reader.shell.share;

import android.app.Dialog;
import android.databinding.Observable;
import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.TextShareFragmentBinding;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.share.children.TSBaseFragment;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;

@Route(path = "/pdf/shell/TextShareFragment")
public final class TextShareFragment extends ShellFragment<TextShareFragmentBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_text_share_layout;
    }

    @Override
    protected View getBottomView() {
        return getBinding().bottomMenu;
    }

    @Override
    protected void onReleaseLayout() {
        super.onReleaseLayout();
        // viewModel stays null when onViewReady closed the screen for missing arguments, so there
        // is nothing to unregister.
        if (this.viewModel == null) {
            return;
        }

        this.viewModel.shareRequested.removeOnPropertyChangedCallback(this.shareCallback);
        this.viewModel.panelExpanded.removeOnPropertyChangedCallback(this.closeCallback);
        this.viewModel.defaultSelected.removeOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.yellowSelected.removeOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.blackSelected.removeOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.blueSelected.removeOnPropertyChangedCallback(this.styleCallback);
    }

    @Override
    protected void onViewReady(View view) {
        EventLogger.logEvent("reading", "word2image", view.getResources().getString(R.string.als_text_share_enter));

        // Without the _share text the children have nothing to render, so the screen closes at
        // once and no view model or callbacks are set up.
        if (getArguments() == null || !getArguments().containsKey("_share")) {
            requireActivity().onBackPressed();
        } else {
            viewModel = new TextShareVM(requireActivity().getApplication());
            getBinding().setViewModel(viewModel);
            // Callbacks must be registered before the flag is set, because the change of
            // defaultSelected from false to true is what makes BackgroundSwitchCallback add the
            // first child.
            this.registerCallbacks();
            viewModel.defaultSelected.set(true);

            getShellHost().getTitleBar().hide();
            // A clickable root consumes touches on empty areas of this screen.
            view.setClickable(true);
        }
    }

    @Override
    protected void onBottomInsetHidden(boolean changed, int insets) {
        // Relayout only when the inset changed and is positive; invalidateOutline exists from API
        // 21 on, hence the version check.
        if (changed && insets > 0) {
            getBottomView().requestLayout();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getBottomView().invalidateOutline();
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Logged before delegating, so the event is recorded on each back press whatever the super
        // call returns.
        EventTracker.getInstance().logEvent(115);

        return super.onBackPressed();
    }

    /**
     * Each callback is created with the fragment and holds it, reading its fields when fired.
     */
    private Observable.OnPropertyChangedCallback closeCallback = new BackOnChangeCallback(this);

    private Observable.OnPropertyChangedCallback shareCallback = new ShareRequestCallback(this);

    /**
     * One instance serves all four selection flags, so onReleaseLayout must remove that same
     * instance from each.
     */
    private Observable.OnPropertyChangedCallback styleCallback = new BackgroundSwitchCallback(this);

    private void registerCallbacks() {
        this.viewModel.defaultSelected.addOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.yellowSelected.addOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.blackSelected.addOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.blueSelected.addOnPropertyChangedCallback(this.styleCallback);
        this.viewModel.panelExpanded.addOnPropertyChangedCallback(this.closeCallback);
        this.viewModel.shareRequested.addOnPropertyChangedCallback(this.shareCallback);
    }

    /**
     * Shared with the callbacks in this package; children are created lazily by
     * BackgroundSwitchCallback and currentFragment names the one on screen.
     */
    TextShareVM viewModel;
    TSBaseFragment defaultFragment;
    TSBaseFragment yellowFragment;
    TSBaseFragment blackFragment;
    TSBaseFragment blueFragment;
    TSBaseFragment currentFragment;

    /**
     * Built by ShareImageCallback on the first successful capture and reused afterwards.
     */
    Dialog shareDialog;
}
