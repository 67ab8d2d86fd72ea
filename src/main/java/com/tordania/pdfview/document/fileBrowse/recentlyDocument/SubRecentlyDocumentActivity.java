/*
 * Shows the files of one folder, taken from the intent, in a single adapter group numbered 99. The
 * activity is its view model's data source: onResume asks for a load, queryDocuments scans the
 * folder through FileScanner, and updateDocuments puts the result into group 99.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelveno.editor.config.ToolsUtils;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ToolbarHomeBinding;
import com.tordania.pdfview.document.data.scan.local.FileScanner;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.FileEntity;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeAdapter;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents of one recent folder (extras "path" and "title_name"), newest first.
 */
@Route(path = "/document/recently/sub/activity")
public class SubRecentlyDocumentActivity extends BaseActivity implements DocumentViewModel.DataSource<DocumentEntity> {
    private DocumentViewModel documentViewModel;
    private HomeAdapter adapter;

    @Override
    protected void setBindLayout() {
        ToolbarHomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_recently_layout);
        setupToolBar(binding.toolbar, true);
        binding.toolbar.setTitle(getIntent().getStringExtra("title_name"));
        binding.toolbar.setOnLeftButtonClickListener(view -> finish());
        // Hides three views of the layout, each looked up by resource name at run time. Every name
        // must resolve to a view in this layout, or findViewById returns null and setVisibility
        // throws.
        for (String name : new String[]{"ln_type_recent_fragment", "ln_banner_remove_ads_fragment", "ln_folder_top_fragment"}) {
            findViewById(ToolsUtils.findViewId(this, name)).setVisibility(View.GONE);
        }
        adapter = new HomeAdapter(this, false);
        // Group 99 must exist before updateDocuments fills it, and both places use the same
        // number.
        adapter.addGroups(99);
        documentViewModel = BaseDocumentAdapter.bindViewModel(getApplication(), binding.fragmentHome, adapter);
        documentViewModel.setDataSource(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raised on every resume, not only the first, so the view model is asked again whenever
        // the screen comes back.
        documentViewModel.loadRequested.set(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while the activity is still a valid context.
        adapter.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public List<DocumentEntity> queryDocuments() {
        String path = getIntent().getStringExtra("path");
        return FileScanner.scan(new FileEntity[]{new FileEntity(getIntent().getStringExtra("title_name"), path)}, this);
    }

    @Override
    public void updateDocuments(List<DocumentEntity> documents) {
        // The copy gives the adapter a list of its own, separate from the one the view model
        // passed in.
        adapter.setGroupItems(99, new ArrayList<>(documents));
    }
}
