/*
 * Fragment that shows the install tips layout in the send flow. It binds a new tips view model
 * once its view is posted and sets a white status bar.
 */
package com.tordania.pdfview.wifi.transfer.ui.hotspot;

import android.os.Bundle;
import android.view.View;

import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.InstallTipsBinding;

public class InstallTipsFragment extends BaseFragment<InstallTipsBinding> {
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Posting defers the binding to a later message on the view's queue, so it runs after this
        // callback and the base setup have returned.
        root.post(new InstallTipsInitTask(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setStatusBarColor2(getActivity(), getResources().getColor(R.color.white));
        StatusBarUtil.applyRomSpecificStyle(true, getActivity());
    }

    @Override// com.tordania.pdfview.share.ui.fragment.BaseFragment
    protected int getLayoutId() {
        return R.layout.pdf_wifi_install_tips_fragment;
    }
}
