/*
 * View model for the install tips page, exposing a store link for this app and a back action.
 */
package com.tordania.pdfview.wifi.transfer.ui.hotspot;

import android.databinding.ObservableField;

import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;

public class InstallTipsVM extends BaseViewModel<WifiSendActivity> {
    public ObservableField<String> playStoreUrl = new ObservableField<>();

    public InstallTipsVM(WifiSendActivity activity) {
        super(activity);
        // The link is built once from the running package name; for a package com.example.app it
        // ends in id=com.example.app.
        this.playStoreUrl.set("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
    }

    public void goBack() {
        getActivity().onBackPressed();
    }
}
