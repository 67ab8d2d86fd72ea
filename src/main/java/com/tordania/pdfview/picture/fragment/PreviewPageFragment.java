/*
 * Page-by-page preview of a PreviewModel looked up in PreviewModelCache by the "preview_model"
 * argument, with a "current/total" indicator in the top bar. Buttons rotate the current page,
 * delete it, or open EditPictureFragment for cropping. The done button, a save from the exit
 * dialog, or deleting the last page commits the model's changes and goes back. The adapter
 * observer, pager listener and model listener are attached in onResume and removed in onPause, so
 * they exist only while the page is visible.
 */
package com.tordania.pdfview.picture.fragment;

import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.data.PreviewModel;
import com.tordania.pdfview.picture.databinding.ImagePreviewBinding;
import com.tordania.pdfview.picture.ui.PreviewPageAdapter;
import com.tordania.pdfview.picture.ui.ScanViewPager;
import com.tordania.pdfview.picture.ui.ZoomViewPager;

@Route(path = "/picture/PreviewPageFragment")
public class PreviewPageFragment
        extends BaseScannerFragment<ImagePreviewBinding> implements View.OnClickListener {
    private PreviewModel previewModel;
    private ZoomViewPager pager;
    private String modelKey;
    private PreviewPageAdapter pageAdapter;
    /**
     * Both objects are built with this at field initialisation and are only attached in onResume.
     */
    private ScanViewPager.PagerListener pageListener = new PreviewPageChangeListener(this);
    private DataSetObserver pageObserver = new PreviewDataObserver(this);

    /**
     * Commits before the back press, so the change is kept whatever the back handling does next.
     */
    private void confirmEdit() {
        ScanTracker.INSTANCE.trackPage("picDetail", "editConfirm");
        previewModel.commitChanges();
        getActivity().onBackPressed();
    }


    private void bindClicks() {
        getBinding().bottomBarCrop.setOnClickListener(this);
        getBinding().bottomBarDelete.setOnClickListener(this);
        getBinding().bottomBarRotate.setOnClickListener(this);
    }

    /**
     * The current page is written into this fragment's own arguments as well, so onViewCreated
     * reopens the pager on the same page after returning. The editor gets a fresh Bundle holding
     * that index and the model key.
     */
    private void openEditor() {
        ScanTracker.INSTANCE.trackEvent(17);
        Bundle modelArgs = new Bundle();
        String modelKey = getArguments().getString("preview_model");
        int currentItem = pager.getCurrentItem();
        getArguments().putInt("index", currentItem);
        modelArgs.putInt("index", currentItem);
        modelArgs.putString("preview_model", modelKey);

        navigateTo(EditPictureFragment.class, "/picture/EditPictureFragment",
                modelArgs);
    }

    /**
     * Converts the zero-based page to one-based, e.g. page 2 of 5 shows "3/5"; with no pages the
     * old text is left as it was.
     */
    final void updatePageIndicator() {
        if (pageAdapter != null && pageAdapter.getCount() > 0) {
            String displayText = pager.getCurrentItem() + 1 + "/" + pageAdapter.getCount();
            getBinding().topBarNum.setText(displayText);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Detached here and reattached in onResume, so the model and pager only notify while visible.
        pageAdapter.unregisterDataSetObserver(pageObserver);
        // The cast picks which setListener overload receives null.
        previewModel.setListener((PreviewModelCache.PreviewListener) null);
        pager.setOnPageChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        pager.setOnPageChangeListener(pageListener);
        pageAdapter.registerDataSetObserver(pageObserver);
        // The adapter is registered as the model's listener.
        previewModel.setListener(pageAdapter);
    }

    @Override
    public void onDialogResult(int result) {
        if (result == 2) {
            confirmEdit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().bottomBarCrop) {
            openEditor();
        } else if (v == getBinding().bottomBarDelete) {
            ScanTracker.INSTANCE.trackEvent(21);
            // Removes the page shown now; when no pages remain, the edit is committed and the
            // screen is left.
            previewModel.removeItem(pager.getCurrentItem());
            if (previewModel.getItemCount() <= 0) {
                confirmEdit();
            }
        } else if (v == getBinding().bottomBarRotate) {
            ScanTracker.INSTANCE.trackEvent(16);
            int currentPageIndex = pager.getCurrentItem();
            // Passes the current index and 90 to setItemOrder.
            pageAdapter.setItemOrder(currentPageIndex, 90);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_picture_preview_layout;
    }

    @Override
    protected String getDialogMessage() {
        return getResources().getString(R.string.pdf_picture_preview_dialog_message);
    }

    @Override
    protected View getLeftView() {
        return getBinding().topBarCancle;
    }

    @Override
    protected View getRightView() {
        return getBinding().topBarDone;
    }

    @Override
    protected View getContentView() {
        return getBinding().topBarContainer;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        return previewModel.hasChanges();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults to the first page when no index was passed.
        int currentPageIndex = getArguments().getInt("index", 0);
        // Crop is hidden on API 18 and below, shown otherwise.
        getBinding().bottomBarCrop.setVisibility(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 ? View.GONE : View.VISIBLE);
        modelKey = getArguments().getString("preview_model");
        pageAdapter = new PreviewPageAdapter(getActivity());
        previewModel = PreviewModelCache.getInstance().getModel(getActivity(), modelKey);
        // initDefaults runs before the items are handed to the adapter.
        previewModel.initDefaults();
        pageAdapter.setItems(previewModel.getItems());
        pager = getBinding().viewPager;
        // Page margin is 24 pixels between pages.
        pager.setPageMargin(24);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setAdapter(pageAdapter);
        // Set after setAdapter, because the pager can only move to a page once it has an adapter.
        pager.setCurrentItem(currentPageIndex);
        bindClicks();
        // Called once here because the page change listener is only attached in onResume.
        updatePageIndicator();
    }

    @Override
    protected boolean usesNavBarPadding() {
        // This screen skips the navigation bar padding when the status bar style is applied.
        return false;
    }
}
