/*
 * Drives the send screen from FileSendSession callbacks. It registers itself as the session's
 * listener, looks up the row for each file event in the adapter, and writes per-file and overall
 * progress into the shared SenderVM. The view model and its rows come from the activity, so they
 * outlive this view, and onDestroyView unregisters the fragment from the activity. Byte counts
 * from onStart and onProgress feed the overall percentage.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.transfer.ConnectCallback;
import com.tordania.pdfview.wifi.transfer.FileSendSession;
import com.tordania.pdfview.wifi.databinding.SenderBinding;
import com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WifiSendFragment extends BaseFragment<SenderBinding> implements
        FileSendSession.SenderListener,
        ConnectCallback {
    private WifiSendActivity activity;
    private WifiSendAdapter adapter;

    private SenderVM viewModel;
    private FileItemViewModel currentItem;
    /**
     * totalBytes is set in onStart and sentBytes adds up across files; lastSentBytes is the
     * current file's last reported count and is used to add only the increase.
     */
    private long totalBytes;
    private long sentBytes;
    private long lastSentBytes;

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_wifi_send_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (WifiSendActivity) getActivity();
        StatusBarUtil.setStatusBarColor2(getActivity(), getResources().getColor(R.color.pdf_doc_wifi_share_text_blue_color));
        StatusBarUtil.applyRomSpecificStyle(false, getActivity());
        activity.setSendListener(this);

        viewModel = activity.getSenderVM();
        adapter = new WifiSendAdapter(getContext(), viewModel.getItems());
        // Without a session there is nothing to observe, so the fragment removes itself and skips
        // the list setup.
        if (activity.getSession() == null) {
            FragmentTransaction b = activity.getSupportFragmentManager().beginTransaction();
            b.remove(this);
            b.commit();
            return;
        }

        activity.getSession().setListener(this);

        getBinding().contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().contentList.setAdapter(adapter);
        getBinding().setViewModel(viewModel);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onStart(List<File> files) {
        // Sums the lengths of all files in this session as the base of the overall percentage.
        totalBytes = 0;
        for (File file : files) {
            totalBytes += file.length();
        }
    }

    @Override
    public void onFileStart(File file) {
        currentItem = adapter.findItem(file);
        // Reset for each file, because onProgress treats its second argument as the bytes sent so
        // far for the current file.
        lastSentBytes = 0;
        currentItem.markConnecting();
    }

    /**
     * For a 200-byte session whose first file has 100 bytes, reports of 40 and then 100 set the
     * row to 40 and 100, and the overall text to "20%" and "50%".
     */
    @Override
    public void onProgress(File file, long percent, long total) {
        int progress = (int) (percent * 100 / total);
        // currentItem is null before the first onFileStart and when findItem found no row.
        if (currentItem != null) {
            currentItem.progress.set(progress);
        }

        sentBytes += percent - lastSentBytes;
        lastSentBytes = percent;
        progress = (int) (sentBytes * 100 / totalBytes);
        viewModel.progress.set(progress + "%");
    }

    @Override
    public void onFileSent(File file) {
        FileItemViewModel itemVM = adapter.findItem(file);
        itemVM.markReceiving();
    }

    @Override
    public void onFileError(Throwable error, File file) {
        FileItemViewModel itemVM = adapter.findItem(file);
        itemVM.markDone();
    }

    @Override
    public void onFinished(int successCount, List<File> failedFiles, long bytes) {
        // The logged total is the successes plus the failed files, with a null failed list
        // counting as zero.
        int totalCount = successCount;
        if (failedFiles != null) {
            totalCount += failedFiles.size();
        }
        // At least one success shows the result state; with none, the connect-error state is shown
        // instead.
        if (successCount > 0) {
            viewModel.showSendResult(successCount, failedFiles, bytes);
        } else {
            viewModel.showConnectError();
        }

        String total = getString(R.string.als_transmission_finish_num_format, totalCount, successCount);
        EventLogger.logEvent("tools", "QuickShare", getString(R.string.als_transmission_send_filesend, total));
    }

    @Override
    public void onError(Exception e) {
        adapter.cancelAll();
        ArrayList<FileItemViewModel> items = adapter.getItems();
        List<File> successFiles = new ArrayList<>();
        int failedCount = 0;
        long failedBytes = 0;
        for (FileItemViewModel item : items) {
            if (item.done.get()) {
                successFiles.add(item.getFile());
            } else {
                failedCount++;
                failedBytes += item.getFile().length();
            }
        }
        onFinished(failedCount, successFiles, failedBytes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the activity from calling back into this fragment after its view is gone.
        activity.setSendListener(null);
    }
}
