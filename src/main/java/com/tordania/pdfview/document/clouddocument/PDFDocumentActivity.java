/*
 * Lets the user browse a cloud account's groups and folders, and either opens a tapped file or,
 * when started with a file path, picks a folder to upload or save to. The first screen lists
 * groups built from the session's group info. Tapping a group loads its root through
 * WPSCloudViewModel; tapping a subfolder pushes it on pathStack and loads it. The view model
 * reports back through onFilesLoaded and onError, which update currentFiles and the adapter.
 * pathStack also drives the clickable path bar. Back presses, path taps and the root label pop or
 * clear it before reloading.
 */
package com.tordania.pdfview.document.clouddocument;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudBinding;
import com.tordania.pdfview.document.clouddocument.adapter.CloudDocumentCommonAdapter;
import com.tordania.pdfview.document.clouddocument.download.WPSCloudDownloadFactory;
import com.tordania.pdfview.document.clouddocument.uploadAws.CloudGroup;
import com.tordania.pdfview.document.clouddocument.viewModel.WPSCloudViewModel;
import com.tordania.pdfview.document.fileBrowse.allDocument.DocumentActivity;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.FileOpener;
import com.tordania.pdfview.share.util.NetworkUtils;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/document/cloud/CloudDocumentCommonActivity")
public class PDFDocumentActivity extends DocumentActivity implements WPSCloudViewModel.WPSListener, View.OnClickListener {

    private String TAG = "WPSCloudDocumentActivity";
    private CloudBinding binding;
    private WPSCloudViewModel cloudViewModel;
    /**
     * 需要上传的文件路径
     */
    private String filePath;
    private CloudDocumentCommonAdapter cloudAdapter;
    private String userId;
    private String remoteBasePath;
    private boolean onlyDirectory;

    private CloudFile currentFile;
    /**
     * Mirrors the adapter's items, so a click position indexes straight into this list.
     */
    private List<CloudFile> currentFiles = new ArrayList<>();

    /**
     * Subfolders opened below the current group root, outermost first; group roots are never
     * pushed. Each entry is drawn as one path-bar label.
     */
    List<CloudFile> pathStack = new LinkedList<>();
    /**
     * True while the group list is shown. Any loaded folder listing sets it false, and back with
     * an empty stack finishes the activity only when it is true.
     */
    private boolean atRoot = true;
    /**
     * When set, the next loaded listing hides the header. It is reset on every back press.
     */
    private boolean pathChanged = false;
    /**
     * True from loadCloudGroups until the next folder listing arrives, so clicks can tell they are
     * picking a group.
     */
    private boolean loadingGroups = false;

    private CloudDocumentCommonAdapter.OnItemClickListener itemClickListener = (view, position) -> {

        // 未连接网络，不刷新文件列表
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }


