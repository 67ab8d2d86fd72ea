/*
 * Shows a Dropbox folder listing with a breadcrumb row, and lets the user open or download a file,
 * upload a file into the current folder, or pick the current folder as a save destination.
 * setBindLayout reads the intent extras and sets up the views, then initView creates the view
 * model and loads the starting folder. The position is kept in two fields: currentPath and
 * pathStack. Each navigation reloads through the view model and rebuilds the breadcrumb labels
 * from pathStack, and loaded entries return through onFilesLoaded, which replaces the adapter
 * contents.
 */
package com.tordania.pdfview.document.clouddocument;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.DropBoxBaseBinding;
import com.tordania.pdfview.document.clouddocument.adapter.DropBoxDocumentAdapter;
import com.tordania.pdfview.document.clouddocument.viewModel.DropBoxViewModel;
import com.tordania.pdfview.document.fileBrowse.allDocument.DocumentActivity;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.NetworkUtils;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * DropBox云盘
 *
 */
@Route(path = "/document/cloud/DropBoxDocumentActivity")
public class DropBoxDocumentActivity extends DocumentActivity
    implements DropBoxViewModel.FileListCallback {
  /**
   * Log tag for the debug line written in onFileClicked.
   */
  static final String TAG =
      "com.tordania.pdfview.document.clouddocument.DropBoxDocumentActivity";

  /**
   * Path of the folder being shown, which is what refreshPathViews loads; the empty string stands
   * for the Dropbox root.
   */
  String currentPath = "";
  /**
   * Folders from the root down to the current one, one breadcrumb label per entry; onBackPressed
   * pops the last entry and reloads the lowercase path of the new last one.
   */
  List<FolderMetadata> pathStack = new LinkedList<>();
  private DropBoxBaseBinding binding;
  private DropBoxDocumentAdapter adapter;
  /**
   * File handed in for upload; when it is non-empty the upload button is shown and taps on remote
   * files are ignored.
   */
  private String filePath;
  /**
   * When true, the screen picks a destination folder instead of uploading, and the same flag goes
   * to the view model's setForceRefresh.
   */
  private boolean onlyDir;
  private DropBoxViewModel viewModel;

  DropBoxDocumentAdapter.ItemListener folderListener = new DropBoxFolderClickListener(this);

  private SafeClickListener pathClickListener = new DropBoxPathClickListener(this);

  /**
   * initView reads binding, filePath and onlyDir, so this method must have run first. The upload
   * button's text depends on onlyDir: confirm text when picking a folder, upload text otherwise.
   */
  @Override
  protected void setBindLayout() {
    // We can upload  file from activity via drop box.
    filePath = getIntent().getStringExtra("file_full_path");
    onlyDir = getIntent().getBooleanExtra("file_only_dir", false);
    binding = DataBindingUtil.setContentView(this,
        R.layout.activity_drop_box_document_layout);
    setupToolBar(binding.toolbar, true);
    binding.toolbar.setTitle(getString(R.string.public_documents_drop_box_title));
    binding.toolbar.setLeftButtonClickEnabled(true);
    binding.toolbar.setOnLeftButtonClickListener((view) -> onBackPressed());
    binding.refreshLayout
        .setColorSchemeColors(getResources().getColor(R.color.search_background));
    adapter = new DropBoxDocumentAdapter(this, folderListener);
    binding.recyclerContent.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerContent.setAdapter(adapter);
    binding.uploadButton.setOnClickListener((view) -> uploadCurrent());
    binding.uploadButton.setText(
        onlyDir ? R.string.home_mobile_external_backup_confirm
            : R.string.home_upload_document_to_cloud);
    // Tapping the first breadcrumb label jumps straight to the root by emptying both the stack and
    // the path, then reloading and rebuilding the labels.
    binding.firstPathText.setOnClickListener((view) -> {
      pathStack.clear();
      currentPath = "";
      refreshPathViews();
    });
  }

  /**
   * The view model gets this activity as its FileListCallback, so listings come back through
   * onFilesLoaded; refreshPathViews then loads currentPath, which is still the root here.
   */
  @Override
  protected void initView() {
    viewModel = new DropBoxViewModel(this, this);
    viewModel.setForceRefresh(onlyDir);
    binding.setViewModel(viewModel);
    if (!TextUtils.isEmpty(filePath)) {
      binding.uploadButton.setVisibility(View.VISIBLE);
    }
    refreshPathViews();
  }

  @Override
  public void onBackPressed() {
    // At the root with no breadcrumb the screen closes; otherwise the code goes up one level.
    if (pathStack.size() == 0 && TextUtils.isEmpty(currentPath)) {
      finish();
      return;
    }
    // After the pop, an empty stack means the root. Otherwise the new last folder becomes current;
    // for example, the stack [A, B] becomes [A] and A's lowercase path is loaded.
    pathStack.remove(pathStack.size() - 1);
    if (pathStack.size() == 0) {
      currentPath = "";
      refreshPathViews();
    } else {
      currentPath = pathStack.get(pathStack.size() - 1).getPathLower();
      navigateTo(currentPath);
    }
  }

  /**
   * Returns early when no network is available. In folder-picking mode the result is the
   * save_as_dir_name extra plus the path built from the breadcrumb container, returned through
   * finishWithResult; otherwise an upload event is logged and filePath goes to handleSelectedFile.
   */
  private void uploadCurrent() {
    if (!NetworkUtils.isNetworkAvailable(this, true)) {
      return;
    }
    if (onlyDir) {
      String folderName = getIntent().getStringExtra("save_as_dir_name");
      folderName += buildPath((LinearLayout) findViewById(R.id.scroll_container));
      viewModel.finishWithResult(this, folderName);
    } else {
      EventLogger.logEvent("cloud",
          getString(R.string.als_wps_cloud_upload_manual_key),
          getString(R.string.als_wps_cloud_drop_box));
      viewModel.handleSelectedFile(filePath);
    }
  }

  /**
   * Ignored while a file waits to be uploaded. Local copies live under CloudPaths.dropboxDir by
   * file name: a non-empty copy is opened, a zero-length copy is deleted and fetched again, and a
   * missing copy is downloaded.
   */
  void onFileClicked(FileMetadata file) {
    Logger.logDebug(TAG,"onFileClicked  file ="+file.getName());
    if (!TextUtils.isEmpty(filePath)) {
      return;
    }
    String path = CloudPaths.dropboxDir;

    File saveFolder = new File(path);
    // mkdirs creates the download folder, with any missing parents, before a file is opened or
    // saved there.
    if (!saveFolder.isDirectory() || !saveFolder.exists()) {
      saveFolder.mkdirs();
    }
    File localFile = new File(saveFolder, file.getName());
    if (localFile.exists()) {
      if (localFile.length() > 0) {
        viewModel.openFile(localFile.getAbsolutePath());
      } else {
        localFile.delete();
        viewModel.startDownload(file, path);
      }
    } else {
      viewModel.startDownload(file, path);
    }
  }

  /**
   * Works like refreshPathViews but takes an explicit path and returns if the stack is null; the
   * breadcrumb row is cleared and rebuilt so that it mirrors pathStack.
   */
  void navigateTo(String path) {
    if (pathStack == null) {
      return;
    }
    viewModel.initAndLoadData(path);
    binding.scrollContainer.removeAllViews();
    for (Metadata entry : pathStack) {
      binding.scrollContainer.addView(createPathView(entry));
    }
  }

  private void refreshPathViews() {
    viewModel.initAndLoadData(currentPath);
    binding.scrollContainer.removeAllViews();
    for (Metadata entry : pathStack) {
      binding.scrollContainer.addView(createPathView(entry));
    }
  }

  /**
   * Each label keeps its Metadata entry as the view tag, and all labels share pathClickListener,
   * which receives the tapped view.
   */
  private TextView createPathView(Metadata entry) {
    TextView textView = new TextView(this);
    textView.setText(entry.getName());
    textView.setTag(entry);
    textView.setMaxLines(1);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setTextColor(Color.BLACK);
    textView.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        getResources().getDrawable(R.drawable.path_gallery_arrow),
        null
    );
    // Converts 6 dp to pixels; for example, a screen density of 3 gives 18 px on every side.
    int padding = DensityUtils.dpToPx(this, 6);
    textView.setPadding(padding, padding, padding, padding);
    // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
    // second time.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimension(R.dimen.home_open_path_gallery_txt_size));
    textView.setTextColor(getResources().getColor(R.color.home_open_path_gallery_txt_color));
    textView.setBackgroundResource(R.drawable.touch_bg_rectangle);
    textView.setIncludeFontPadding(false);
    textView.setOnClickListener(pathClickListener);
    return textView;
  }

  /**
   * Replaces the adapter's list with the new entries instead of appending to it.
   */
  @Override
  public void onFilesLoaded(List<Metadata> entries) {

    if (adapter.getItems().size() > 0) {
      adapter.getItems().clear();
    }
    adapter.getItems().addAll(entries);
  }
}
