/*
 * Shows the documents found by a local scan in a tool list. The model calls loadItems, which
 * starts the local document manager and blocks on loadLock until LocalDocumentObserver or
 * onDestroy sets scanDone, then reads the manager's entries. updateItems puts those entries into
 * the adapter. The observer is registered in onViewCreated and removed in onDestroy.
 */
package com.tordania.pdfview.document.tooldocument.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ToolRecentListBinding;
import com.tordania.pdfview.document.discovery.LocalDocumentListener;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.tooldocument.adapter.ToolDocumentAdapter;
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;

import java.util.List;

/**
 * Lists local documents once a scan completes; loadItems blocks until the scan listener fires or
 * onDestroy() runs.
 */
public class ToolLocalDocumentFragment extends LazyFragment<ToolRecentListBinding> implements ToolRecentDocumentModel.DataSource<DocumentEntity> {

    private String toolType;
    private ToolDocumentAdapter adapter;
    /**
     * Guards scanDone. loadItems waits on this lock, and each wake-up path notifies it.
     */
    final Object loadLock = new Object();
    // Set under loadLock when the scan listener or onDestroy() wakes the loader, so a wake that
    // comes before the loader waits is not lost.
    boolean scanDone;
    public static ToolLocalDocumentFragment newInstance() {
        return new ToolLocalDocumentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Waking before the listener is removed below keeps a loader blocked in loadItems from
        // waiting on a notification that will no longer come.
        synchronized (loadLock) {
            scanDone = true;
            loadLock.notifyAll();
        }
        LocalDocumentManager.getInstance().removeListener(documentObserver);

        documentObserver = null;
        model = null;

    }

    private  LocalDocumentListener documentObserver = new LocalDocumentObserver(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_local_document_layout;
    }

    private ToolRecentDocumentModel model;

    @Override
    public void onResume() {
        super.onResume();
        // model exists only between onViewCreated and onDestroy, and within that span each resume
        // sets loading again.
        if (model != null) {
            model.loading.set(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toolType = getArguments().getString("tool_document");
        // The tool_document argument doubles as the adapter's title keyword.
        adapter = new ToolDocumentAdapter(getActivity(),toolType);
        model = new ToolRecentDocumentModel((BaseActivity) getActivity());
        binding.setViewModel(model);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.search_background));
        binding.recyclerView.setAdapter(adapter);
        model.setDataSource(this);
        LocalDocumentManager.getInstance().addListener(documentObserver);
        model.loading.set(true);
    }

    @Override
    public List<DocumentEntity> loadItems() {
        try {
            synchronized (loadLock) {
                // Cleared before the scan starts, so a wake left over from an earlier load cannot
                // end this wait at once.
                scanDone = false;
            }
            LocalDocumentManager.getInstance().startPlayer();
            // blocks until the scan listener or onDestroy() wakes it
            synchronized (loadLock) {
                while (!scanDone) {
                    loadLock.wait();
                }
            }
        } catch (InterruptedException e) {
            // An interrupt stops the wait early, and the entries are still read and returned,
            // whatever the scan reached.
            e.printStackTrace();
        }
         return LocalDocumentManager.getInstance().loadEntries();
    }

    @Override
    public void updateItems(List<DocumentEntity> documentEntities) {
        if (adapter.getItems().size() > 0) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(documentEntities);
    }


}
