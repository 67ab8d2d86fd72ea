/*
 * Builds a three-tab pager of document pickers for one tool. setBindLayout inflates the layout and
 * wires the toolbar. initView reads the binding that setBindLayout stores, so the base activity
 * must call setBindLayout before initView. The tool name from the launching intent reaches every
 * tab through one shared argument bundle.
 */
package com.tordania.pdfview.document.tooldocument;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.PdfViewerBinding;
import com.tordania.pdfview.document.tooldocument.fragment.ToolCloudDocumentFragment;
import com.tordania.pdfview.document.tooldocument.fragment.ToolLocalDocumentFragment;
import com.tordania.pdfview.document.tooldocument.fragment.ToolRecentDocumentFragment;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.widgets.bottomnavigation.adpter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the document a tool works on ("tool_document": "PDFToImage" or "FileCompressor") from
 * the recent, local and own-cloud tabs; each tab opens the chosen file in that tool.
 */
@Route(path = "/tool/ToolDocumentActivity")
public class ToolDocumentActivity extends BaseActivity {
    private PdfViewerBinding binding;

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tool_document_layout);
        setupToolBar(binding.toolbar, true);
        // The left toolbar button closes the picker without choosing a file.
        binding.toolbar.setOnLeftButtonClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        Bundle args = new Bundle();
        // getStringExtra gives null when the launcher sent no tool name, and the tabs then receive
        // null under "tool_document".
        args.putString("tool_document", getIntent().getStringExtra("tool_document"));
        // The fragment order (recent, local, cloud) must match the title order passed to setTitles
        // below, because the adapter pairs them by position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ToolRecentDocumentFragment.newInstance());
        fragments.add(ToolLocalDocumentFragment.newInstance());
        fragments.add(ToolCloudDocumentFragment.newInstance());
        // All three fragments get the same Bundle instance rather than separate copies.
        for (Fragment fragment : fragments) {
            fragment.setArguments(args);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(Arrays.asList(getString(R.string.document_tool_tab_recent),
                getString(R.string.document_tool_tab_local), getString(R.string.public_wps_cloud_title)));
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setScanScroll(true);
        binding.talLayout.setmTextColorUnSelect(getResources().getColor(R.color.reader_theme_night));
        binding.talLayout.setmTextColorSelect(getResources().getColor(R.color.tool_document_tab_color));
        binding.talLayout.setBottomLineHeightBgResId(R.color.tool_document_tab_color);
        // Runs last, once the pager holds its adapter and the tab colours are set.
        binding.talLayout.setupWithViewPager(binding.viewPager);
    }
}
