/*
 * Backs a screen that browses a Dropbox folder, then uploads a local PDF into it, downloads a file
 * from it, or returns it as a save target. initAndLoadData comes first: it stores the folder path,
 * builds the shared client from the session token and starts a FileInfoTask whose callback feeds
 * updateFileList. That step keeps PDFs and folders, sorts them and hands them to the
 * FileListCallback. handleSelectedFile checks the kept list for name clashes before uploading
 * through UploadService. startDownload shows a blocking dialog and runs a FileDownloadTask on the
 * same client.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.clouddocument.task.FileDownloadTask;
import com.tordania.pdfview.document.clouddocument.task.FileInfoTask;
import com.tordania.pdfview.document.clouddocument.ui.CloudUploadDialog;
import com.tordania.pdfview.document.reader.sort.TimeComparators;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadService;
import com.tordania.pdfview.share.pdffiles.bfs.BoxClientHolder;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.FileOpener;
import com.tordania.pdfview.share.util.NetworkUtils;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DropBoxViewModel
  extends BaseViewModel
{
  static final String TAG = DropBoxViewModel.class.getName();
  Activity activity;
  boolean cancelled = false;
  /**
   * The listed folder path; finishWithResult returns it and startUpload sends it as the target,
   * replacing an empty value with "0".
   */
  String dropBoxPath;
  /**
   * Set by startDownload for the download in progress; fileSize is held in kilobytes.
   */
  FileMetadata downloadItem;
  FileDownloadTask.DownloadListener downloadCallback = new DropBoxDownloadListener(this);
  private FileDownloadTask downloadTask;
  String fileName;
  long fileSize;
  /**
   * PDFs and folders from the last listing; updateFileList clears and refills it, and containsFile
   * searches it.
   */
  private List<Metadata> files = new ArrayList();
  private boolean forceRefresh;
  private DropBoxViewModel.FileListCallback listener;
  public ObservableBoolean loading = new ObservableBoolean();
  public Dialog progressDialog;
  public SwipeRefreshLayout.OnRefreshListener refreshListener = new DropBoxRefreshListener(this);
  long startTime;
  
  public DropBoxViewModel(BaseActivity activity, DropBoxViewModel.FileListCallback listener)
  {
    super(activity);
    this.activity = activity;
    this.listener = listener;
  }
  
  private void checkExistingFile(String path)
  {
    String name = FileCopier.getFileName(path);
    // The DropBoxFileCallback receives this model and the local path so it can act on the user's
    // choice.
    new CloudUploadDialog().showConfirmDialog(getActivity(), name, new DropBoxFileCallback(this, path));
  }
  
  /**
   * Compares the name FileCopier derives from path, case-sensitively, with each kept entry's name;
   * a null or empty list means no clash.
   */
  private boolean containsFile(String path)
  {
    String name = FileCopier.getFileName(path);
    if ((this.files != null) && (this.files.size() != 0))
    {
      Iterator<Metadata> iterator = this.files.iterator();
      while (iterator.hasNext()) {
        if (TextUtils.equals(iterator.next().getName(), name)) {
          return true;
        }
      }
    }
    return false;
  }
  
  private void loadFiles(String path)
  {
    // Uses the client built in initAndLoadData, so that call must come first; DropBoxLoadCallback
    // receives the result together with this model.
    new FileInfoTask(BoxClientHolder.getClient(), new DropBoxLoadCallback(this)).execute(new String[] { path });
  }
  
  private void sortFiles(List<Metadata> list)
  {
    // Order comes from the shared TimeComparators.byTime; if it is null, the list keeps the order
    // the listing returned.
    Comparator comparator = TimeComparators.byTime;
    if (comparator != null) {
      Collections.sort(list, comparator);
    }
  }
  
  /**
   * Sends the current folder path and the chosen name back as RESULT_OK extras, then closes the
   * activity.
   */
  public void finishWithResult(Activity activity, String dirName)
  {
    Intent intent = new Intent();
    intent.putExtra("dropbox_file_path", this.dropBoxPath);
    intent.putExtra("save_as_dir_name", dirName);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
  
  /**
   * A name already in the listing goes through the overwrite confirmation dialog; otherwise the
   * upload starts at once under the file's own name.
   */
  public void handleSelectedFile(String path)
  {
    if (containsFile(path))
    {
      checkExistingFile(path);
      return;
    }
    startUpload(path, FileCopier.getFileName(path));
  }
  
  public void initAndLoadData(String path)
  {
    this.dropBoxPath = path;
    this.loading.set(true);
    String token = UserSession.getInstance().getDropBoxToken();
    // The log shows only whether the token is empty, as "empty" or "***", never its value.
    Logger.debug(TAG, "initAndLoadData() > accessToken = " + (TextUtils.isEmpty(token) ? "empty" : "***"));
    // The client must exist before loadFiles, which reads it back from BoxClientHolder.
    BoxClientHolder.initClient(token);
    loadFiles(path);
  }
  
  public void openFile(String path)
  {
    EventLogger.logEvent("reading", "path", this.activity.getString(R.string.als_cloud_drop_box_reading));
    FileOpener.navigateToReader(this.activity, path);
  }
  
  public void setForceRefresh(boolean forceRefresh)
  {
    this.forceRefresh = forceRefresh;
  }
  
  public void startDownload(FileMetadata item, String name)
  {
    // Nothing is stored, shown or started when no network is available.
    if (!NetworkUtils.isNetworkAvailable(this.activity, true)) {
      return;
    }
    this.startTime = System.currentTimeMillis();
    this.downloadItem = item;
    this.fileName = name;
    // Stored in kilobytes by integer division: 1500 bytes becomes 1 and 2048 becomes 2.
    this.fileSize = (item.getSize() / 1024L);
    this.progressDialog = new Dialog(this.activity, R.style.PDFCommonDialogStyle);
    this.progressDialog.setContentView(R.layout.activity_download_dialog);
    // A back press does not dismiss the dialog; the cancel button handler below receives this
    // model.
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
    this.downloadTask = new FileDownloadTask(this.activity, name, BoxClientHolder.getClient(), this.downloadCallback);
    this.downloadTask.execute(new FileMetadata[] { item });
    this.cancelled = false;
    this.progressDialog.findViewById(R.id.cancel).setOnClickListener(new DropBoxDownloadCancelListener(this));
    // Every dismissal, from the cancel button or elsewhere, calls cancelDownload on the running
    // task.
    this.progressDialog.setOnDismissListener(dialog -> this.downloadTask.cancelDownload());
  }
  
  /**
   * Static bridge that lets helper classes in this package call the private startUpload.
   */
  static void uploadFile(DropBoxViewModel model, String path, String name)
  {
    model.startUpload(path, name);
  }
  
  /**
   * Keeps only entries whose name ends in ".pdf", ignoring case, plus folders. The
   * result is sorted, the loading flag is cleared, and then the listener is notified.
   */
  final void updateFileList(List<Metadata> list)
  {
    this.files.clear();
    Iterator<Metadata> iterator = list.iterator();
    while (iterator.hasNext())
    {
      Metadata entry = iterator.next();
      // Lower-casing first keeps names such as "Report.PDF"; folders pass whatever their name.
      if ((entry.getName().toLowerCase().endsWith(".pdf")) || ((entry instanceof FolderMetadata))) {
        this.files.add(entry);
      }
    }
    sortFiles(this.files);
    this.loading.set(false);
    // The listener gets the model's own list object, which the next load clears and refills.
    this.listener.onFilesLoaded(this.files);
  }
  
  private void startUpload(String path, String name)
  {
    // A folder path that was never set, or is empty, is sent as "0".
    if (TextUtils.isEmpty(this.dropBoxPath)) {
      this.dropBoxPath = "0";
    }
    Intent intent = new Intent(getActivity(), UploadService.class);
    intent.putExtra("pdf_file_name", name);
    intent.putExtra("dropbox_upload", this.dropBoxPath);
    intent.putExtra("pdf_file_path", path);
    getActivity().startService(intent);
    // The activity closes right after handing the upload to the service.
    getActivity().finish();
  }
  
  /**
   * Receives each filtered, sorted listing from updateFileList.
   */
  public interface FileListCallback
  {
    void onFilesLoaded(List<Metadata> files);
  }
}
