/*
 * Hosts the document-list fragment under its routed path. It wires a toolbar whose right button
 * opens document search and whose left button closes the screen. The choose-mode flag from the
 * launching intent defaults to false when absent and is passed on to search unchanged.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.FrameToolbarBinding;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/document/all/activity")
public class SendAllDocumentActivity extends BaseActivity {

    private FrameToolbarBinding binding;

    @Override
    protected void setBindLayout() {
        boolean isChooseMode = getIntent().getBooleanExtra("all_document_choose_mode", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_document_layout);
        setupToolBar(binding.toolbar,true);

        // The lambda captures the isChooseMode value read during layout setup, so search opens in
        // the same mode this screen was started with.
        binding.toolbar.setOnRightButtonOneClickListener(v -> ARouter.getInstance().build("/document/search/activity")
                .withBoolean("all_document_choose_mode", isChooseMode)
                .navigation(v.getContext()));

        binding.toolbar.setOnLeftButtonClickListener(v -> finish());
    }

    @Override
    protected void initView() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDocumentFragment();
    }

    private void addDocumentFragment() {
        // The fragment is looked up through its route; a null result adds nothing and leaves the
        // frame empty.
        AllDocumentFragment documentFragment = (AllDocumentFragment) ARouter.getInstance().build("/document/AllDocumentFragment").navigation();
        if (documentFragment != null){
            addFragment(R.id.send_document_frame_layout, documentFragment);
        }
    }
}
