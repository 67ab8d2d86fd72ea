/*
 * Base for the picture screens. It pads the top bar below the status bar, wires the optional left
 * and right bar views to one click listener, and asks before leaving when a subclass reports
 * unsaved changes. A back press with changes shows a save/cancel dialog. Either button clears
 * showConfirmOnBack and calls onDialogResult, with 2 for save and 1 for cancel; cancel then
 * repeats the back press, which now passes straight through. navigateTo and setSystemBarsVisible
 * cast the host to SelectPictureActivity, so every subclass must live in that activity.
 */
package com.tordania.pdfview.picture.fragment;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.SelectPictureActivity;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.StatusBarUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;

public abstract class BaseScannerFragment<T extends ViewDataBinding> extends BaseFragment<T> {

    /**
     * Set back to true in every onViewCreated and cleared by a dialog click, so at most one dialog
     * shows per attempt to leave.
     */
    protected boolean showConfirmOnBack = true;
    private DialogClickListener dialogListener = new DialogClickListener(this);
    private View.OnClickListener clickListener = new ScannerFragmentClickListener(this);

    protected void showExitDialog() {
        ConfirmDialog.create(getActivity(), null, getDialogMessage(), 0).init()
                .setPositiveButton(R.string.pdf_picture_save_text, dialogListener)
                .setNegativeButton(R.string.pdf_picture_back_dialog_message_cancel, dialogListener).show();
    }

    protected abstract View getContentView();

    /**
     * Subclasses that do not override this always show the dialog on back.
     */
    protected boolean hasUnsavedChanges() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through setSystemBarsVisible this calls showLoading(false) on the host activity when the
        // view goes away.
        setSystemBarsVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the status bar style on every resume using the subclass's two padding flags.
        StatusBarUtil.applyStatusBarStyleCompat(
                getActivity(), usesStatusBarPadding(), usesNavBarPadding());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyTopPadding(getContentView());

        if (getLeftView() != null) {
            getLeftView().setOnClickListener(clickListener);
        }
        if (getRightView() != null) {
            getRightView().setOnClickListener(clickListener);
        }
        showConfirmOnBack = true;
    }

    /**
     * Top padding is the status bar height, when used, plus pTop; the bottom gets pTop and both
     * sides get pSide. For example, a 24px status bar and a pTop of 16px give 40px on top and 16px
     * at the bottom. The view must already have layout params, or lp.height throws.
     */
    protected void applyTopPadding(View content) {
        if (content == null)
            return;

        int pTop = getResources().getDimensionPixelOffset(R.dimen.pdf_picture_top_bar_padding_top);
        int statusbar = 0;
        if (usesStatusBarPadding()) {
            statusbar = DensityUtils.getStatusBarHeight(getContext());
        }
        int pSide = getResources().getDimensionPixelOffset(R.dimen.pdf_picture_bottom_bar_padding_left);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        content.setPadding(pSide, (statusbar + pTop), pSide, pTop);
        content.setLayoutParams(lp);
        content.invalidate();
    }

    protected String getDialogMessage() {
        return getResources().getString(R.string.pdf_picture_preview_dialog_message);
    }

    public void setSystemBarsVisible(final boolean show) {
        // A detached fragment has no activity and returns quietly; a host of another type throws
        // ClassCastException.
        SelectPictureActivity activity = (SelectPictureActivity) getActivity();
        if (activity == null)
            return;
        activity.showLoading(show);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so the activity stays put while the dialog is
        // open.
        if (hasUnsavedChanges() && showConfirmOnBack) {
            showExitDialog();
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Reuses an already-present instance of fragmentClass and builds one through ARouter only if
     * none exists. Null args keep whatever arguments that fragment already holds.
     */
    public void navigateTo(Class fragmentClass, String routePath, Bundle args) {

        BaseFragmentActivity activity = (SelectPictureActivity) getActivity();
        Fragment f = activity.findFragment(fragmentClass);

        if (f == null) {
            f = (Fragment) ARouter.getInstance().build(routePath).navigation();
        }
        if (args != null) {
            f.setArguments(args);
        }

        activity.replaceFragmentWithAnimation(R.id.pdf_choose_picture_content, f);
    }

    /**
     * Default ignores the dialog; subclasses override it to save or discard.
     */
    protected void onDialogResult(int result) {
    }

    protected View getLeftView() {
        return null;
    }

    protected View getRightView() {
        return null;
    }

    protected boolean usesStatusBarPadding() {
        return true;
    }

    protected boolean usesNavBarPadding() {
        return true;
    }

    private static class DialogClickListener implements DialogInterface.OnClickListener {

        /**
         * The dialog holds the fragment only weakly; if the fragment has been collected, clicks
         * are ignored.
         */
        private WeakReference<BaseScannerFragment> fragmentRef;

        public DialogClickListener(BaseScannerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            BaseScannerFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // Cleared before dispatch so that the back presses made by onDialogResult or by the
            // cancel branch skip the dialog check instead of reopening it.
            fragment.showConfirmOnBack = false;

            // BUTTON_POSITIVE is mapped to result 2 (save). BUTTON_NEGATIVE is mapped to 1
            // and followed by a back press.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragment.onDialogResult(2);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                fragment.onDialogResult(1);
                fragment.getActivity().onBackPressed();
            }
        }
    }
}
