/*
 * Shows the about screen: setBindLayout inflates the data-bound layout and sets up the toolbar,
 * then initView creates the view model, binds it, and makes the toolbar's left button close the
 * screen.
 */
package com.tordania.pdfview.user.about;

import android.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.HomeAboutBinding;
import com.tordania.pdfview.user.about.viewmodel.HomeAboutVM;

@Route(path = "/user/HomeAboutActivity")
public class HomeAboutActivity extends BaseActivity {

    private HomeAboutBinding binding;
    private HomeAboutVM viewModel;

    @Override
    protected void initView() {
        // initView uses binding, so it depends on setBindLayout having run first.
        viewModel = new HomeAboutVM(this);
        binding.setViewModel(viewModel);

        binding.toolbar.setOnLeftButtonClickListener(v -> finish());

    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_about);
        setupToolBar(binding.toolbar,true);
    }
}
