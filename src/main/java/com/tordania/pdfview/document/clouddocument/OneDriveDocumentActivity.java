/*
 * Shows a OneDrive folder listing of folders and PDF files with a breadcrumb row, and supports
 * opening, downloading and uploading into the current folder. setBindLayout sets up the list and
 * toolbar, and initView builds the view model and the upload text control. Listings return through
 * onChildrenLoaded, which filters and sorts them. Each breadcrumb label holds an Item as its tag,
 * and updatePathViews keeps the row in step with the depth of the folder's parent path. Downloads
 * run through a routed dialog with request code 2, and the stored currentItem names the file to
 * open afterwards.
 */
package com.tordania.pdfview.document.clouddocument;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.onedrive.sdk.extensions.Item;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.OneDriveBinding;
import com.tordania.pdfview.document.clouddocument.adapter.OneDriveDocumentAdapter;
import com.tordania.pdfview.document.clouddocument.ui.LabelViewFactory;
import com.tordania.pdfview.document.clouddocument.uploadAws.CloudFileItem;
import com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.fileBrowse.allDocument.DocumentActivity;
import com.tordania.pdfview.document.reader.sort.LastModifiedComparators;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.util.FileOpener;
import com.tordania.pdfview.share.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/document/cloud/OneDriveDocumentActivity")
public class OneDriveDocumentActivity extends DocumentActivity
        implements OneDriveViewModel.OneDriveListener, OneDriveDocumentAdapter.ItemListener {
    /**
     * Null until initView runs; onBackPressed checks for this.
     */
    OneDriveViewModel viewModel;

    private OneDriveDocumentAdapter adapter;
    OneDriveBinding binding;
    private String filePath;
    /**
     * Last file tapped; onActivityResult builds the downloaded file's path from its name.
     */
    private Item currentItem;
    private boolean onlyDir;



/**
 * Sorts the list in place with the shared last-modified comparator and skips the sort when that
 * comparator is null; the Comparator is raw-typed, so element types are not checked.
 */
private void sortItems(List<Item> list) {
        Comparator comparator = LastModifiedComparators.byLastModified;
        if (comparator != null) {
            Collections.sort(list, comparator);
        }
    }

    public void navigateUp() {

        LinearLayout root = binding.rootLayout;
        popPathView(root);
    }

    @Override
    protected void initView() {
        // The view model gets this activity as its OneDriveListener, so listings arrive in
        // onChildrenLoaded. statusText acts as the upload button: it is shown only when a file was
        // handed in, and its text depends on onlyDir.
        viewModel = new OneDriveViewModel(this);
        viewModel.setForceRefresh(onlyDir);
        binding.setViewModel(viewModel);
        viewModel.setListener(this);
        if (!TextUtils.isEmpty(filePath)) {
            binding.statusText.setVisibility(View.VISIBLE);
        }
        binding.statusText.setText(onlyDir ? R.string.home_mobile_external_backup_confirm
                : R.string.home_upload_document_to_cloud);
        binding.statusText.setOnClickListener((view) -> upload());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 belongs to the download dialog started in onFileClick. The path is
        // oneDriveDir and the item name joined by plain string concatenation, unlike the
        // File(parent, name) form used there.
        if (2 == requestCode && Activity.RESULT_OK == resultCode) {
            String filePath2 = CloudPaths.oneDriveDir + currentItem.name;
            openFile(filePath2);
        }
    }

    @Override
    public void onBackPressed() {
        // Before initView has created the view model, back falls through to the default handling.
        if (viewModel == null) {
            super.onBackPressed();
            return;
        }
        LinearLayout root = binding.rootLayout;
        popPathView(root);
    }

    @Override
    public void onRootTextViewClick(View rootTextView) {

        // Loading the children of null returns to the root, and every breadcrumb label is cleared.
        viewModel.loadChildren(null);
        binding.rootLayout.removeAllViews();
    }

    @Override
    public void onChildrenLoaded(Item parent) {
        if (adapter.getItems().size() > 0) {
            adapter.getItems().clear();
        }
        List<Item> arr = new ArrayList<>();
        // Only the current page of children is read. Folders are kept, as are files whose MIME
        // type contains "pdf", such as application/pdf; all other files are dropped. The result is
        // sorted and replaces the adapter contents.
        for (Item one : parent.children.getCurrentPage()) {
            com.onedrive.sdk.extensions.File file = one.file;

            if (one.folder != null) {
                arr.add(one);
            }
            if (file != null && file.mimeType.contains("pdf")) {
                arr.add(one);
            }
        }
        sortItems(arr);
        adapter.getItems().addAll(arr);
    }

    /**
     * Must run before initView, which reads binding, filePath and onlyDir. The adapter is created
     * only once and then reused.
     */
    @Override
    protected void setBindLayout() {

        // We can upload  file from activity via one drive.
        filePath = getIntent().getStringExtra("file_full_path");
        onlyDir = getIntent().getBooleanExtra("file_only_dir", false);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_one_drive_document_layout);

        setupToolBar(binding.toolbar, true);
        binding.toolbar.setOnLeftButtonClickListener((view) -> navigateUp());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout
                .setColorSchemeColors(getResources().getColor(R.color.search_background));
        if (adapter == null) {
            adapter = new OneDriveDocumentAdapter(this);
        }
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(this);
    }

    /**
     * Returns early when no network is available. In folder-picking mode the destination is the
     * save_as_dir_name extra plus the breadcrumb path from the directory_name layout; otherwise
     * the upload is logged and filePath goes to handleFileSelection.
     */
    private void upload() {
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
                    getString(R.string.als_wps_cloud_one_drive));
            viewModel.handleFileSelection(filePath);
        }
    }

    @Override
    public void onFileClick(Item file, View view) {

        if (!TextUtils.isEmpty(filePath)) {
            return;
        }
        currentItem = file;
        String path = CloudPaths.oneDriveDir;
        File saveFolder = new File(path);
        if (!saveFolder.isDirectory() || !saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        File localFile = new File(saveFolder, file.name);
        if (localFile.exists()) {
            openFile(localFile.getAbsolutePath());
        } else {
            if (NetworkUtils.isNetworkAvailable(this, true)) {
                String url = file.getRawObject().get("@content.downloadUrl").getAsString();
                Bundle args = new Bundle();
                args.putSerializable("cloudFile",
                        new CloudFileItem(file.name, file.id, url, file.size));
                ARouter
                        .getInstance().build("/document/cloud/DownloadDialog")
                        .withString("sid", "oneDrive")
                        .withString("FILEPATH",
                                CloudPaths.oneDriveDir)
                        .withBundle("cloudFile", args)
                        .navigation(this, 2);
            }
        }
    }

    @Override
    public void onFolderClick(final Item folder, View view) {

        // Without a network nothing is loaded and the breadcrumb stays unchanged.
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        viewModel.loadChildren(folder);
        updatePathViews(binding.pathScrollView, binding.rootLayout, folder);
    }

    /**
     * The target label count is the number of parts in the parent path minus two, and split keeps
     * the leading empty part. For example, "/drive/root:/A" splits into four parts, giving 2: with
     * 3 labels the third is removed, with 1 label one label for this folder is added, and with 2
     * labels nothing changes. An empty path, or one with two parts or fewer, leaves the row as it
     * is.
     */
    final void updatePathViews(BouncyHorizontalScrollView scroll, LinearLayout root,
            Item folder) {
        String path = folder.parentReference.path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String[] arr = path.split("/");
        if (arr.length <= 2) {
            return;
        }
        int index = arr.length - 2;
        int N = root.getChildCount();
        if (index < N) {
            root.removeViews(index, N - index);
        } else if (index > N) {
            root.addView(LabelViewFactory.create(this,folder,folder.name, folderListener));
        }
    }

    private SafeClickListener folderListener = new OneDriveItemClickListener(this);

    /**
     * The parameter hides the filePath field, so this opens the given local path in the reader
     * after logging a reading event.
     */
    private void openFile(String filePath) {

        EventLogger
                .logEvent("reading",
                        "path",
                        getString(R.string.als_cloud_one_drive_reading));
        FileOpener.navigateToReader(this, filePath);
    }

    /**
     * With two or more labels, the second-to-last label's Item is reloaded and updatePathViews
     * trims the row to its depth. With one label the root is reloaded and the row cleared; with
     * none the screen closes.
     */
    private void popPathView(LinearLayout root) {
        int N = root.getChildCount();
        if (N > 1) {
            Item file = (Item) root.getChildAt(N - 2).getTag();
            viewModel.loadChildren(file);
            updatePathViews(binding.pathScrollView, binding.rootLayout, file);
        } else if (N == 1) {
            viewModel.loadChildren(null);
            binding.rootLayout.removeAllViews();
        } else {
            finish();
        }
    }

}