        if (currentFiles != null && currentFiles.size() > 0) {
            currentFile = currentFiles.get(position);
            if (TextUtils.equals(currentFile.fType, "folder")) {
                // In upload mode (filePath set), the confirm text becomes clickable once any
                // folder is opened.
                if (!TextUtils.isEmpty(filePath)) {
                    binding.statusText.setEnabled(true);
                }
                // This compares against the item at index 1, which is only done when the group list
                // holds at least two entries.
                if (loadingGroups && currentFiles.size() > 1
                        && !TextUtils.equals(currentFile.fname, currentFiles.get(1).fname)) {
                    pathChanged = true;
                }
                // Clears the old entries at once, so they are gone before the new listing arrives.
                cloudAdapter.getItems().clear();
                cloudAdapter.notifyDataSetChanged();
                // Group entries carry parentId -1 from loadCloudGroups. Opening one loads folder
                // id 0 of that group and leaves pathStack untouched.
                if (currentFile.parentId < 0) {
                    // 分组根目录
                    cloudViewModel.setFirstLoad(false);
                    cloudViewModel.loadFolder(userId, currentFile.groupId,
                            0);
                } else {
                    // Re-tapping a folder already on the stack does not add a second path label.
                    if (!pathStack.contains(currentFile)) {
                        pathStack.add(currentFile);
                    }
                    refreshTitleView2(currentFile);
                }
            } else {
                // 选择上传位置时，点击文件不做处理
                if (TextUtils.isEmpty(filePath)) {
                    // Files open only in browse mode. The callback hands the saved path back to
                    // openDownloadedFile.
                    WPSCloudDownloadFactory.getInstance().openOrDownloadFile(this,
                            remoteBasePath, currentFile, new PDFDownloadCallback(this));
                }
            }
        }

    };

    private SafeClickListener pathClickListener = new PDFPathClickListener(this);

    /**
     * Runs when back pops the last subfolder. It reloads the current group's root (id 0) and
     * redraws the path bar from pathStack, which is then empty.
     */
    private void refreshPathBar() {
        cloudViewModel.loadFolder(userId, currentFile.groupId, 0);
        binding.contentLayout.removeAllViews();
        for (CloudFile file : pathStack) {
            binding.contentLayout.addView(createPathView(file));
        }
    }

    protected void readIntentArgs() {
        // getIntent函数获取上一个activity的intent修改类容
        Intent intent = getIntent();
        if (intent != null) {
            // 需要上传的文件路径
            filePath = intent.getStringExtra("file_full_path");
            onlyDirectory = getIntent().getBooleanExtra("file_only_dir", false);
        }
    }

    /**
     * Replaces the listing with one folder entry per group parsed from the session token.
     * loadingGroups is set even when nothing is built. With no user id or token, currentFiles is
     * emptied but the adapter keeps what it showed.
     */
    protected void loadCloudGroups() {
        loadingGroups = true;
        if (currentFiles == null) {
            return;
        }
        currentFiles.clear();
        if (!TextUtils.isEmpty(userId)) {
            String token = UserSession.getInstance().getGroupInfo();
            if (!TextUtils.isEmpty(token)) {
                for (CloudGroup group : CloudGroup.getCloudGroups(token).mUserGroups) {
                    CloudFile cloudFile = new CloudFile();
                    cloudFile.fname = group.name;
                    cloudFile.mTime = group.mTime;
                    cloudFile.cTime = group.cTime;
                    cloudFile.id = group.id;
                    cloudFile.groupId = group.id;
                    // This -1 marker is how the click handler recognises a group entry.
                    cloudFile.parentId = -1;
                    cloudFile.fType = "folder";
                    currentFiles.add(cloudFile);
                }
                showItems(currentFiles);
            }
        }
        binding.headerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        UserSession instance = UserSession.getInstance();
        userId = instance.getAccountEmail();
        String userName = instance.getAccountName();
        // Remote base path: CloudPaths.basePath followed by the account name and a slash. For name
        // "anna" it ends in "anna/"; downloaded files' paths are built on it.
        remoteBasePath = String.format("%s%s/", CloudPaths.basePath, userName);
        // The intent must be read before the view-model flag and the status text are set, since
        // both depend on filePath and onlyDirectory.
        readIntentArgs();
        binding.toolbar.setLeftButtonClickEnabled(true);

        binding.toolbar.setOnLeftButtonClickListener(view -> onBackPressed());

        // The activity is passed in as listener, so loads come back to onFilesLoaded or onError.
        cloudViewModel = new WPSCloudViewModel(this, binding, this);
        cloudViewModel.setForceRefresh(onlyDirectory);

        binding.setViewModel(cloudViewModel);

        // 更改下拉刷新控件的颜色
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.search_background));
        // 设置RecyclerView的Adapter
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cloudAdapter = new CloudDocumentCommonAdapter();
        binding.recyclerView.setAdapter(cloudAdapter);


        // In upload mode the confirm text is shown disabled until a folder is opened.
        if (!TextUtils.isEmpty(filePath)) {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setEnabled(false);
            // Save-folder choice and upload use different labels.
            int resText = onlyDirectory ? R.string.home_mobile_external_backup_confirm: R.string.home_upload_document_to_cloud;
            binding.statusText.setText(resText);
        }
        loadCloudGroups();
        binding.emptyText.setOnClickListener(this);
        // 设置item的点击事件
        cloudAdapter.setItemClickListener(itemClickListener);

        binding.statusText.setOnClickListener(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 returning OK opens the file described by currentFile, so
                // currentFile must still be the tapped file.
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = remoteBasePath + currentFile.fname;
                    // 记录从云端打开的文件信息
                    String jsonCloudFile = CloudFile.toJsonCloudFile(currentFile);
                    // Stores the file's JSON description keyed by its local path, so the opened
                    // file can be traced back to its cloud entry.
                    UserSession.getInstance().putPrefixedString(filePath, jsonCloudFile);
                    // 打开云端下载的文件
                    openDownloadedFile(filePath);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        pathChanged = false;
        // 根目录的处理
        if (pathStack.size() == 0) {
            if (!TextUtils.isEmpty(filePath)) {
                binding.statusText.setEnabled(false);
            }

            if (atRoot) {
                finish();
            } else {
                atRoot = true;
                // From a group root, back returns to the group list instead of closing.
                cloudViewModel.setFirstLoad(true);
                loadCloudGroups();
            }
        } else {
            // Example: stack [A,B] pops to [A] and reloads A; stack [A] pops to empty and reloads
            // the group root.
            pathStack.remove(pathStack.size() - 1);
            if (pathStack.size() == 0) {
                refreshPathBar();
            } else {
                refreshTitleView2(pathStack.get(pathStack.size() - 1));
            }
        }
    }

    /**
     * 处理根路径和上传按钮的点击
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The root label jumps to the current group's root and empties both the path bar and
        // pathStack.
        if (id == R.id.first_path_text) {
            cloudViewModel.loadFolder(userId, currentFile.groupId, 0);
            binding.contentLayout.removeAllViews();
            pathStack.clear();
        } else if (id == R.id.upload_file_to_wps_cloud) {
            // 上传按钮
            // 未连接网络，不刷新文件列表
            if (!NetworkUtils.isNetworkAvailable(this, true)) {
                return;
            }
            if (onlyDirectory) {
                String dirName = getIntent().getStringExtra("save_as_dir_name");
                // In folder-choice mode, the result is the intent's save_as_dir_name with the path
                // built from the scroll_container layout appended.
                dirName = dirName + buildPath((LinearLayout) findViewById(R.id.scroll_container));
                cloudViewModel.finishWithResult(this, dirName);
            } else {
                EventLogger.logEvent("cloud", getString(R.string.als_wps_cloud_upload_manual_key),
                        getString(R.string.als_wps_cloud_wps_cloud));
                // Otherwise the upload works from the shown listing and the file path from the
                // intent.
                cloudViewModel.selectFile(currentFiles, filePath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cloudViewModel.releaseResources();
    }

    @Override
    public void onError(Exception e) {
        ToastUtil.showLong(this, this.getResources().getString(R.string.public_upload_no_net));
        Logger.error(TAG, " onError()> 网络请求异常 getHttpResultInter.onError(mException);");
        // Only on the group list is the first-load flag restored and the header hidden; deeper
        // levels keep their state.
        if (atRoot) {
            cloudViewModel.setFirstLoad(true);
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_cloud_document_common);
        setupToolBar(binding.toolbar, true);
    }

    void openDownloadedFile(String filePath) {
        EventLogger.logEvent("reading", "path", getString(R.string.als_cloud_wps_reading));
        FileOpener.navigateToReader(this, filePath);
    }

    /**
     * Builds one path-bar label with an arrow on its right. The CloudFile kept in the tag lets
     * PDFPathClickListener find its place in pathStack.
     */
    private TextView createPathView(CloudFile file) {
        TextView pathView = new TextView(this);
        pathView.setText(file.fname);
        pathView.setTag(file);
        pathView.setMaxLines(1);
        pathView.setGravity(Gravity.CENTER_VERTICAL);
        pathView.setTextColor(Color.BLACK);
        // 显示在文件夹之间的大于号>
        pathView.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                getResources().getDrawable(R.drawable.path_gallery_arrow), null);
        // 6 dp converted to pixels for this screen's density.
        int padding = DensityUtils.dpToPx(this, 6);
        pathView.setPadding(padding, padding, padding, padding);

        pathView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources ().getDimension(R.dimen.home_open_path_gallery_txt_size));
        pathView.setTextColor(getResources().getColor(R.color.home_open_path_gallery_txt_color));
        pathView.setIncludeFontPadding(false);
        pathView.setBackgroundResource(R.drawable.touch_bg_rectangle);
        pathView.setOnClickListener(pathClickListener);
        return pathView;
    }

    /**
     * Loads the given folder by group and id, then redraws the path bar from the whole pathStack.
     * Callers must trim or push the stack first.
     */
    void refreshTitleView2(CloudFile cloudFileItem) {
        if (cloudFileItem == null) {
            Logger.error(TAG, " refreshTitleView()> cloudFileItem == null");
            return;
        }

        cloudViewModel.loadFolder(userId, cloudFileItem.groupId, cloudFileItem.id);
        binding.contentLayout.removeAllViews();
        for (CloudFile file : pathStack) {
            binding.contentLayout.addView(createPathView(file));
        }
    }

    public void showItems(List<CloudFile> cloudResultItems) {
        // Replaces the adapter's contents; does nothing if either list is null.
        if (cloudAdapter.getItems() != null && cloudResultItems != null) {
            cloudAdapter.getItems().clear();
            cloudAdapter.getItems().addAll(cloudResultItems);
            cloudAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFilesLoaded(List<CloudFile> cloudResultItems) {
        // Any loaded listing means the screen has left the group list.
        atRoot = false;
        cloudViewModel.setFirstLoad(false);
        loadingGroups = false;
        if (pathChanged) {
            binding.headerLayout.setVisibility(View.GONE);
        } else {
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
        // Clears the old list, then takes over the loaded list itself. On null, currentFiles stays
        // empty and showItems skips the adapter update.
        currentFiles.clear();
        if (cloudResultItems != null) {
            currentFiles = cloudResultItems;
        }
        showItems(cloudResultItems);
    }
}
