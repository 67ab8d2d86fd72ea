/*
 * Browses OneDrive for an upload or save target, keeping the folder in view in selectedItem. The
 * constructor loads the root at once when OneDriveSessionHolder already has a session; otherwise
 * it logs in first through OneDriveInitCallback. loadChildren requests an item with its children
 * expanded and hands the reply to OneDriveFolderCallback. handleFileSelection searches that
 * folder's loaded children for a file with the same name, then either opens the confirmation
 * dialog or starts UploadService directly.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.extensions.IOneDriveClient;
import com.onedrive.sdk.extensions.Item;
import com.onedrive.sdk.extensions.ItemCollectionPage;

import com.tordania.pdfview.document.clouddocument.ui.CloudUploadDialog;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadService;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveManager;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveSessionHolder;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;

import editors.ads.crypto.FileCopier;

import java.util.List;

public class OneDriveViewModel
  extends BaseViewModel
{
  private boolean forceRefresh;
  public ObservableField<Boolean> loading = new ObservableField();
  OneDriveViewModel.OneDriveListener listener;
  /**
   * The folder in view: its children are searched for name clashes and its id is the upload and
   * save target. Nothing in this class assigns it.
   */
  Item selectedItem;
  OneDriveSessionHolder session;
  public SwipeRefreshLayout.OnRefreshListener refreshListener = new OneDriveRefreshListener(this);
  
  public OneDriveViewModel(BaseActivity activity)
  {
    super(activity);
    this.session = OneDriveSessionHolder.getInstance();
    if (this.session.getSession() != null)
    {
      loadChildren(null);
      return;
    }
    new OneDriveManager().login(getActivity(), new OneDriveInitCallback(this, getActivity()));
  }
  
  /**
   * Static bridge that lets package helpers reach the private fetchFileContent.
   */
  static void fetchFileContentFor(OneDriveViewModel model, Item item, String path, String name)
  {
    model.fetchFileContent(item, path, name);
  }
  
  /**
   * Looks only at the current page of selectedItem's children and only at files, matching names
   * exactly and case-sensitively. Returns null when nothing is selected, the page is empty or no
   * file matches.
   */
  private Item findChildByName(String name)
  {
    Item item = this.selectedItem;
    if (item != null)
    {
      ItemCollectionPage children = item.children;
      if (children != null)
      {
        List list = children.getCurrentPage();
        if ((list != null) && (list.size() > 0))
        {
          for (Item child : (List<Item>) list) {
            if ((child.file != null) && (child.name.equals(name))) {
              return child;
            }
          }
        }
      }
    }
    return null;
  }
  
  private ICallback<Item> createChildrenCallback(Context context)
  {
    return new OneDriveFolderCallback(this, context);
  }
  
  private void downloadItem(String path, String name, Item item)
  {
    // Opens the overwrite confirmation dialog; OneDriveFileCallback receives the clashing item
    // along with the local path and name.
    new CloudUploadDialog().showConfirmDialog(getActivity(), name, new OneDriveFileCallback(this, item, path, name));
  }
  
  private void fetchFileContent(Item item, String path, String name)
  {
    IOneDriveClient client = OneDriveSessionHolder.getInstance().getSession();
    if (client != null) {
      // Sends a delete request for the given item; OneDriveDeleteCallback gets the path and name
      // along with the result. Without a session nothing is sent.
      client.getDrive().getItems(item.id).buildRequest().delete(new OneDriveDeleteCallback(this, getActivity(), path, name));
    }
  }
  
  private String getChildrenQuery(IOneDriveClient client)
  {
    // Microsoft accounts also expand each child's thumbnails; other account types get the children
    // without per-child thumbnails.
    switch (client.getAuthenticator().getAccountInfo().getAccountType())
    {
    case MicrosoftAccount: 
      return "children(expand=thumbnails),thumbnails";
    default: 
      return "children,thumbnails";
    }
  }
  
  /**
   * Static bridge to the private startUpload for package helpers.
   */
  static void uploadFile(OneDriveViewModel model, String path, String name)
  {
    model.startUpload(path, name);
  }
  
  private void startUpload(String path, String name)
  {
    // The upload service starts only when a folder is selected, but the activity finishes either
    // way.
    if (this.selectedItem != null)
    {
      Intent intent = new Intent(getActivity(), UploadService.class);
      intent.putExtra("pdf_file_name", name);
      intent.putExtra("one_drive_id", this.selectedItem.id);
      intent.putExtra("pdf_file_path", path);
      getActivity().startService(intent);
    }
    getActivity().finish();
  }
  
  public void finishWithResult(Activity activity, String dirName)
  {
    // With no folder selected, no result is set and the activity stays open.
    if (this.selectedItem != null)
    {
      Intent intent = new Intent();
      intent.putExtra("one_drive_id", this.selectedItem.id);
      intent.putExtra("save_as_dir_name", dirName);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
  
  public void handleFileSelection(String path)
  {
    String name = FileCopier.getFileName(path);
    Item existing = findChildByName(name);
    if (existing != null)
    {
      downloadItem(path, name, existing);
      return;
    }
    startUpload(path, name);
  }
  
  public void loadChildren(Item item)
  {
    this.loading.set(Boolean.valueOf(true));
    // A null item means the drive root.
    String itemId = item != null ? item.id : "root";
    ICallback<Item> callback = createChildrenCallback(getActivity());
    IOneDriveClient client = OneDriveSessionHolder.getInstance().getSession();
    if (client != null) {
      // The expansion string depends on the account type, chosen by getChildrenQuery.
      client.getDrive().getItems(itemId).buildRequest().expand(getChildrenQuery(client)).get(callback);
    }
  }
  
  public void onRootClick(View view)
  {
    if (this.listener != null) {
      this.listener.onRootTextViewClick(view);
    }
  }
  
  public void setForceRefresh(boolean forceRefresh)
  {
    this.forceRefresh = forceRefresh;
  }
  
  public void setListener(OneDriveViewModel.OneDriveListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Callbacks for a loaded folder and for taps on the root label; this class itself calls only
   * onRootTextViewClick.
   */
  public abstract interface OneDriveListener
  {
    public abstract void onChildrenLoaded(Item item);
    
    public abstract void onRootTextViewClick(View view);
  }
}
