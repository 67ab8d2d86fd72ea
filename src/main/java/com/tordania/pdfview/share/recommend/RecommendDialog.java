/*
 * Shows a paged, horizontally scrolling picker of apps. The app list given to the constructor is
 * copied into a ShareAdapter when the recycler is set up. Item taps go through
 * RecommendItemClickListener to the optional listener, and page changes move the indicator.
 */
package com.tordania.pdfview.share.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.ui.dialog.BaseHorizonScrollDialog;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.ui.widgets.share.adapter.ShareAdapter;
import com.tordania.pdfview.share.ui.widgets.share.view.HorizontalPageLayoutManager;

import java.util.List;

public class RecommendDialog extends BaseHorizonScrollDialog {
    private List<AppInfo> items;
    /**
     * Package-private so RecommendItemClickListener can read it; it may stay null, in which case
     * taps are only tracked.
     */
    RecommendDialogListener listener;

    public interface RecommendDialogListener {
        void onAppSelected(AppInfo appInfo);
    }

    public RecommendDialog(Context context, List<AppInfo> list) {
        super(context, R.style.ActionDialogStyle);
        this.items = list;
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        ShareAdapter shareAdapter = new ShareAdapter(getContext());
        shareAdapter.setScreenWidth(dialogWidth);
        // Items are copied at this point, so changes made to the list after setup do not reach the
        // adapter.
        shareAdapter.getItems().addAll(this.items);
        this.binding.gridView.setAdapter(shareAdapter);
        this.binding.gridView.setHorizontalScrollBarEnabled(true);
        this.binding.gridView.setLayoutManager(new HorizontalPageLayoutManager(2, 4));
        shareAdapter.setListener(new RecommendItemClickListener(this));
        this.binding.cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void onPageChanged(int page) {
        this.binding.indicator.setSelectedPage(page);
    }

    public void setOnAppSelectedListener(RecommendDialogListener recommendDialogListener) {
        this.listener = recommendDialogListener;
    }
}
