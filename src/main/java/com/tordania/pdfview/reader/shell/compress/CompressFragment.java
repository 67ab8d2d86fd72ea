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
    public void U() {
        // Releases the view model and restores free rotation, undoing the portrait lock set in
        // onViewReady.
        viewModel.destroy();
        ma().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.U();
    }

    @Override
    public void Z() {
        super.Z();
        // The first pass creates the view model; later passes restart work on the existing one.
        if (viewModel == null) {
            viewModel = new CompressVM(ma().getApplication());
        } else {
            viewModel.requestStart();
        }
    }

    @Override
    protected void onViewReady(View rootView) {
        // Replaces any view model made in Z() so the binding and U() refer to the same instance.
        viewModel = new CompressVM(ma().getApplication());
        getBinding().icon.setOnClickListener(new BackClickListener(this));
        ma().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getBinding().setViewModel(viewModel);
    }

    @Override
    public boolean interceptIntent() {
        // Intents with this flag close the activity and are reported as handled.
        if (ma().getIntent().getBooleanExtra("should_open_compress_flag", false)) {
            ma().finish();
            return true;
        }
        return super.interceptIntent();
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
        // Runs for portrait only. The inset is added to the padding, which applyNavigationPadding
        // reset to 0 just before.
        if (wasShown && inset > 0) {
            final View bottomView = getBottomView();
            getBottomView().setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(),
                    bottomView.getPaddingBottom() + inset);
            getBottomView().requestLayout();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getBottomView().invalidateOutline();
            }
        }
    }
}
