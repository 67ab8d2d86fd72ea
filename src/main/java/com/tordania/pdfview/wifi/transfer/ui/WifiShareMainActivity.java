/*
 * Entry screen for Wi-Fi sharing. setBindLayout inflates the entrance layout through data binding,
 * attaches a WifiShareEntranceVM, and sets up the native ad slot for this activity.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelveno.editor.config.Utils;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.EntranceBinding;
import com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM;

@Route(path = "/wifi/wifiShare/WifiShareMainActivity")
public class WifiShareMainActivity extends BaseActivity {
    @Override
    protected void setBindLayout() {
        EntranceBinding entranceBinding = DataBindingUtil.setContentView(this, R.layout.pdf_wifi_entrance_fragment);
        entranceBinding.setViewModel(new WifiShareEntranceVM(this));
        Utils.initNativeAdMod(this, "ln_native_wifi_activity", "NativeAd@admob");
    }

    /**
     * Left empty because all the setup happens in setBindLayout.
     */
    @Override
    protected void initView() {

    }

}
