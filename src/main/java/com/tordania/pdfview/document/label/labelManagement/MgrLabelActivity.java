/*
 * Shows every label with a check box that tells whether the file in the "file_path" extra carries
 * it, and toggles that on tap. reload first queries the names of the file's tags into fileLabels
 * in a database task. In that task's callback it loads the tag list through LabelManager.loadTags
 * and rebinds the rows, whose check state is read from fileLabels. A tap attaches or detaches the
 * label through LabelManager.setLabelOnFile and reloads when that completes. The add button on the
 * shared LabelManagementVM also ends in reload, and the arrow image closes the screen.
 */
package com.tordania.pdfview.document.label.labelManagement;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.LabelHeaderBinding;
import com.tordania.pdfview.document.binding.LabelItemBinding;
import com.tordania.pdfview.document.binding.LabelManagementBinding;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks and unchecks the labels of one file (extra "file_path"); "_from" names the screen that
 * opened it.
 */
public class MgrLabelActivity extends BaseActivity {
    private LabelHeaderBinding binding;
    private BaseRecyclerAdapter<LabelTagItem, LabelItemBinding> adapter;
    /**
     * Names of the labels on the file as of the last completed reload. bindItem and the tap
     * handler both read this set, so rows and taps act on the same state.
     */
    private final Set<String> fileLabels = new HashSet<>();
    /**
     * Taken from the "file_path" extra. It is used both to find the LabelFileItem by full path and
     * as the target of attach and detach.
     */
    private String filePath;

    public static void start(Context context, String filePath, String from) {
        context.startActivity(new Intent(context, MgrLabelActivity.class).putExtra("file_path", filePath).putExtra("_from", from));
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_management_layout);
    }

    @Override
    protected void initView() {
        filePath = getIntent().getStringExtra("file_path");
        LabelManagementVM viewModel = new LabelManagementVM(this, filePath, this::reload);
        binding.setViewModel(viewModel);
        // The bottom layout is inflated into headerLayout and attached, and it shares the header's
        // view model.
        LabelManagementBinding bottom = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_label_management_bottom_layout, binding.headerLayout, true);
        bottom.setViewModel(viewModel);
        binding.arrowImage.setOnClickListener(v -> finish());
        adapter = new BaseRecyclerAdapter<LabelTagItem, LabelItemBinding>(this, R.layout.activity_label_management_item_layout) {
            @Override
            public void bindItem(LabelItemBinding itemBinding, LabelTagItem item, int position) {
                itemBinding.labelName.setText(item.getTagName());
                // The check state comes from fileLabels and is not stored in the row, so a
                // recycled row shows the state of the label it now holds.
                itemBinding.checkBox.setChecked(fileLabels.contains(item.getTagName()));
            }
        };
        adapter.setListener(new BaseRecyclerAdapter.OnItemClickListener<LabelTagItem>() {
            @Override
            public void onItemClick(LabelTagItem item, View v, int position) {
                // The action is the opposite of the current state: a checked label is detached and
                // an unchecked one attached. The row isn't toggled locally; it updates when reload
                // finishes.
                boolean attach = !fileLabels.contains(item.getTagName());
                LabelManager.setLabelOnFile(v.getContext(), item.getTagName(), filePath, attach, done -> reload());
            }

            @Override
            public void onItemLongClick(LabelTagItem item, View v, int position) {
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        reload();
    }

    private void reload() {
        // Two stages: the tag list is loaded only after fileLabels has been refilled, so the
        // refresh that follows binds against the new set.
        DatabaseManager.getInstance(this).requestInstance(new DatabaseTask<Set<String>>(names -> {
            fileLabels.clear();
            fileLabels.addAll(names);
            LabelManager.loadTags(this, filePath, tags -> {
                adapter.getItems().clear();
                adapter.getItems().addAll(tags);
                adapter.notifyDataSetChanged();
            });
        }) {
            @Override
            public Set<String> doInBackground(DatabaseManager manager) {
                Set<String> names = new HashSet<>();
                // unique() expects at most one record for the path. With none, the file carries no
                // labels and an empty set is returned, which unchecks every row.
                LabelFileItem file = manager.getLabelFileItemDao().queryBuilder()
                        .where(LabelFileItemDao.Properties.FullPath.eq(filePath)).unique();
                if (file != null) {
                    // Queried afresh: the entity's cached tag list may predate the last change.
                    for (LabelTagItem tag : manager.getLabelTagItemDao()._queryLabelFileItem_Tags(file.getFileId())) {
                        names.add(tag.getTagName());
                    }
                }
                return names;
            }
        });
    }
}
