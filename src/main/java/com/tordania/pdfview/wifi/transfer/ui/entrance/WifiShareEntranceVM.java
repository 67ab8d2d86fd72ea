/*
 * View model for the Wi-Fi share entry screen. Its actions open either the receive screen or the
 * document list in choose mode, log which was chosen, then finish the entry screen.
 */
package com.tordania.pdfview.wifi.transfer.ui.entrance;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.wifi.transfer.ui.WifiShareMainActivity;

public class WifiShareEntranceVM extends BaseViewModel<WifiShareMainActivity> {
    public WifiShareEntranceVM(WifiShareMainActivity activity) {
        super(activity);
    }

    public void goBack() {
        getActivity().onBackPressed();
    }

    public void openReceive() {
        ARouter.getInstance().build("/wifi/wifiShare/WifiReceiveActivity").navigation(getActivity());
        // The click is logged and the entry screen finished after navigation starts, so the entry
        // screen does not stay in the back stack.
        EventTracker.getInstance().onQuickShareClick("receive");
        getActivity().finish();
    }

    public void openSend() {
        ARouter.getInstance().build("/document/all/activity")
            .withBoolean("all_document_choose_mode", true).navigation(getActivity());
        EventTracker.getInstance().onQuickShareClick("sendpdf");
        getActivity().finish();
    }
}
