/*
 * View model for the hotspot screen, holding the address, name and password fields plus error and
 * ready flags. Its actions go back, open the install tips and restart the hotspot.
 */
package com.tordania.pdfview.wifi.transfer.ui.hotspot;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

public class WifiHotspotVM extends BaseViewModel<WifiSendActivity> {
    public ObservableField<String> hotspotAddress = new ObservableField<>();
    public ObservableField<String> hotspotName = new ObservableField<>();
    public ObservableField<String> hotspotPassword = new ObservableField<>();
    public ObservableBoolean isError = new ObservableBoolean(false);
    /**
     * isReady starts true; the hotspot receiver sets it false, and isError true, when a started
     * hotspot stops.
     */
    public ObservableBoolean isReady = new ObservableBoolean(true);

    public WifiHotspotVM(WifiSendActivity activity) {
        super(activity);
    }

    public void goBack() {
        getActivity().onBackPressed();
    }

    public void showInstallTips() {
        getActivity().replaceFragmentWithAnimation(R.id.doc_wifi_share_content, getActivity().createFragment(InstallTipsFragment.class));
    }

    public void restartHotspot() {
        getActivity().startHotspot();
    }
}
