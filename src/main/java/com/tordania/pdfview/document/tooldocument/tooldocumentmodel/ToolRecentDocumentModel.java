/*
 * Drives loading of a document list through three observable flags and the callbacks registered in
 * the constructor. Raising loading starts a load, through loadMore the first time and through
 * refreshRequested afterwards, and a swipe calls onRefresh, which raises loadMore. loadData
 * fetches items from the DataSource through TaskExecutor.submitIo, then posts the update and
 * clears the flags.
 */
package com.tordania.pdfview.document.tooldocument.tooldocumentmodel;

import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;

import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.TaskExecutor;


import java.util.List;

public class ToolRecentDocumentModel extends BaseViewModel<BaseActivity> implements SwipeRefreshLayout.OnRefreshListener {
    boolean firstLoad = true;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean loadMore = new ObservableBoolean(false);
    public ObservableBoolean refreshRequested = new ObservableBoolean(false);
    private DataSource dataSource;

    public ToolRecentDocumentModel(BaseActivity activity) {
        super(activity);
        loadMore.addOnPropertyChangedCallback(new LoadMoreCallback(this));
        refreshRequested.addOnPropertyChangedCallback(new RefreshCallback(this));
        loading.addOnPropertyChangedCallback(new LoadStateCallback(this));
    }

    /**
     * With no data source nothing is submitted, so the raised flag and loading both stay true.
     */
    private void loadData(final boolean refresh) {
        if (dataSource != null) {
            editors.ads.threadpool.TaskExecutor.submitIo(() -> {
                List<DocumentItem> list = dataSource.loadItems();
                // updateItems and the flag resets run in the posted task after loadItems returns.
                // The request flag is cleared before loading, and its callback sees false and
                // starts nothing.
                TaskExecutor.getInstance().post(() -> {
                    dataSource.updateItems(list);
                    if (refresh) {
                        refreshRequested.set(false);
                    } else {
                        loadMore.set(false);
                    }
                    loading.set(false);
                });
            });
        }
    }

    final void refresh() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        // Example: a swipe with loadMore false sets it true, LoadMoreCallback calls onRefresh
        // again, and this time the else branch loads.
        if (!loadMore.get()) {
            loadMore.set(true);
        } else {
            loadData(false);
        }
    }

    public <D extends DocumentItem> void setDataSource(DataSource<D> dataSource) {
        this.dataSource = dataSource;
    }

    public interface DataSource<D extends DocumentItem> {
        List<D> loadItems();

        void updateItems(List<D> items);
    }
}
