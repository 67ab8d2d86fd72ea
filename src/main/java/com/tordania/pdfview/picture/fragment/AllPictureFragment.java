/*
 * Shows the device's pictures in a four-column grid, lets the user pick several, and passes the
 * picks on for PDF building. onViewCreated builds the views and then wires listeners.
 * onActivityCreated starts the loader, whose results reach onLoadFinished, which fills the adapter
 * and sets the album title. A SelectionManager shared by the adapter and this fragment tracks
 * picks and reports state changes that enable or dim the confirm button. Confirming hands the
 * selected pictures to ImageEditManager, then either pops back to SavePictureFragment or navigates
 * to it, depending on the one-shot "fragment_tag" argument.
 */
package com.tordania.pdfview.picture.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.data.AllPictureLoader;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.PictureItem;
import com.tordania.pdfview.picture.databinding.AllPicturesBinding;
import com.tordania.pdfview.picture.ui.AllPictureAdapter;
import com.tordania.pdfview.picture.ui.ItemPopup;
import com.tordania.pdfview.picture.widgets.SelectionManager;
import com.tordania.pdfview.share.ui.widgets.recycler.GridSpacingItemDecoration;

import editors.ads.crypto.Logger;

import java.util.List;

@Route(path = "/picture/AllPictureFragment")
public class AllPictureFragment extends BaseScannerFragment<AllPicturesBinding>
        implements View.OnClickListener, android.support.v4.app.LoaderManager.LoaderCallbacks<List<PictureItem>>,
        SelectionManager.SelectionListener {

    public static final String    TAG               = "AllPictureFragment";
    private             RecyclerView recyclerView;
    private             AllPictureAdapter  adapter;
    private             ItemPopup folderPopup;
    /**
     * Both listener objects are created with this at field initialisation, before any view exists;
     * only the scroll listener is attached, in bindListeners.
     */
    private             RecyclerView.OnScrollListener scrollListener    = new AllPictureScrollListener(this);
    private             ItemPopup.ItemSelectListener folderListener     = new AllPictureItemCallback(this);
    private             SelectionManager                  selection;
    /**
     * Assigned only in onCreateLoader, so it stays null until the LoaderManager asks for a loader;
     * loadMore and showFolderPopup check for that.
     */
    AllPictureLoader loader;

    GridLayoutManager layoutManager;

    /**
     * Asks the loader for the next batch; does nothing if onCreateLoader has not run yet.
     */
    final void loadMore() {
        if (loader != null) {
            Logger.logError("@@@", "doFeedMore");
            loader.loadMore();
        }
    }


    /**
     * Must run after initViews, because recyclerView, adapter and selection are created there and
     * would still be null otherwise.
     */
    private void bindListeners() {

        getBinding().topBarAllPicture.setOnClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true); // 条目内容固定大小
        selection.setListener(this);
    }

    /**
     * The adapter gets the same SelectionManager instance, so taps in the grid and the confirm
     * count read one selection state. The layout manager and the spacing decoration both use 4
     * columns, with the same margin used for both spacing values.
     */
    private void initViews() {
        selection = new SelectionManager(getContext());
        recyclerView = getBinding().recyclerView;
        adapter = new AllPictureAdapter(getActivity(), selection);
        layoutManager = new GridLayoutManager(getContext(), 4);
        int sp = getResources().
                getDimensionPixelOffset(R.dimen.pdf_picture_all_picture_recycleview_margin);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4,
                sp, sp);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        // The folder popup is anchored to the top bar container and reports picks through
        // folderListener.
        folderPopup =
                new ItemPopup(getContext(), getBinding().topBarContainer, folderListener);
    }


    /**
     * The event is tracked before the loader check, so it is counted even when no loader exists
     * yet; otherwise each call toggles the popup open or closed.
     */
    private void showFolderPopup() {
        ScanTracker.INSTANCE.trackEvent(35);

        if (loader == null) {
            return;
        }

        if (folderPopup.isShowing()) {
            folderPopup.dismiss();
        } else {
            folderPopup.show(loader.getItems());
        }
    }

    /**
     * Reads "fragment_tag" and then nulls it, so the tag is used for one confirm only. If the tag
     * equals SavePictureFragment's simple name, a back press returns to that screen; any other
     * value, including null, navigates forward to it. Requires non-null arguments.
     */
    private void confirmSelection() {
        List<PictureData> picturePages = selection.getSelectedItems();
        ScanTracker.INSTANCE.trackEvent(34);
        ScanTracker.INSTANCE.trackEventWithValue(36, String.valueOf(picturePages.size()));
        Bundle args = getArguments();
        String fragmentTag = args.getString("fragment_tag");

        args.putString("fragment_tag", null);
        ImageEditManager.getInstance().addImages(picturePages);

        if (SavePictureFragment.class.getSimpleName().equals(fragmentTag)) {
            getActivity().onBackPressed();
        } else {
            navigateTo(SavePictureFragment.class, "/picture/SavePictureFragment",
                    null);
        }
    }

    /**
     * The count both picks the plural form and fills the format, e.g. 3 selected gives the
     * quantity form for 3 with 3 substituted.
     */
    private void updateConfirmText() {
        int count = selection.getSelectedCount();
        String confirmText =
                getResources().getQuantityString(R.plurals.pdf_picture_all_picture_confirm_text, count, count);
        getBinding().topBarConfirm.setText(confirmText);
    }

    /**
     * Result 2 is the save button of the base class exit dialog; any other result is only tracked,
     * as event 33.
     */
    @Override
    public void onDialogResult(int result) {
        boolean save = result == 2;
        ScanTracker.INSTANCE.trackEvent(save ? 34 : 33);
        if (save) {
            confirmSelection();
        }
    }

    /**
     * Dispatches by view id. In this file this listener is registered only on topBarAllPicture;
     * the back and confirm views get the base class listener in its onViewCreated.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.top_bar_all_picture) {

            showFolderPopup();

        } else if (id == R.id.top_bar_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.top_bar_confirm) {
            confirmSelection();
        }
    }


    /**
     * Reuses the existing loader so the field and the LoaderManager refer to one object; id and
     * args are ignored.
     */
    @Override
    public android.support.v4.content.Loader<List<PictureItem>> onCreateLoader(int id, Bundle args) {
        if (loader == null) {
            loader = new AllPictureLoader(getContext());
        }
        return loader;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pdf_picture_all_picture_main_layout;
    }

    @Override
    protected String getDialogMessage() {
        return getResources().getString(R.string.pdf_picture_allpicture_dialog_message);
    }

    @Override
    protected View getLeftView() {
        return getBinding().topBarBack;
    }

    @Override
    protected View getRightView() {
        return getBinding().topBarConfirm;
    }

    @Override
    protected View getContentView() {
        return getBinding().topBarContainer;
    }

    /**
     * Any selected picture makes a back press show the exit dialog instead of leaving.
     */
    @Override
    protected boolean hasUnsavedChanges() {
        return selection.getSelectedItems().size() > 0;
    }

    /**
     * State 0 enables the confirm button, restores full opacity and shows the count text; state 1
     * disables it, dims it to 0.6 alpha and shows the plain label; any other value changes
     * nothing.
     */
    @Override
    public void onSelectionStateChanged(int state) {
        TextView button = getBinding().topBarConfirm;

        switch (state) {
            case 0:
                button.setTextColor(getResources().getColor(R.color.pdf_picture_blue));
                button.setClickable(true);
                button.setAlpha(1f);
                updateConfirmText();
                break;
            case 1:
                button.setText(getResources().getText(R.string.pdf_picture_confirm_text));
                button.setAlpha(0.6f);
                button.setClickable(false);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Starts loader id 0. results arrive in onLoadFinished below.
        getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The returned tag is discarded; the call only reads the arguments.
        getArguments().getString("fragment_tag");
        initViews();
        bindListeners();
    }

    /**
     * Null data leaves the grid and title unchanged. The title comes from the field loader, which
     * onCreateLoader made the same object as the parameter.
     */
    @Override
    public void onLoadFinished(android.support.v4.content.Loader<List<PictureItem>> loader, List<PictureItem> data) {
        if (data != null) {
            Logger.logError(TAG, "data size : " + data.size());

            adapter.updatePictures(data);
            getBinding().topBarAllPicture.setText(this.loader.getCurrentAlbum().getAlbumName());

        }
    }


    /**
     * Nothing is held from the old data, so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(android.support.v4.content.Loader<List<PictureItem>> loader) {

    }


    /**
     * Refreshes the count text on every toggle, in both directions.
     */
    @Override
    public void onItemToggled(PictureData item) {
        updateConfirmText();
    }
}
