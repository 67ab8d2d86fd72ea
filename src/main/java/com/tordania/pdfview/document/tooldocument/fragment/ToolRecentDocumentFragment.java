/*
 * Lists recently read documents for a tool screen. loadItems reads the recent records and turns
 * each into a RecentDocumentItem carrying its path info and last read date. The list is then
 * sorted by DocumentSorter, and updateItems swaps the adapter's contents and redraws it. The model
 * is created in onViewCreated and its loading flag is raised there and on each later resume.
 */
package com.tordania.pdfview.document.tooldocument.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ToolRecentPanelBinding;
import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.model.RecentDocumentItem;
import com.tordania.pdfview.document.model.RecentRecord;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.radar.RecentDocumentManager;
import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.tooldocument.adapter.ToolDocumentAdapter;
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class ToolRecentDocumentFragment extends LazyFragment<ToolRecentPanelBinding> implements ToolRecentDocumentModel.DataSource<DocumentEntity> {

    private String toolType;
    private ToolDocumentAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable pendingLoad;
    public static ToolRecentDocumentFragment newInstance() {
        return new ToolRecentDocumentFragment();
    }

    private List<DocumentEntity> loadRecentDocuments() {
        // Returns the recent records as entities, in the order DocumentSorter.sortFiles leaves the
        // list.
        List<RecentRecord> documents = DocumentActionHelper.getRecentBooks();
        List<DocumentEntity> result = toEntities(documents);
        // Sorting happens after conversion, so it orders the DocumentEntity items rather than the
        // raw records.
        DocumentSorter.sortFiles(result);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalDocumentManager.getInstance().stopPlayer();
        RecentDocumentManager.getInstance().stopRadar();
        if (pendingLoad != null && !pendingLoad.isDisposed()) {
            pendingLoad.dispose();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recent_document_layout;
    }


    private ToolRecentDocumentModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        // model is created in onViewCreated, so a resume before the view exists just skips this.
        if (model != null) {
            model.loading.set(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The tool_document argument is handed to the adapter as its title keyword, as in the
        // local list.
        toolType = getArguments().getString("tool_document");
        adapter = new ToolDocumentAdapter(getActivity(),toolType);
        model = new ToolRecentDocumentModel((BaseActivity) getActivity());
        binding.setViewModel(model);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.search_background));
        binding.recyclerView.setAdapter(adapter);
        // Registers this fragment as the model's data source, through its loadItems and
        // updateItems.
        model.setDataSource(this);
        model.loading.set(true);
    }

    @Override
    public List<DocumentEntity> loadItems() {
        return loadRecentDocuments();
    }

    private List<DocumentEntity> toEntities(List<RecentRecord> records) {
        List<DocumentEntity> entities = new ArrayList<>();
        // Produces one entity per record, in record order; an empty record list gives an empty
        // result. Only mPath and modifyDate are carried over.
        for (RecentRecord record : records) {
            DocumentPath path = DocumentSorter.createFileInfo(record.mPath);
            RecentDocumentItem file = new RecentDocumentItem(path);
            file.setLastReadDate(record.modifyDate);
            entities.add(file);
        }
        return entities;
    }

    @Override
    public void updateItems(List<DocumentEntity> documentEntities) {
        // Clearing first means a reload replaces the items rather than appending to them, and
        // notifyDataSetChanged then redraws every row.
        if (adapter.getItems().size() > 0) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(documentEntities);
        adapter.notifyDataSetChanged();

    }



}
