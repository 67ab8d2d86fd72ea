/*
 * Crop screen that joins a CropPresenter, built from the host activity and this fragment's
 * arguments, with a CropPanel view. onViewCreated links view and presenter in both directions and
 * then starts the presenter. A back press with presenter changes shows the exit dialog, and
 * choosing save calls editor.save(). onDestroy cancels the presenter's pending work and calls
 * setSystemBarsVisible(false).
 */
package com.tordania.pdfview.picture.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.SelectPictureActivity;
import com.tordania.pdfview.picture.convert.CropPresenter;
import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.databinding.CropBinding;
import com.tordania.pdfview.picture.widgets.CropPanel;

@Route(path = "/picture/EditPictureFragment")
public class EditPictureFragment extends BaseScannerFragment<CropBinding> {

    private CropPanel editView;
    private CropPresenter editor;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The editor is null if the view was never created.
        if (editor != null) editor.cancelPending();
        setSystemBarsVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editor = new CropPresenter((SelectPictureActivity) getActivity(), getArguments());
        editView = new CropPanel(getActivity(), getBinding());
        // View and presenter must each hold the other before start() runs.
        editView.setCropMode(editor);
        editor.setView(editView);
        editor.start();
    }

    @Override
    public void onDialogResult(int result) {
        boolean save = result == 2;
        // Event 18 tracks save and 19 tracks discard.
        ScanTracker.INSTANCE.trackEvent(save ? 18 : 19);
        if (save) editor.save();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pdf_picture_edit_layout;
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
        // Relies on editor having been set in onViewCreated.
        return editor.hasChanged();
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return false;
    }
}
