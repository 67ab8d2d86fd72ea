/*
 * Compress screen reached through a router path; it binds a CompressVM to its layout and locks the
 * activity to portrait while it exists. onViewReady creates and binds the view model and wires the
 * back icon, onResume creates one or asks the existing one to start again, and onDestroy destroys
 * it and releases the lock. Back finishes the whole activity when the launch intent carries
 * should_open_compress_flag. In portrait, the container's bottom padding grows by the navigation
 * bar size.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.CompressBinding;
import com.tordania.pdfview.reader.shell.common.ShellFragment;

@Route(path = "/pdf/shell/CompressFragment")
public final class CompressFragment extends ShellFragment<CompressBinding> {

    private CompressVM viewModel;

    @Override
    public void onDestroy() {
        viewModel.destroy();
        // Releases the portrait lock set in onViewReady.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only when onViewReady has not yet run, that is, while layout setup still waits for
        // a document.
        if (viewModel == null) {
            viewModel = new CompressVM(requireActivity().getApplication());
        } else {
            viewModel.requestStart();
        }
    }

    @Override
    protected void onViewReady(View rootView) {
        // Replaces any view model made in onResume() so the binding and onDestroy() refer to the same instance.
        viewModel = new CompressVM(requireActivity().getApplication());
        getBinding().icon.setOnClickListener(new BackClickListener(this));
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getBinding().setViewModel(viewModel);
    }

    @Override
    public boolean onBackPressed() {
        if (requireActivity().getIntent().getBooleanExtra("should_open_compress_flag", false)) {
            requireActivity().finish();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_compress_layout;
    }

    @Override
    public View getBottomView() {
        return getBinding().container;
    }

    @Override
    public View getTopView() {
        return getBinding().actionBar;
    }

    @Override
    protected void onBottomInsetHidden(boolean wasShown, int inset) {
        // Reached only in portrait, and only for a visible bar with a positive size;
        // applyNavigationPadding has already set this bottom padding to 0, so the inset is not
        // added twice.
        if (wasShown && inset > 0) {
            final View bottomView = getBottomView();
            getBottomView().setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(),
                    bottomView.getPaddingBottom() + inset);
            getBottomView().requestLayout();
            // invalidateOutline exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getBottomView().invalidateOutline();
            }
        }
    }
}
