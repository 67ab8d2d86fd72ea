/*
 * Camera capture screen whose CameraWidget overlay drives the preview using this fragment and its
 * binding. Captured pictures collect in a PreviewModel that PreviewModelCache keys by
 * CameraFragment.class. A back press with a non-empty model shows the base exit dialog. Saving
 * hands the pictures to ImageEditManager, clears the model and goes to or back to
 * SavePictureFragment. Discarding deletes each picture's display file, passes the path to
 * ImageSaver.scanMediaFile and clears the model.
 */
package com.tordania.pdfview.picture.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.convert.ImageSaver;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.PreviewModel;
import com.tordania.pdfview.picture.databinding.CameraBinding;
import com.tordania.pdfview.picture.widgets.CameraWidget;
import com.tordania.pdfview.picture.widgets.ScannerWidgetBase;

import editors.ads.crypto.FileCopier;

@Route(path = "/picture/CameraFragment")
public class CameraFragment extends BaseScannerFragment<CameraBinding> implements View.OnClickListener {

    /**
     * Null until onViewCreated; the pause and resume hooks check it before use.
     */
    private ScannerWidgetBase overlay;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The overlay is closed in onPause and reopened in onResume, so the camera is held only between those
        // calls.
        if (overlay != null) {
            overlay.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (overlay != null) {
            overlay.open();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created after super.onViewCreated, so the top bar padding is applied first.
        overlay = new CameraWidget(this, getBinding());
        // The cancel button only triggers a back press, which runs the base unsaved-changes check.
        getBinding().cameraTopBarTopCancle.setOnClickListener(this);
    }

    @Override
    public void onDialogResult(int result) {
        // The same cache key as hasUnsavedChanges and saveModel, so all three see one model.
        PreviewModel model = PreviewModelCache.getInstance().getModel(getActivity(), CameraFragment.class);
        if (result == 2) {
            saveModel(model);
        } else {
            // Null entries are skipped; each non-null picture's file is deleted before its path is
            // passed to scanMediaFile.
            for (PictureData data : model.getPictures()) {
                if (data != null) {
                    String path = data.getDisplayPath();
                    FileCopier.deleteFileQuietly(path);
                    ImageSaver.scanMediaFile(path);
                }
            }
            PreviewModelCache.getInstance().clearModel(model);
        }
    }

    @Override
    public void onClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_picture_camera_layout;
    }

    @Override
    protected String getDialogMessage() {
        return getResources().getString(R.string.pdf_picture_camera_dialog_message);
    }

    @Override
    protected View getContentView() {
        return getBinding().cameraTopBarContainer;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Any captured picture in the model makes a back press show the exit dialog.
        return !PreviewModelCache.getInstance().getModel(getActivity(), CameraFragment.class).isEmpty();
    }

    /**
     * Pictures are given to ImageEditManager before clearModel runs. As in AllPictureFragment,
     * "fragment_tag" is read once and nulled, and a SavePictureFragment tag means going back
     * rather than forward. Requires non-null arguments.
     */
    public void saveModel(PreviewModel model) {
        ScanTracker.INSTANCE.trackEventWithValue(22, String.valueOf(model.getCount()));
        Bundle args = getArguments();
        String fragmentTag = args.getString("fragment_tag");

        args.putString("fragment_tag", null);
        ImageEditManager.getInstance().addImages(model.getPictures());
        PreviewModelCache.getInstance().clearModel(model);

        if (SavePictureFragment.class.getSimpleName().equals(fragmentTag)) {
            getActivity().onBackPressed();
        } else {
            navigateTo(SavePictureFragment.class, "/picture/SavePictureFragment",
                    null);
        }
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return false;
    }
}
