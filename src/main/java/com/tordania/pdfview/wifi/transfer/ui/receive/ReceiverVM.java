/*
 * Holds the receive screen's bound state as observable fields and switches it between three text
 * sets. resetState sets the initial in-progress texts, showReceiveResult sets the final counts and
 * traffic size, and showConnectError sets the error texts. Every text comes from string resources
 * resolved through the owning activity, so the activity must be attached whenever these methods
 * run. onActionClick reads the success flag set by the other methods to choose between reopening
 * the receive screen and opening the document chooser.
 */
package com.tordania.pdfview.wifi.transfer.ui.receive;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.transfer.ui.WifiReceiveActivity;

import editors.ads.crypto.FileCopier;

public class ReceiverVM extends BaseViewModel<WifiReceiveActivity> {
    /**
     * Views bound to these fields update whenever set() stores a new value, so the methods below
     * only assign fields and never touch views directly.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> progress = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableBoolean showProgress = new ObservableBoolean();
    public ObservableBoolean finished = new ObservableBoolean();
    public ObservableField<String> tip = new ObservableField<>();
    public ObservableBoolean showActions = new ObservableBoolean();
    public ObservableBoolean success = new ObservableBoolean();

    public ReceiverVM(WifiReceiveActivity activity) {
        super(activity);

        // Filling the fields here means the first binding already shows the initial texts and "0%"
        // instead of nulls.
        resetState();
    }

    /**
     * Uses the resource as a format pattern, and each element of args fills the matching
     * placeholder in order.
     */
    private String formatString(int resId, Object... args) {
        return getActivity().getString(resId, args);
    }

    public void onBackClick() {
        getActivity().onBackPressed();
    }

    public void showConnectError() {
        showActions.set(true);
        showProgress.set(true);
        finished.set(false);
        success.set(true);

        title.set(formatString(R.string.pdf_wifi_connect_error));
        message.set(formatString(R.string.pdf_wifi_reconnect));
        tip.set(formatString(R.string.pdf_wifi_connect_error));
    }

    /**
     * Both branches close this activity and log one analytics event; the route, the intent extra
     * and the event resource depend only on the success flag.
     */
    public void onActionClick() {
        if (success.get()) {
            getActivity().finish();
            ARouter.getInstance()
                    .build("/wifi/wifiShare/WifiReceiveActivity")
                    .navigation(getActivity());
            EventLogger.logEventWithResource("tools", "QuickShare", R.string.als_transmission_receive_receive);
        } else {
            ARouter.getInstance()
                    .build("/document/all/activity")
                    .withBoolean("all_document_choose_mode", true)
                    .navigation(getActivity());
            getActivity().finish();
            EventLogger.logEventWithResource("tools", "QuickShare", R.string.als_transmission_send_forward);
        }
    }

    public void resetState() {
        showProgress.set(false);
        finished.set(false);
        showActions.set(false);
        success.set(false);

        title.set(formatString(R.string.pdf_wifi_receive_success));
        message.set(formatString(R.string.pdf_wifi_receiving));
        progress.set("0%");
        tip.set(formatString(R.string.pdf_wifi_receive_bar_tip));
    }

    /**
     * The tip depends on failedCount: with 3 received and 2 failed, the result tip gets (3, 5, 2);
     * with 3 received and none failed, the success tip gets (3, 3).
     */
    public void showReceiveResult(int successCount, int failedCount, long bytes) {
        showActions.set(true);
        finished.set(true);
        showProgress.set(true);

        title.set(formatString(R.string.pdf_wifi_receive_success));

        if (successCount <= 0) {
            success.set(true);
        }
        // bytes is turned into readable size text by FileCopier.formatSize before it fills the
        // traffic message.
        message.set(formatString(R.string.pdf_wifi_save_network_traffic, FileCopier.formatSize(bytes)));

        if (failedCount > 0) {
            tip.set(formatString(R.string.pdf_wifi_receive_bar_result_tip,
                    successCount,
                    successCount + failedCount,
                    failedCount)
            );
        } else {
            tip.set(formatString(R.string.pdf_wifi_receive_bar_success_tip, successCount, successCount));
        }
    }
}
