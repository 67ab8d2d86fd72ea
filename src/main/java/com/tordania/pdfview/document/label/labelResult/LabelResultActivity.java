/*
 * Lists the existing documents tagged with the label named in the "tag_name" extra, which is also
 * the toolbar title. Each onResume runs a database task that finds the tag by name, keeps the
 * tag's files whose full path still exists on disk, and wraps each one as a LocalFileItem. The
 * callback replaces group 99 of a HomeAdapter created with choose mode off and refreshes the list,
 * and the empty stub shows when nothing is found. The adapter's receiver is unregistered in
 * onDestroy.
 */
package com.tordania.pdfview.document.label.labelResult;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;

import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.EmptyListToolbarBinding;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeAdapter;
import com.tordania.pdfview.document.label.file.LocalFileItem;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The existing documents that carry one label (extra "tag_name").
 */
public class LabelResultActivity extends BaseActivity {
    private EmptyListToolbarBinding binding;
    private HomeAdapter adapter;

    public static void start(Context context, String tagName) {
        context.startActivity(new Intent(context, LabelResultActivity.class).putExtra("tag_name", tagName));
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_result);
        setupToolBar(binding.toolbar, true);
        binding.toolbar.setTitle(getIntent().getStringExtra("tag_name"));
        binding.toolbar.setOnLeftButtonClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        adapter = new HomeAdapter(this, false);
        // Creates group 99, the group that onResume fills with the query results.
        adapter.addGroups(99);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setEmptyView(binding.emptyStub.getViewStub());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String tagName = getIntent().getStringExtra("tag_name");
        // The query runs on every resume, not once, so files deleted or untagged while the screen
        // was hidden drop out on return.
        DatabaseManager.getInstance(this).requestInstance(new DatabaseTask<List<DocumentEntity>>(
                documents -> {
                    adapter.setGroupItems(99, documents);
                    adapter.notifyDataSetChanged();
                }) {
            @Override
            public List<DocumentEntity> doInBackground(DatabaseManager manager) {
                List<DocumentEntity> documents = new ArrayList<>();
                // Matches the tag by exact name, and unique() expects at most one. When no tag is
                // found, an empty list is returned and the empty view shows.
                LabelTagItem tag = manager.getLabelTagItemDao().queryBuilder()
                        .where(LabelTagItemDao.Properties.TagName.eq(tagName)).unique();
                if (tag != null) {
                    for (LabelFileItem file : tag.getFiles()) {
                        // Files missing from disk are skipped here but stay linked to the tag in
                        // the database.
                        if (new File(file.getFullPath()).exists()) {
                            documents.add(new LocalFileItem(file.getFullPath()));
                        }
                    }
                }
                return documents;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adapter is still null if the activity is destroyed before initView runs, and the check
        // keeps unregisterReceiver from being called on null.
        if (adapter != null) {
            adapter.unregisterReceiver();
        }
        super.onDestroy();
    }
}
