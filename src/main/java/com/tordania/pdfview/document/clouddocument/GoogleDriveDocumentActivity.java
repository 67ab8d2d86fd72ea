/*
 * Shows a Google Drive folder listing with a breadcrumb row of folder labels, and supports
 * opening, downloading and uploading into the current folder. setBindLayout reads the intent
 * extras and binds the layout. initView then builds the view model and adapter, restores the
 * device's last Google sign-in when no session exists, and loads the root. Opening a folder
 * appends a label whose tag holds the Drive File; going back removes the last label and reopens
 * the folder of the label before it. Downloads run through a routed dialog with request code 3,
 * and the path it returns is opened in the reader.
 */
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.model.File;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.GoogleDriveBinding;
import com.tordania.pdfview.document.clouddocument.adapter.GoogleDocumentAdapter;
import com.tordania.pdfview.document.clouddocument.ui.LabelViewFactory;
import com.tordania.pdfview.document.clouddocument.uploadAws.GoogleDriveFileInfo;
import com.tordania.pdfview.document.clouddocument.viewModel.GoogleDriveViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.fileBrowse.allDocument.DocumentActivity;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.cloud.CloudPaths;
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
    /**
     * File handed in for upload; when it is non-empty the upload button is shown and taps on
     * remote files are ignored.
     */
    private String filePath;
    /**
     * When true, the screen picks a destination folder instead of uploading, and the same flag
     * goes to the view model's setForceRefresh.
     */
    private boolean onlyDir;

    /**
     * Signs in with the Google account of the device, when there is one.
     */
    private void requestSignIn() {
        // With no earlier sign-in this is null and nothing happens, so refreshList later only
        // switches off the loading indicator.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            GoogleAuthManager.getInstance().onSignIn(account);
        }
    }

    /**
     * Asks for an account only when GoogleAuthManager reports no session, so an existing session
     * is kept.
     */
    private void ensureSignedIn() {
        if (!GoogleAuthManager.getInstance().isSignedIn()) {
            requestSignIn();
        }
    }

    private SafeClickListener folderListener = new GoogleDriveClickListener(this);

    private void openFolder(File file) {
    }

    private void onFileDownloaded(String file, File driveFile) {
    }

    private SafeClickListener fileListener = new GoogleDriveNoOpClickListener(this);

    /**
     * Returns early when no network is available. In folder-picking mode the destination is the
     * save_as_dir_name extra plus the breadcrumb path built from the directory_name layout.
     * Otherwise the upload is logged and started with filePath and the file name that FileCopier
     * takes from it.
     */
    final void upload() {
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        if (onlyDir) {
            String folderName = getIntent().getStringExtra("save_as_dir_name");
            folderName += buildPath((LinearLayout) findViewById(R.id.directory_name));
            viewModel.finishWithResult(this, folderName);
        } else {
            EventLogger.logEvent("cloud",
                    getString(R.string.als_wps_cloud_upload_manual_key),
                    getString(R.string.als_wps_cloud_google_drive));
            String fileName = FileCopier.getFileName(filePath);
            viewModel.startUpload(filePath, fileName);
        }
    }

    private String pendingPath;

    private String TAG = "GoogleDriveDocumentActivity";

    /**
     * Needs setBindLayout to have set binding, filePath and onlyDir first. The adapter is created
     * only once and then reused, and the upload button's clicks go to folderListener. loading is
     * set before the sign-in check so the indicator shows at once, and the listener is registered
     * before refreshList so that goToRoot's results reach this activity.
     */
    @Override
    protected void initView() {
        viewModel = new GoogleDriveViewModel(this);
        viewModel.setForceRefresh(onlyDir);
        binding.setViewModel(viewModel);
        if (!TextUtils.isEmpty(filePath)) {
            binding.uploadButton.setVisibility(View.VISIBLE);
        }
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
        binding.uploadButton.setOnClickListener(folderListener);
        viewModel.loading.set(true);
        ensureSignedIn();
        viewModel.setListener(this);
        refreshList();
    }

    /**
     * Loads the root folder, once signed in.
     */
    public void refreshList() {
        if (GoogleAuthManager.getInstance().isSignedIn()) {
            viewModel.goToRoot();
        } else {
            // Without a session nothing is requested, so the indicator is switched off here;
            // otherwise it would keep spinning.
            viewModel.loading.set(false);
        }
    }

    /**
     * Replaces the adapter contents with the new listing; the list is raw-typed, so its element
     * types are not checked here.
     */
    @Override
    public void onFilesLoaded(java.util.List files) {
        adapter.getItems().clear();
        adapter.getItems().addAll(files);
    }

    public void onFileSelected(File file) {
    }

    /**
     * Tapping the root label reloads the root and clears every breadcrumb label.
     */
    @Override
    public void onFirstClick(View firstPathText) {
        viewModel.goToRoot();
        binding.rootLayout.removeAllViews();
    }

    /**
     * Opens the folder by its Drive id and appends a label for it at the end of the breadcrumb.
     */
    public void onFolderSelected(File folder) {
        viewModel.openFolder(folder.getId());
        appendPathView(binding.directoryScroll, binding.rootLayout, folder);
    }

    /**
     * Opens the local copy of a Drive file, or downloads it first through the download dialog.
     * While a file waits to be uploaded, taps on remote files are ignored.
     */
    public void onItemClicked(File file) {
        if (!TextUtils.isEmpty(filePath)) {
            return;
        }
        // mkdirs leaves an existing folder unchanged. File.length is 0 for a missing file as well
        // as for an empty one, so both cases fall through to a download.
        java.io.File saveFolder = new java.io.File(CloudPaths.googleDriveDir);
        saveFolder.mkdirs();
        java.io.File localFile = new java.io.File(saveFolder, file.getName());
        if (localFile.length() > 0) {
            openFile(localFile.getAbsolutePath());
        } else if (NetworkUtils.isNetworkAvailable(this, true)) {
            Bundle args = new Bundle();
            // Drive can leave the size unset, so null becomes 0; the current time is passed as the
            // third field.
            args.putParcelable("cloudFile", new GoogleDriveFileInfo(file.getSize() == null ? 0 : file.getSize(),
                    file.getName(), System.currentTimeMillis(), file.getId(), null));
            // Request code 3 links the dialog's result to onActivityResult, which opens the
            // returned path.
            ARouter.getInstance().build("/document/cloud/DownloadDialog")
                    .withString("sid", "googleDrive")
                    .withString("FILEPATH", CloudPaths.googleDriveDir)
                    .withBundle("cloudFile", args)
                    .navigation(this, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the download dialog's; it returns the downloaded file's path.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            openFile(data.getStringExtra("DownloadedGoogleFilePath"));
        }
    }

    /**
     * Every back-key press-down is consumed here and goes up one breadcrumb level, the same as the
     * toolbar's left button; other keys keep their default handling.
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

    /**
     * The label is built by LabelViewFactory from the folder and its name, clicks go to
     * fileListener, and the label is appended last.
     */
    private void appendPathView(BouncyHorizontalScrollView scroll, LinearLayout root,
            File folder) {
        root.addView(LabelViewFactory.create(this, folder, folder.getName(), fileListener));
    }

    /**
     * Drops the last breadcrumb label and opens the folder before it (the root after the first);
     * with no label left, the screen closes.
     */
    private void removePathViews(LinearLayout root) {
        int n = root.getChildCount();
        if (n == 0) {
            finish();
            return;
        }
        // Before the removal, index n - 2 holds the label that becomes the last one; for example,
        // with labels [A, B, C], C is removed and B's Drive id is opened. With a single label, the
        // first element of the view model's path stack is opened instead.
        root.removeViewAt(n - 1);
        viewModel.openFolder(n > 1 ? ((File) root.getChildAt(n - 2).getTag()).getId() : viewModel.getPathStack().firstElement());
    }

    /**
     * Only reads the extras and binds the layout and toolbar; the list, adapter and upload button
     * are set up in initView, which depends on these fields.
     */
    @Override
    protected void setBindLayout() {

        // We can upload  file from activity via google drive.
        filePath = getIntent().getStringExtra("file_full_path");
        onlyDir = getIntent().getBooleanExtra("file_only_dir", false);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_google_drive_document_layout);
        setupToolBar(binding.toolbar, true);
        binding.toolbar.setOnLeftButtonClickListener((view) -> navigateUp());
    }

    /**
     * Called by the toolbar's left button; it goes up one level exactly as the back key does.
     */
    public void navigateUp() {
        LinearLayout root = binding.rootLayout;
        removePathViews(root);
    }

    /**
     * The parameter hides the filePath field, so this opens the given local path, not the file
     * waiting for upload. A reading event is logged before the reader opens.
     */
    private void openFile(String filePath) {

        EventLogger
                .logEvent("reading",
                        "path",
                        getString(R.string.als_cloud_google_drive_reading));
        FileOpener.navigateToReader(this, filePath);
    }
}
