/*
 * Shows the pictures held by ImageEditManager as a grid, lets the user add more from the camera or
 * gallery through a bottom sheet, and turns them into a PDF. The add button toggles the bottom
 * sheet, whose rows carry cameraItemId or galleryItemId as view ids so onClick can route them;
 * tapping a picture opens PreviewPageFragment. The adapter becomes an ImageEditManager listener on
 * resume, and its data observer is registered only from onResume to onPause. Saving runs from
 * showCreatePdfDialog through CreatePdfInputCallback to startCreatePdf, whose SavePdfTask sits in
 * the static loadTask so back presses and pauses can cancel it.
 */
package com.tordania.pdfview.picture.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.databinding.IconTitleBinding;
import com.tordania.pdfview.picture.databinding.SavePictureBinding;
import com.tordania.pdfview.picture.ui.SavePictureAdatper;
import com.tordania.pdfview.picture.widgets.SavePictureAdapterItemCallback;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/picture/SavePictureFragment")
public class SavePictureFragment extends BaseScannerFragment<SavePictureBinding> implements View.OnClickListener {

    public static final String SAVE_PICTURE_TAG = "SavePictureFragment";

    /**
     * These ids double as view ids of the bottom sheet rows, so onClick matches v.getId() against
     * them.
     */
    private static int cameraItemId = 1;
    private static int galleryItemId = 2;

    private SavePictureAdatper adapter;

    private BottomSheetDialog bottomSheetDialog;

    private static class PictureMenuItem {
        int iconRes;
        int titleRes;
        int itemId;

