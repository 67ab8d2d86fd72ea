/*
 * Drives list loading for a document browser from three observable flags, so that a swipe, a
 * binding change or a load request all end in the same background query. Callbacks registered in
 * the constructor turn each flag's change to true into work: refreshing leads to onRefresh,
 * loadingMore to loadMore, and loadRequested to one of those two. The query runs on an IO pool,
 * and the posted block hands the list to the data source and clears all three flags.
 */
package com.tordania.pdfview.document.fileBrowse.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;

import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.util.List;

public class DocumentViewModel<T extends BaseDocumentAdapter> extends AndroidViewModel implements SwipeRefreshLayout.OnRefreshListener {
    public ObservableBoolean loadRequested = new ObservableBoolean(false);
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableBoolean loadingMore = new ObservableBoolean(false);
    /**
     * Package-visible so LoadRequestCallback can clear it; only the first load request becomes a
     * refresh, and later ones become load-more.
     */
    boolean firstLoad = true;
    private final T adapter;
    /**
     * Stored raw so one field can hold a source of any DocumentItem subtype; while it is null,
     * loadDocuments returns at once.
     */
    private DataSource dataSource;

    public <D extends DocumentItem> void setDataSource(DataSource<D> dataSource) {
        this.dataSource = dataSource;
    }

    public DocumentViewModel(Application application, T adapter) {
        super(application);
        this.adapter = adapter;
        // ObservableBoolean notifies only when its value actually changes, so each callback fires
        // on both the false-to-true and true-to-false edges and checks the new value itself.
        this.refreshing.addOnPropertyChangedCallback(new RefreshCallback(this));
        this.loadingMore.addOnPropertyChangedCallback(new LoadMoreCallback(this));
        this.loadRequested.addOnPropertyChangedCallback(new LoadRequestCallback(this));
    }

    public T getAdapter() {
        return adapter;
    }

    private void loadDocuments(boolean append) {
        if (dataSource == null) {
            return;
        }

        // query in the background, deliver the result through the task executor
        editors.ads.threadpool.TaskExecutor.submitIo(() -> {
                    adapter.setSelectMode(true);
                    List<DocumentItem> documents = dataSource.queryDocuments();
                    TaskExecutor.getInstance().post(() -> {
                                dataSource.updateDocuments(documents);
                                loadingMore.set(false);
                                refreshing.set(false);
                                // Clearing the flags after the update lets the next set to true
                                // notify again; the callbacks see false here and do nothing.
                                loadRequested.set(false);
                            }
                    );
                    adapter.setSelectMode(false);
                }
        );
    }

    final void loadMore(){
        loadDocuments(true);
    }

    @Override
    public void onRefresh() {
        // A swipe arrives with refreshing false: setting it true fires RefreshCallback, which
        // calls back in here with the flag now true and reaches loadDocuments, so either path
        // loads exactly once.
        if (!refreshing.get()){
            refreshing.set(true);
            return;
        }

        loadDocuments(false);
    }

    public interface DataSource<D extends DocumentItem> {
        List<D> queryDocuments();
        void updateDocuments(List<D> documentItems);
    }


}
