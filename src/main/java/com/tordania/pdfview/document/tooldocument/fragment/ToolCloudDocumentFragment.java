/*
 * Browses the user's cloud storage folder by folder, showing only PDF files and folders, and opens
 * a picked PDF in the reader module for the fragment's tool type. A stack of folder ids tracks the
 * path from the root id 0, and a row of breadcrumb views mirrors the stack levels below the root.
 * Each listing is fetched on an IO thread and shown on the main thread. The model's refresh flag
 * is raised before a load and lowered when the result or error arrives.
 */
package com.tordania.pdfview.document.tooldocument.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ToolCloudBinding;
import com.tordania.pdfview.document.clouddocument.adapter.CloudDocumentCommonAdapter;
import com.tordania.pdfview.document.clouddocument.download.WPSCloudDownloadFactory;
import com.tordania.pdfview.document.clouddocument.ui.FileItemViewFactory;
import com.tordania.pdfview.document.clouddocument.uploadAws.CloudGroup;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.radar.RecentDocumentManager;
import com.tordania.pdfview.document.tooldocument.PdfReaderNavigator;
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.cloud.CloudFileApi;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ToolCloudDocumentFragment extends LazyFragment<ToolCloudBinding> implements ToolCloudDocumentModel.RefreshListener,
                                                                                         CloudDocumentCommonAdapter.OnItemClickListener,
                                                                                         View.OnClickListener {
  String toolType;
  private ToolCloudDocumentModel model;

  private String cloudRootPath;

  private CloudDocumentCommonAdapter adapter;


  private SafeClickListener itemClickListener = new CloudItemClickListener(this);

  /**
   * Folder ids from the root 0 at the bottom to the shown folder on top. It is created in
   * onViewCreated, so it is null before then.
   */
  private Stack<Long> folderStack;

  void openFolder(long parentId) {
    // Stack.search counts from the top starting at 1, and returns -1 when the id is absent. With
    // [0, 5, 9] and 9 on top: openFolder(0) gets 3 and pops twice, openFolder(9) gets 1 and
    // changes nothing, and openFolder(12) gets -1 and pushes 12.
    int index = folderStack.search(parentId);
    if (index > 0 && index != 1) {
      // Popping index - 1 levels leaves the requested folder on top of the stack.
      for (int i = 1; i < index; i++) {
        folderStack.pop();
      }
    } else if (index != 1) {
      folderStack.push(parentId);
    }
    loadFolder(parentId);
  }


  private void showFiles(List<CloudFile> cloudFiles) {
    model.refreshing.set(false);
    if (cloudFiles != null) {
      if (adapter.getItems().size() > 0) {
        adapter.getItems().clear();
      }
      List<CloudFile> filterFiles = new ArrayList<>();
      for (CloudFile cloudFile : cloudFiles) {
        // Keeps names ending in .pdf in any letter case, such as REPORT.PDF, plus entries whose
        // type is exactly folder.
        if (cloudFile.fname.toLowerCase().endsWith(".pdf") || TextUtils.equals(cloudFile.fType, "folder")) {
          filterFiles.add(cloudFile);
        }
      }
      adapter.getItems().addAll(filterFiles);
      adapter.notifyDataSetChanged();

    }
  }

  public static ToolCloudDocumentFragment newInstance() {
    return new ToolCloudDocumentFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_cloud_document_layout;
  }

  private io.reactivex.disposables.CompositeDisposable pendingLoad;

  /**
   * Returns to the root: the stack holds only 0 and every breadcrumb view is removed before the
   * root listing is requested.
   */
  private void resetToRoot() {
    folderStack.clear();
    if (folderStack.isEmpty()) {
      folderStack.push(0L);
    }
    binding.bottomLayout.removeAllViews();
    loadFolder(0L);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalDocumentManager.getInstance().stopPlayer();
    RecentDocumentManager.getInstance().stopRadar();
    if (pendingLoad != null && !pendingLoad.isDisposed()) {
      pendingLoad.dispose();
    }
  }

  void addBreadcrumb(CloudFile cloudFile) {
    // Counts the levels below the root, which the breadcrumbs should match. Going from [0, 5, 9]
    // with two crumbs back to 5 leaves [0, 5], so stackSize 1 removes one view from index 1.
    // Entering a subfolder makes stackSize exceed the count by one, which appends a crumb for
    // cloudFile. This must run after openFolder.
    int stackSize = folderStack.size() - 1;
    int childCount = binding.bottomLayout.getChildCount();
    if (stackSize < childCount && stackSize >= 0) {
      // remove breadcrumb and back to the level
      binding.bottomLayout.removeViews(stackSize, childCount - stackSize);
    } else if (stackSize > childCount) {
      // add the next level breadcrumb
      binding.bottomLayout.addView(FileItemViewFactory.create(cloudFile, getActivity(), itemClickListener));
    }
  }

  /**
   * Emits one folder's listing once without completing, which firstOrError accepts as its single
   * value.
   */
  private class CloudFileLoader implements ObservableOnSubscribe<List<CloudFile>> {
    private long folderId;

    public CloudFileLoader(long folderId) {
      this.folderId = folderId;
    }

    @Override
    public void subscribe(ObservableEmitter<List<CloudFile>> emitter) {
      // Under RxJava 2 a null from fetchFolderFiles becomes a NullPointerException error, so it
      // ends in onLoadError rather than showFiles.
      emitter.onNext(fetchFolderFiles(folderId));
    }

  }

  /**
   * Blocking network call. It returns null when no group info is stored or anything throws. It
   * returns an empty list when there are fewer than two user groups or the reply is empty. Only
   * the group at index 1 is listed, with the session id as auth.
   */
  private List<CloudFile> fetchFolderFiles(long folderId) {

    try {
      List<CloudFile> cloudFiles = new ArrayList<>();
      String auth = UserSession.getInstance().getWpsSid();
      String data = UserSession.getInstance().getGroupInfo();
      if (TextUtils.isEmpty(data)) {
        return null;
      }
      List<CloudGroup> userGroups = CloudGroup.getCloudGroups(data).mUserGroups;
      if (userGroups != null && userGroups.size() > 1) {
        String json = CloudFileApi.listFolder(String.valueOf(userGroups.get(1).id), folderId, auth);
        if (!TextUtils.isEmpty(json)) {
          cloudFiles.addAll(CloudFile.getGroupFilesFromJson(json).mFileItems);

        }
      }
      return cloudFiles;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private void loadFolder(long folderId) {
    model.refreshing.set(true);
    // Work is subscribed on the IO scheduler and delivered on the main thread, so showFiles and
    // onLoadError may touch views.
    io.reactivex.disposables.Disposable disposable = Observable.create(new CloudFileLoader(folderId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).firstOrError().subscribe(cloudFiles -> {
      this.showFiles(cloudFiles);
    }, throwable -> {
      this.onLoadError(throwable);
    });
    // Created lazily so every load, including the first, is tracked for disposal in onDestroy().
    if (pendingLoad == null) {
      pendingLoad = new io.reactivex.disposables.CompositeDisposable();
    }
    pendingLoad.add(disposable);
  }

  CloudFile selectedFile;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolType = getArguments().getString("tool_document");
    folderStack = new Stack<>();
    model = new ToolCloudDocumentModel((BaseActivity) getActivity());
    // Local root for downloaded cloud files, made of the base path, the account email and a
    // trailing slash. File names are appended to it directly.
    cloudRootPath = String.format("%s%s/", CloudPaths.basePath, UserSession.getInstance().getAccountEmail());
    binding.setViewModel(model);
    adapter = new CloudDocumentCommonAdapter();
    binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.search_background));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
    binding.toolCloudContent.setViewModel(model);
    model.setListener(this);
    adapter.setItemClickListener(this);

    if (TextUtils.isEmpty(UserSession.getInstance().getWpsSid())) {
      binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    resetToRoot();
    binding.titleView.setOnClickListener(this);
  }

  @Override
  public void onRefresh() {
    model.refreshing.set(true);
    if (folderStack != null) {
      loadFolder(folderStack.peek());
    }
  }

  private void onLoadError(Throwable throwable) {
    model.refreshing.set(false);
    Logger.log(ToolCloudDocumentFragment.class.getSimpleName(), throwable.getMessage());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:
        // For request code 1 with RESULT_OK, the clicked file's JSON is stored in the session
        // under its local path, and then that path is opened. The activity finishes when no intent
        // came back or when the result does not carry closed set to false.
        if (resultCode == Activity.RESULT_OK && selectedFile != null) {
          String path = cloudRootPath + selectedFile.fname;
          String filestr = CloudFile.toJsonCloudFile(selectedFile);
          UserSession.getInstance().putPrefixedString(path, filestr);
          PdfReaderNavigator.getInstance().openByModule(toolType, getActivity(), new File(path));
          if (data == null || data.getBooleanExtra("closed", true)) {
            getActivity().finish();
          }
        }
        break;
      case 10003:

        // Only this result code for request 10003 resets the browser to the root and hides the
        // empty layout.
        if (resultCode == 10087) {
          resetToRoot();
          binding.emptyLayout.setVisibility(View.GONE);
        }
        break;
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    // Stored before branching so that a later activity result can still find the clicked file.
    selectedFile = adapter.getItems().get(position);
    if (TextUtils.equals(selectedFile.fType, "folder")) {
      openFolder(selectedFile.id);
      addBreadcrumb(selectedFile);
    } else {
      // Other entries go to the download factory with the local root, and CloudDownloadCallback
      // opens the file once its local path is known.
      WPSCloudDownloadFactory.getInstance().openOrDownloadFile(getActivity(), cloudRootPath, selectedFile,new CloudDownloadCallback(this));
    }
  }

  @Override
  public void onClick(View v) {
    resetToRoot();
  }
}
