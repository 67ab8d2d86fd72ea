/*
 * Holds the send screen's bound state and its navigation actions. resetState puts the fields into
 * the in-progress texts and drops the cached row list. showSendResult or showConnectError then
 * switches to a final state, and the completed flag lets only the first of them apply until the
 * next reset. The row list is built lazily from the activity's current files, and the failed files
 * passed to showSendResult are kept for the failed-files screen.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.FragmentTransactionBuilder;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.VersionCodeProvider;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotFragment;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SenderVM extends BaseViewModel<WifiSendActivity> {
    public ObservableField<String> title = new ObservableField<>();//传输完成标题
    public ObservableField<String> progress = new ObservableField<>();//完成百分比
    public ObservableField<String> message = new ObservableField<>();//提示
    public ObservableBoolean showProgress = new ObservableBoolean();
    public ObservableBoolean finished = new ObservableBoolean();//传输有无成功
    public ObservableField<String> tip = new ObservableField<>();//提示
    public ObservableBoolean hasFailed = new ObservableBoolean();
    public ObservableBoolean completed = new ObservableBoolean();//传输是否完成
    public ObservableBoolean canSend = new ObservableBoolean();
    public ObservableBoolean isError = new ObservableBoolean();

    /**
     * Cached rows; null means getItems will rebuild them from the activity's files on its next
     * call.
     */
    private List<FileItemViewModel> items;
    private List<File> files;

    public SenderVM(WifiSendActivity activity) {
        super(activity);

        resetState();
    }

    private List<FileItemViewModel> createItems(List<File> files) {
        List<FileItemViewModel> items = new ArrayList<>();
        for (File file : files) {
            FileItemViewModel progressVM = new FileItemViewModel(file);
            // Every row starts with the same send detail text taken from resources.
            progressVM.detailText.set(getActivity().getString(R.string.pdf_wifi_send_failed_tip));
            items.add(progressVM);
        }
        return items;
    }

    /**
     * After resetState the next call creates fresh rows, so an adapter built before the reset
     * still holds the previous objects.
     */
    public List<FileItemViewModel> getItems() {
        if (items == null) {
            items = createItems(getActivity().getFiles());
        }
        return items;
    }

    public void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Does nothing until showSendResult has stored a non-null list; the failed-files screen is
     * added to the back stack so that back returns here.
     */
    public void onSendFailedClick() {
        if (files != null) {
            FragmentTransactionBuilder b = getActivity().transactionBuilder(R.id.doc_wifi_share_content,
                    SendFailedFragment.newInstance(files));
            b.replace();
            b.withDefaultAnimations();
            b.withBackStack();
            b.commit();
        }
    }

    public void showConnectError(){
        // completed guards against a second result: once it is set, neither this method nor
        // showSendResult changes the fields until resetState runs.
        if (completed.get()) {
            return;
        }
        completed.set(true);
        showProgress.set(true);
        finished.set(false);
        hasFailed.set(false);
        title.set(formatString(R.string.pdf_wifi_connect_error));
        message.set(formatString(R.string.pdf_wifi_reconnect));
        tip.set(formatString(R.string.pdf_wifi_connect_error));
    }

    public void onContinueClick() {
        // finished is read before resetState clears it, and it decides which analytics event is
        // logged.
        boolean wasFinished = finished.get();
        resetState();
        getActivity().startSession();
        FragmentTransactionBuilder b = getActivity().transactionBuilder(R.id.doc_wifi_share_content,
                getActivity().createFragment(WifiHotspotFragment.class));
        b.replace();
        b.withDefaultAnimations();
        b.commit();
        EventLogger.logEventWithResource("tools", "QuickShare",
                wasFinished ? R.string.als_transmission_send_forward
                        : R.string.als_transmission_send_resend);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of the chooser in
     * the task; this activity is then finished.
     */
    public void onChooseFileClick() {
        ARouter.getInstance()
                .build("/document/all/activity")
                .withBoolean("all_document_choose_mode", true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(getActivity());

        EventLogger.logEventWithResource("tools", "QuickShare", R.string.als_transmission_send_continue);

        getActivity().finish();
    }

    public void resetState() {
        hasFailed.set(false);
        showProgress.set(false);
        finished.set(false);
        completed.set(false);
        title.set(formatString(R.string.pdf_wifi_send_success));
        message.set(formatString(R.string.pdf_wifi_sending));
        progress.set("0%");
        tip.set(formatString(R.string.pdf_wifi_send_bar_sending));
        items = null;
    }

    private String formatString(int resId, Object... args) {
        return getActivity().getString(resId, args);
    }

    public void showSendResult(int successCount, List<File> files, long bytes) {
        if (completed.get()) {
            return;
        }
        completed.set(true);
        finished.set(true);
        showProgress.set(true);
        title.set(formatString(R.string.pdf_wifi_send_success));
        message.set(formatString(R.string.pdf_wifi_save_network_traffic, FileCopier.formatSize(bytes)));
        // A null files list counts as no failures; for example, 4 sent and 1 failed gives the
        // result tip (4, 5, 1), while 4 sent and none failed gives the success tip (4, 4).
        int failedCount = 0;
        // Kept for onSendFailedClick, which opens the failed-files screen with this list.
        this.files = files;
        if (files != null) {
            failedCount = files.size();
        }
        if (failedCount > 0) {
            tip.set(formatString(R.string.pdf_wifi_send_bar_result_tip, successCount,
                    successCount + failedCount, failedCount));
        } else {
            tip.set(formatString(R.string.pdf_wifi_send_bar_success_tip, successCount, successCount));
        }
        hasFailed.set(failedCount > 0);

        // When the stored session matches this app's version code, the comment dialog is marked as
        // already shown.
        if (UserSession.getInstance().matchesVersion(VersionCodeProvider.getVersionCode(getActivity()))) {
            UserSession.getInstance().setCommentDialogShown(true);
        }
    }
}
