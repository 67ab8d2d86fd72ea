/*
 * Lists every stored label. A tap opens LabelResultActivity for the label's name and a long press
 * opens LabelModifyActivity for it. requestRefresh loads the tags through LabelManager.loadTags
 * and replaces the adapter's items in the callback. When the list is empty, the recycler shows an
 * empty stub whose binding gets a LabelEmptyVM. Its create callback calls requestRefresh, so a
 * newly created label replaces the empty view.
 */
package com.tordania.pdfview.document.label.labelMainView;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.IconLabelBaseBinding;
import com.tordania.pdfview.document.binding.LabelEmptyBinding;
import com.tordania.pdfview.document.binding.ListBinding;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM;
import com.tordania.pdfview.document.label.labelModify.LabelModifyActivity;
import com.tordania.pdfview.document.label.labelResult.LabelResultActivity;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;

/**
 * The labels tab: every label; a tap lists the documents carrying it. With no labels the empty
 * view offers to create one.
 */
public class LabelListFragment extends LazyFragment<ListBinding> {
    /**
     * Built in onViewCreated. Until then requestRefresh returns early.
     */
    private BaseRecyclerAdapter<LabelTagItem, IconLabelBaseBinding> adapter;

    public static LabelListFragment newInstance() {
        return new LabelListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_main;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row shows only the tag name. The adapter owns the item list that requestRefresh
        // replaces.
        adapter = new BaseRecyclerAdapter<LabelTagItem, IconLabelBaseBinding>(getContext(), R.layout.activity_label_main_item) {
            @Override
            public void bindItem(IconLabelBaseBinding binding, LabelTagItem item, int position) {
                binding.label.setText(item.getTagName());
            }
        };
        adapter.setListener(new BaseRecyclerAdapter.OnItemClickListener<LabelTagItem>() {
            @Override
            public void onItemClick(LabelTagItem item, View v, int position) {
                LabelResultActivity.start(v.getContext(), item.getTagName());
            }

            @Override
            public void onItemLongClick(LabelTagItem item, View v, int position) {
                LabelModifyActivity.start(v.getContext(), item.getTagName());
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setEmptyView(binding.emptyStub.getViewStub());
        // The stub's binding may be null, so the view model is set only when it exists. The null
        // file path means no file is given for the new label.
        binding.recyclerView.setOnShowListener(emptyView -> {
            if (binding.emptyStub.getBinding() != null) {
                ((LabelEmptyBinding) binding.emptyStub.getBinding()).setViewModel(
                        new LabelEmptyVM(getContext(), null, created -> requestRefresh()));
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Initial load. onResume loads again, so changes made on the screens this list opens are
        // picked up on return.
        requestRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground. The guard in requestRefresh covers calls made
        // while the adapter or context is missing.
        requestRefresh();
    }

    @Override
    protected void requestRefresh() {
        // Skips the load while the adapter isn't built or the fragment has no context
        // (getContext() null), because the callback writes to the adapter.
        if (adapter == null || getContext() == null) {
            return;
        }
        LabelManager.loadTags(getContext(), null, tags -> {
            // The list is replaced whole, not merged, so a deleted label disappears on the next
            // refresh.
            adapter.getItems().clear();
            adapter.getItems().addAll(tags);
            adapter.notifyDataSetChanged();
        });
    }
}
