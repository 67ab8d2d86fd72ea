package com.tordania.pdfview.wifi.transfer.ui.entrance;

import c.apps.afe.a.c.a;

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
        // Each entry closes this screen after navigating, so back does not return here.
        a.b().a("/wifi/wifiShare/WifiReceiveActivity").navigation(getActivity());
        EventTracker.getInstance().trackWifiShare("receive");
        getActivity().finish();
    }

    public void openSend() {
        // Send opens the document list in choose mode to pick files.
        a.b().a("/document/all/activity")
            .withBoolean("all_document_choose_mode", true).navigation(getActivity());
        EventTracker.getInstance().trackWifiShare("sendpdf");
        getActivity().finish();
    }
}
