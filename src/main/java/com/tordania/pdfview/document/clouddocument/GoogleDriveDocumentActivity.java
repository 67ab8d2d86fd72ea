package com.tordania.pdfview.document.clouddocument;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.api.services.drive.model.File;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.GoogleDriveBinding;
import com.tordania.pdfview.document.clouddocument.adapter.GoogleDocumentAdapter;
import com.tordania.pdfview.document.clouddocument.viewModel.GoogleDriveViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.fileBrowse.allDocument.DocumentActivity;
import com.tordania.pdfview.share.analytics.AnalyticsHelper;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.pdffiles.bfs.GoogleAuthManager;
import com.tordania.pdfview.share.util.FileOpener;
import com.tordania.pdfview.share.util.NetworkUtils;

import editors.ads.crypto.FileCopier;

import java.util.List;

@Route(path = "/document/cloud/GoogleDriveDocumentActivity")
public class GoogleDriveDocumentActivity extends DocumentActivity
        implements GoogleDriveViewModel.FolderListener, GoogleDocumentAdapter.ItemListener {

    private GoogleDriveViewModel viewModel;
    private GoogleDocumentAdapter adapter;
    private GoogleDriveBinding binding;
    private String filePath;
    private boolean onlyDir;

    private void requestSignIn() {
    }

    /**
     * Sign-in is requested only when the auth manager reports no signed-in account.
     */
    private void ensureSignedIn() {
        if (!GoogleAuthManager.getInstance().isSignedIn()) {
            requestSignIn();
        }
    }

    private SafeClickListener folderListener = new GoogleDriveFolderClickListener(this);

    private void openFolder(File file) {
    }

    private void onFileDownloaded(String file, File driveFile) {
    }

    private SafeClickListener fileListener = new GoogleDriveFileClickListener(this);

    /**
     * Needs a network first. In folder-choice mode it returns the intent's folder name plus the
     * breadcrumb path; otherwise it uploads filePath under its own file name.
     */
    final void upload() {
        if (!NetworkUtils.checkNetworkAvailable(this, true)) {
            return;
        }
        if (onlyDir) {
            String folderName = getIntent().getStringExtra("save_as_dir_name");
            folderName += buildPathFromViews((LinearLayout) findViewById(R.id.directory_name));
            viewModel.finishWithResult(this, folderName);
        } else {
            AnalyticsHelper.logEvent("cloud",
                    getString(R.string.als_wps_cloud_upload_manual_key),
                    getString(R.string.als_wps_cloud_google_drive));
            String fileName = FileCopier.getFileName(filePath);
            viewModel.startUpload(filePath, fileName);
        }
    }

    private String pendingPath;

    private String TAG = "GoogleDriveDocumentActivity";

    /**
     * Uses binding, filePath and onlyDir, which setBindLayout assigns.
     */
    @Override
    protected void initView() {
        viewModel = new GoogleDriveViewModel(this);
        viewModel.setForceRefresh(onlyDir);
        binding.setViewModel(viewModel);
        if (!TextUtils.isEmpty(filePath)) {
            binding.uploadButton.setVisibility(View.VISIBLE);
        }
        // The adapter is created only once, so a repeated call keeps the existing instance.
        if (adapter == null) {
            adapter = new GoogleDocumentAdapter(this);
        }
        binding.recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerContent.setAdapter(adapter);
        binding.swipeRefresh.setColorSchemeColors(
                getResources().getColor(R.color.search_background));
        binding.uploadButton.setText(
                onlyDir ? R.string.home_mobile_external_backup_confirm
                        : R.string.home_upload_document_to_cloud);
        adapter.setListener(this);
        // Upload button clicks go to folderListener.
        binding.uploadButton.setOnClickListener(folderListener);
        // Loading is shown before the sign-in check and the first refresh.
        viewModel.isLoading.set(true);
        ensureSignedIn();
        viewModel.setListener(this);
        refreshList();
    }

    public void refreshList() {
    }

    @Override
    public void onFilesLoaded(java.util.List files) {
    }

    public void onFileSelected(File file) {
    }

    /**
     * The root label returns the view model to the root and clears every breadcrumb view.
     */
    @Override
    public void onFirstClick(View firstPathText) {
        viewModel.goToRoot();
        binding.rootLayout.removeAllViews();
    }

    public void onFolderSelected(File folder) {
    }

    public void onItemClicked(File file) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A back key-down is always consumed here, so super never receives it and this key never
     * closes the activity; only the breadcrumb is trimmed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LinearLayout root = binding.rootLayout;
            removePathViews(root);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceStateData(Bundle savedInstanceState, PersistableBundle outState) {
        super.onSaveInstanceStateData(savedInstanceState, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void appendPathView(BouncyHorizontalScrollView scroll, LinearLayout root,
            File folder) {
    }

    private void removePathViews(LinearLayout root) {
    }

    @Override
    protected void setBindLayout() {

        // We can upload  file from activity via google drive.
        filePath = getIntent().getStringExtra("file_full_path");
        onlyDir = getIntent().getBooleanExtra("file_only_dir", false);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_google_drive_document_layout);
        setupToolBar(binding.toolbar, true);
        // The toolbar back button trims the breadcrumb instead of closing the screen.
        binding.toolbar.setOnLeftButtonClickListener((view) -> navigateUp());
    }

    public void navigateUp() {
        LinearLayout root = binding.rootLayout;
        removePathViews(root);
    }

    /**
     * Logs a reading event, then opens the local file in the reader.
     */
    private void openFile(String filePath) {

        AnalyticsHelper
                .logEvent("reading",
                        "path",
                        getString(R.string.als_cloud_google_drive_reading));
        FileOpener.navigateToReader(this, filePath);
    }
}
