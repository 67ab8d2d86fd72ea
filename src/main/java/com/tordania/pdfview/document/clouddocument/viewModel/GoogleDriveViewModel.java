/*
 * Tracks the user's position in Google Drive as a stack of folder ids, with the current folder on
 * top, and offers that folder as an upload target or save location. goToRoot and openFolder
 * reshape the stack and then call loadFiles, which raises the loading flag and constructs a
 * GoogleDriveLoadTask with this model. onFileListLoaded clears the flag and passes the files to
 * the FolderListener. startUpload and finishWithResult both send the id on top of the stack.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.google.api.services.drive.model.FileList;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadService;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;

import java.util.List;
import java.util.Stack;

public class GoogleDriveViewModel
  extends BaseViewModel
{
  private GoogleDriveViewModel.FolderListener listener;
  public ObservableField<Boolean> loading = new ObservableField();
  public SwipeRefreshLayout.OnRefreshListener refreshListener = new GoogleDriveRefreshListener(this);
  private boolean forceRefresh;
  /**
   * The bottom holds the first folder loaded and the top the current one; Stack.peek in
   * startUpload and finishWithResult throws EmptyStackException if nothing has been loaded yet.
   */
  Stack<String> pathStack = new Stack();
  
  public GoogleDriveViewModel(BaseActivity activity)
  {
    super(activity);
  }
  
  public void goToRoot()
  {
    this.pathStack.clear();
    loadFiles("ROOT");
  }
  
  public Stack<String> getPathStack()
  {
    return this.pathStack;
  }
  
  public void loadFiles(String folderId)
  {
    this.loading.set(Boolean.valueOf(true));
    // Only an empty stack is seeded here; otherwise openFolder and goToRoot maintain it.
    if (this.pathStack.isEmpty()) {
      this.pathStack.push(folderId);
    }
    new GoogleDriveLoadTask(this);
  }
  
  static void logError(Exception e)
  {
    Log.d("GoogleDriveViewModel", "error:" + e.getMessage());
  }
  
  public void onFileListLoaded(FileList fileList)
  {
    // The flag is cleared even when no listener is set.
    this.loading.set(Boolean.valueOf(false));
    if (this.listener != null) {
      this.listener.onFilesLoaded(fileList.getFiles());
    }
  }
  
  public void onFirstClick(View view)
  {
    if (this.listener != null) {
      this.listener.onFirstClick(view);
    }
  }
  
  public void openFolder(String folderId)
  {
    // search counts from the top starting at 1 and returns -1 when the id is absent. With [ROOT,
    // A, B], opening A gives 2, so one pop leaves A on top. Opening B gives 1 and changes nothing.
    // Opening C gives -1 and pushes C. If an id occurs twice, the copy nearest the top counts.
    int position = this.pathStack.search(folderId);
    int i = 0;
    if ((position > 0) && (position != 1))
    {
      while (i < position - 1)
      {
        this.pathStack.pop();
        i += 1;
      }
    }
    else if (position != 1) {
      this.pathStack.push(folderId);
    }
    loadFiles(folderId);
  }
  
  public void setForceRefresh(boolean forceRefresh)
  {
    this.forceRefresh = forceRefresh;
  }
  
  public void setListener(GoogleDriveViewModel.FolderListener listener)
  {
    this.listener = listener;
  }
  
  public void startUpload(String path, String name)
  {
    {
      Intent intent = new Intent(getActivity(), UploadService.class);
      intent.putExtra("pdf_file_name", name);
      intent.putExtra("google_drive_id", this.pathStack.peek());
      intent.putExtra("pdf_file_path", path);
      getActivity().startService(intent);
    }
    getActivity().finish();
  }
  
  public void finishWithResult(Activity activity, String dirName)
  {
    Intent intent = new Intent();
    intent.putExtra("google_drive_id", this.pathStack.peek());
    intent.putExtra("save_as_dir_name", dirName);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
  
  public static abstract interface FolderListener
  {
    public abstract void onFilesLoaded(List files);
    
    public abstract void onFirstClick(View view);
  }
}
