/*
 * Lists a WPS cloud folder, identified by a group id and a folder id and optionally filtered by a
 * keyword. From that listing it either uploads a local PDF into the folder or returns the folder
 * as a save target. loadFolder stores the three values and calls refresh, which the swipe listener
 * also calls. Past the first load and with a network, fetchFiles runs FileListSubscriber on an io
 * thread and delivers the first list on the main thread to updateFileList, which passes PDFs and
 * folders to the WPSListener. Failures go to handleError, including a reply that yields no list.
 * releaseResources disposes pending subscriptions and stops the local and recent document
 * managers.
 */
package com.tordania.pdfview.document.clouddocument.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.tordania.pdfview.document.binding.CloudBinding;
import com.tordania.pdfview.document.clouddocument.ui.CloudUploadDialog;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.radar.RecentDocumentManager;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadService;
import com.tordania.pdfview.share.cloud.CloudFileApi;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.NetworkUtils;


import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class WPSCloudViewModel extends BaseViewModel
{
    /**
     * While this is true, refresh only stops the spinner and fetches nothing, so
     * setFirstLoad(false) must come before loadFolder or a swipe can load a listing.
     */
    private boolean firstLoad;
    private String keyword;
    private long groupId;
    private long fileId;
    private io.reactivex.disposables.CompositeDisposable disposable;
    private boolean forceRefresh;
    private WPSListener listener;
    private CloudBinding binding;

    public ObservableBoolean isLoading = new ObservableBoolean();

    public WPSCloudViewModel(BaseActivity activity, CloudBinding binding, WPSListener listener)
    {
        super(activity);
        firstLoad = true;
        this.listener = listener;
        this.binding = binding;
    }

    static void uploadFile(WPSCloudViewModel model, String path, String name)
    {
        model.startUpload(path, name);
    }

    public void setFirstLoad(boolean firstLoad)
    {
        this.firstLoad = firstLoad;
    }

    public void setForceRefresh(boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    /**
     * A swipe repeats the last loadFolder request, because refresh reuses the stored keyword and
     * ids.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> refresh();

    public void releaseResources()
    {
        LocalDocumentManager.getInstance().stopPlayer();
        RecentDocumentManager.getInstance().stopRadar();

        // fetchFiles creates the container lazily, so it may still be null here.
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
    }

    public void loadFolder(String keyword, long groupId, long fileId)
    {
        this.keyword = keyword;
        this.groupId = groupId;
        this.fileId = fileId;

        refresh();
    }

    private void handleError(Throwable e)
    {
        isLoading.set(false);
        listener.onError((Exception) e);
    }

    private void refresh()
    {
        if (firstLoad)
        {
            binding.refreshLayout.setRefreshing(false);
        }
        else
        {
            if (!NetworkUtils.isNetworkAvailable(getActivity(), true))
            {
                // Without a network, the spinner stops and isLoading keeps its current value.
                binding.refreshLayout.setRefreshing(false);
                return;
            }

            isLoading.set(true);

            fetchFiles();
        }
    }

    private void fetchFiles()
    {
        // The blocking listing runs on the io scheduler, and results and errors arrive on the main
        // thread. firstOrError keeps the first list; when the subscriber completes without
        // emitting, as it does on an empty reply, handleError receives a NoSuchElementException.
        io.reactivex.disposables.Disposable subscription = io.reactivex.Observable.create(new FileListSubscriber(fileId, groupId, keyword)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).firstOrError()
                .subscribe(s ->
                {
                    updateFileList(s);
                }, this::handleError);

        // Created on first use and then reused, so releaseResources can dispose every fetch in one
        // call.
        if (disposable == null)
        {
            disposable = new io.reactivex.disposables.CompositeDisposable();
        }
        disposable.add(subscription);
    }

    private void updateFileList(List<CloudFile> files)
    {
        isLoading.set(false);

        // A null or empty list reaches the listener unchanged, so onFilesLoaded must accept null.
        if (files == null || files.size() <= 0)
        {
            listener.onFilesLoaded(files);
            return;
        }

        List<CloudFile> pdfFiles = new ArrayList<>();
        for (CloudFile item : files)
        {
            // An item is kept when its name ends in ".pdf" in any case, such as "Memo.PDF", or
            // when its type is exactly "folder".
            if (item.fname.toLowerCase().endsWith(".pdf") || TextUtils.equals(item.fType, "folder"))
            {
                pdfFiles.add(item);
            }
        }
        listener.onFilesLoaded(pdfFiles);
    }

    /**
     * A name already in files goes through the overwrite confirmation; otherwise the upload starts
     * directly. files must not be null, because containsFileName iterates over it.
     */
    public void selectFile(List<CloudFile> files, String path)
    {
        if (containsFileName(files, path))
        {
            checkExistingFile(path);
        }
        else
        {
            String name = FileCopier.getFileName(path);
            startUpload(path, name);
        }
    }

    /**
     * Sends the current group and folder ids and the chosen name back as RESULT_OK extras.
     */
    public void finishWithResult(Activity activity, String dirName)
    {
        Intent intent = new Intent();
        intent.putExtra("wps_group_id", groupId);
        intent.putExtra("wps_file_id", fileId);
        intent.putExtra("save_as_dir_name", dirName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Compares the derived file name, case-sensitively, with each entry's fname.
     */
    private boolean containsFileName(List<CloudFile> files, String path)
    {
        String name = FileCopier.getFileName(path);

        Logger.info("WPSCloudViewModel", "isContainFileName()>  fileName= " + name);
        for (CloudFile file : files)
        {
            if (TextUtils.equals(file.fname, name))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * The current folder id is sent as the parent of the new file, and the activity finishes right
     * after the service starts.
     */
    void startUpload(String path, String name)
    {
        Intent intent = new Intent(getActivity(), UploadService.class);
        intent.putExtra("pdf_file_name", name);
        intent.putExtra("wps_group_id", groupId);
        intent.putExtra("wps_parent_id", fileId);
        intent.putExtra("pdf_file_path", path);
        getActivity().startService(intent);
        getActivity().finish();
    }

    private void checkExistingFile(String path)
    {
        String name = FileCopier.getFileName(path);
        CloudUploadDialog dialog = new CloudUploadDialog();
        // WPSCloudFileCallback receives this model and the local path for the user's choice.
        dialog.showConfirmDialog(getActivity(), name, new WPSCloudFileCallback(this, path));
    }

    public interface WPSListener
    {
        void onFilesLoaded(List<CloudFile> files);
        /**
         * Receives every failure from fetchFiles, cast to Exception.
         */
        void onError(Exception e);
    }

    /**
     * Copies the ids and keyword when it is created, so a later loadFolder does not change a
     * request already in progress.
     */
    private class FileListSubscriber implements io.reactivex.ObservableOnSubscribe<List<CloudFile>>
    {
        private long fileId;
        private long groupId;
        private String keyword;

        public FileListSubscriber(long fileId, long groupId, String keyword)
        {
            this.fileId = fileId;
            this.groupId = groupId;
            this.keyword = keyword;
        }

        /**
         * Emits one list only when the response is non-empty, then completes, so an empty
         * response ends the stream without a value.
         */
        @Override
        public void subscribe(io.reactivex.ObservableEmitter<List<CloudFile>> emitter)
        {
            // A synchronous call that runs on the io scheduler; the group id is passed as a
            // string.
            String result = CloudFileApi.listFolder(String.valueOf(groupId), fileId, keyword);

            if (!TextUtils.isEmpty(result))
            {
                emitter.onNext(CloudFile.getGroupFilesFromJson(result).mFileItems);
            }
            emitter.onComplete();
        }
    }
}
