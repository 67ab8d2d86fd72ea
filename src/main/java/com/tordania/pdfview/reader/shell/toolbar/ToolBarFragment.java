package com.tordania.pdfview.reader.shell.toolbar;

import android.content.res.Configuration;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.MainLayoutBinding;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.toolbar.bottombar.BottomBarVM;
import com.tordania.pdfview.reader.shell.toolbar.titlebar.TitleBarVM;

/**
 * The reader's title bar (back, bookmark, outline, search, more menu) and bottom bar (tools,
 * reflow, annotate, gesture, settings), laid over the document in the shell container.
 */
@Route(path = "/pdf/shell/ToolBarFragment")
public class ToolBarFragment extends BaseToolBarFragment<MainLayoutBinding> {

    private TitleBarVM titleBarVM;

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_toolbar_layout;
    }

    @Override
    protected View getTopBarView() {
        return binding.overlayFrame;
    }

    @Override
    protected View getBottomBarView() {
        return binding.contentFrame;
    }

    /**
     * The host activity must be a PDFReader, and DocumentManager must already hold the open file's
     * path when the view is made.
     */
    @Override
    protected void initView(View view) {
        PDFReader reader = (PDFReader) getActivity();
        // Kept in a field so that later configuration changes can reach it.
        titleBarVM = new TitleBarVM(reader, DocumentManager.getInstance().getFilePath());
        binding.setTitleBarVM(titleBarVM);
        BottomBarVM bottomBarVM = new BottomBarVM(reader);
        binding.setBottomBarVM(bottomBarVM);
        // The lambda holds bottomBarVM, which keeps it alive for as long as the setting view is.
        view.findViewById(R.id.setting).setOnClickListener(v -> bottomBarVM.settingsAction());
    }

    /**
     * Hides the title bar while another screen is shown over the page.
     */
    public void hide() {
        // There is no binding before the view is created or after it is gone, and then nothing is
        // hidden.
        if (getBinding() != null) {
            getTopBarView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Null until initView has run.
        if (titleBarVM != null) {
            titleBarVM.onConfigurationChanged(newConfig);
        }
    }
}