        public PictureMenuItem(int iconRes, int titleRes, int itemId) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.itemId = itemId;
        }
    }

    /**
     * Filled once at class load; the camera row exists only on API 21 and later, the gallery row
     * always.
     */
    private static ArrayList<PictureMenuItem> menuItems = new ArrayList<>();
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            menuItems.add(new PictureMenuItem(R.drawable.pdf_picture_camera_blue, R.string.pdf_picture_camera_text, cameraItemId));
        }
        menuItems.add(new PictureMenuItem(R.drawable.pdf_picture_gallery_blue, R.string.pdf_picture_gallery_text, galleryItemId));
    }


    /**
     * Static, so it outlives any one fragment instance; set by startCreatePdf and cleared only in
     * cancelLoadTask.
     */
    private static AsyncTask loadTask;

    /**
     * If the task has not finished, cancel(true) interrupts it and SavePdfTask.onCancelled removes
     * the partial file; nulling the field makes a second call do nothing.
     */
    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
            setSystemBarsVisible(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    private void initViews() {
        getBinding().topBarBack.setOnClickListener(this);

        getBinding().savePictureAddPicture.setOnClickListener(this);

        initBottomSheet();

        RecyclerView recyclerView = getBinding().recyclerView;
        adapter = new SavePictureAdatper(getActivity());
        // SavePictureSpanSizeLookup gives position 0 both spans, so the first item fills a row and
        // the rest sit two per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        glm.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(adapter);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new SavePictureAdapterItemCallback(getContext(), adapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        adapter.setItemClickListener(itemClickListener);
    }

    private SavePictureAdatper.SavePictureItemListener itemClickListener = new SavePictureItemClickListener(this);

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new SavePictureSpanSizeLookup(this);

    private void initBottomSheet() {
        Context context = getContext();
        final Resources resources = context.getResources();
        bottomSheetDialog = new BottomSheetDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Rows are inflated against this container for layout params but attached by hand after
        // their id and listener are set.
        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.pdf_picture_save_picture_bottom_sheet_dialog_layout, null, false);

        IconTitleBinding itemTitleBinding;
        for (PictureMenuItem menuItem : menuItems) {
            itemTitleBinding = DataBindingUtil.inflate(inflater, R.layout.pdf_picture_save_picture_bottom_sheet_dialog_item, dialogView, false);

            itemTitleBinding.title.setText(resources.getString(menuItem.titleRes));

            Drawable drawable = resources.getDrawable(menuItem.iconRes);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // the intrinsic size first or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            itemTitleBinding.title.setCompoundDrawables(drawable, null, null, null);

            itemTitleBinding.getRoot().setId(menuItem.itemId);
            itemTitleBinding.getRoot().setOnClickListener(this);

            dialogView.addView(itemTitleBinding.getRoot());
        }

        bottomSheetDialog.setContentView(dialogView);
    }

    private List<PictureData> pictureList = new ArrayList<PictureData>();

    private RecyclerView.AdapterDataObserver dataObserver = new SavePictureDataObserver(this);

    /**
     * With no pictures the grid gives way to the empty view, and rightView stops taking clicks and
     * dims to 60% opacity.
     */
    final void updateEmptyState() {
        boolean noImages = adapter.isEmpty();
        binding.emptyView.setVisibility(noImages ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(noImages ? View.GONE : View.VISIBLE);
        binding.rightView.setClickable(!noImages);
        binding.rightView.setAlpha( !noImages ? 1f : 0.6f);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        pictureList = ImageEditManager.getInstance().getImages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        ImageEditManager.getInstance().notifyChanged(adapter);
        // While paused the observer is off, so onResume calls updateEmptyState itself to catch up.
        adapter.unregisterAdapterDataObserver(dataObserver);

        if(bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        // Leaving the foreground cancels any PDF save in progress.
        cancelLoadTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        ImageEditManager.getInstance().addListener(adapter);
        adapter.registerAdapterDataObserver(dataObserver);

        updateEmptyState();
    }

    @Override
    public void onDialogResult(int which) {
        if (which == 1) {
            ScanTracker.trackEvent(2);
            ImageEditManager.getInstance().clear();
        } else {
            ScanTracker.trackEvent(3);
            showCreatePdfDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.save_picture_add_picture) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            } else {
                ScanTracker.trackPage("picList", "addPic");
                bottomSheetDialog.show();
            }
        } else if (viewId == cameraItemId) {
            ScanTracker.trackEvent(4);
            Bundle bundle = new Bundle();
            // Both target fragments receive this fragment's simple class name under fragment_tag.
            bundle.putString("fragment_tag", SavePictureFragment.class.getSimpleName());
            navigateTo(CameraFragment.class, "/picture/CameraFragment", bundle);
        } else if (viewId == galleryItemId) {
            ScanTracker.trackEvent(5);
            Bundle bundle = new Bundle();
            bundle.putString("fragment_tag", SavePictureFragment.class.getSimpleName());
            navigateTo(AllPictureFragment.class, "/picture/AllPictureFragment", bundle);
        } else if (viewId == R.id.top_bar_back) {
            getActivity().finish();
        }
    }

    /**
     * name is the full .pdf path from CreatePdfInputCallback; cancelling first keeps only the
     * newest task in loadTask, and executeOnExecutor returns that same task.
     */
    void startCreatePdf(String name) {
        ScanTracker.trackEvent(6);
        ScanTracker.trackEventWithValue(7, name);

        cancelLoadTask();
        loadTask = new SavePdfTask(this, name).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public boolean onBackPressed() {
        // While a task is held, back cancels it and is consumed, and showConfirmOnBack is set true
        // again; otherwise the base class decides.
        if (loadTask != null) {
            showConfirmOnBack = true;

            cancelLoadTask();

            return true;
        }
        return super.onBackPressed();
    }

    void openPreview(int position) {
        ScanTracker.trackPage("picDetail", "picDetail");

        Bundle bundle = new Bundle();
        bundle.putInt("index", position);

        // preview_model carries the key used here to fetch the model from PreviewModelCache, which
        // receives ImageEditManager's getImageCopies list; index is the tapped position.
        bundle.putString("preview_model", SAVE_PICTURE_TAG);
        PreviewModelCache.getInstance().getModel(getActivity(), SAVE_PICTURE_TAG)
                .setPictures(ImageEditManager.getInstance().getImageCopies());

        navigateTo(PreviewPageFragment.class, "/picture/PreviewPageFragment", bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_picture_save_picture_main_layout;
    }

    @Override
    protected String getDialogMessage() {
        return getResources().getString(R.string.pdf_picture_save_dialog_message);
    }

    @Override
    protected View getRightView() {
        return getBinding().rightView;
    }

    @Override
    protected View getContentView() {
        return getBinding().contentView;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Counts as unsaved whenever at least one picture is queued.
        return ImageEditManager.getInstance().getImageCount() > 0;
    }

    public void showCreatePdfDialog() {
        // The default name is the current time, with underscores instead of colons between hour,
        // minute and second; the dialog is built with setCancelable(false), and
        // CreatePdfInputCallback dismisses it only for an accepted name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH_mm_ss");
        String time = formatter.format(new Date(System.currentTimeMillis()));
        ConfirmDialog.create(getActivity(), getString(R.string.pdf_picture_create_pdf_dialog_title), getString(R.string.pdf_picture_create_pdf_dialog_message), 0)
                .withInput()
                .setCancelable(false)
                .setInput(time,  getResources().getString(R.string.pdf_picture_create_pdf_dialog_edit_hint))
                .setInputButton(getResources().getString(R.string.pdf_picture_confirm_text), new CreatePdfInputCallback(this), -1)
                .setNegativeButton(getString(R.string.public_cancel), new CreatePdfCancelListener(this))
                .setOnDismissListener(new CreatePdfDismissListener(this))
                .show();
    }
}
