package com.tordania.pdfview.document.fileBrowse.searchDocument;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.SearchBinding;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeAdapter;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

/**
 * Document search. In choose mode ("all_document_choose_mode") the matches can be picked for the
 * Wi-Fi send queue and the OK button closes the screen.
 */
@Route(path = "/document/search/activity")
public class SearchDocumentActivity extends BaseActivity {
    private SearchBinding binding;
    private HomeAdapter adapter;

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_search_layout);
        setupToolBar(binding.toolbar, true);
        binding.toolbar.setOnLeftButtonClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // Off unless the caller asks for choose mode.
        boolean chooseMode = getIntent().getBooleanExtra("all_document_choose_mode", false);
        adapter = new HomeAdapter(this, chooseMode);
        // Group 99 is the group SearchViewModel fills with matches.
        adapter.addGroups(99);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows while there are no matches, including before anything is typed.
        binding.recyclerView.setEmptyView(binding.emptyStub.getViewStub());
        binding.recyclerView.setAdapter(adapter);
        binding.setViewModel(new SearchViewModel(this, adapter));
        if (chooseMode) {
            binding.okButton.setVisibility(View.VISIBLE);
            binding.okButton.setOnClickListener(v -> {
                // RESULT_OK carries no data; the picks are not passed back in the result intent.
                setResult(RESULT_OK);
                finish();
            });
        }
        // The search runs over the scanned documents, so a scan is started if none has run yet.
        LocalDocumentManager.getInstance().startPlayer();
    }

    @Override
    protected void onDestroy() {
        // adapter is only set in initView, hence the null check.
        if (adapter != null) {
            adapter.unregisterReceiver();
        }
        super.onDestroy();
    }
}
