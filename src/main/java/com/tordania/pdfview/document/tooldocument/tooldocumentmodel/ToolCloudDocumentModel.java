/*
 * Connects a swipe-to-refresh view and a pick button to their handlers. A swipe is forwarded to
 * the RefreshListener set through setListener, and a pick click starts login with request code
 * 10003 as given.
 */
package com.tordania.pdfview.document.tooldocument.tooldocumentmodel;

import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.LoginNavigator;

public class ToolCloudDocumentModel extends BaseViewModel<BaseActivity> {
    public ObservableBoolean refreshing = new ObservableBoolean();
    /**
     * A method reference reads the listener field on each swipe, so setListener may be called
     * after this listener is bound; a swipe with no listener set does nothing.
     */
    public SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = this::notifyRefresh;
    public RefreshListener listener;

    public ToolCloudDocumentModel(BaseActivity activity) {
        super(activity);
    }

    private void notifyRefresh() {
        if (listener != null) listener.onRefresh();
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void onPickClick(View view) {
        LoginNavigator.startLogin(getActivity(), 10003);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
