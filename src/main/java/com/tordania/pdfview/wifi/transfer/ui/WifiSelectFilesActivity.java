/*
 * Gathers file paths and passes them to WifiSendActivity under EXTRA_FILE_PATHS, then finishes.
 * When the launching intent has all_document_sending_data set, the paths come straight from its
 * _result_data extra. Otherwise the document list opens in choose mode for result, and
 * onActivityResult forwards the paths it returns. The paths are forwarded as they arrive.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

@Route(path = "/wifi/wifiShare/WifiSelectFilesActivity")
public class WifiSelectFilesActivity extends BaseFragmentActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<String> filePaths = data.getStringArrayListExtra("_result_data");
            ARouter.getInstance().build("/wifi/wifiShare/WifiSendActivity")
                    .withStringArrayList("EXTRA_FILE_PATHS", filePaths)
                    .navigation(this);
        }
        // Runs for every result, including a cancelled chooser, so this screen never stays open
        // after the chooser returns.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("all_document_sending_data", false)) {
            ArrayList<String> filePaths = getIntent().getStringArrayListExtra("_result_data");
            ARouter.getInstance().build("/wifi/wifiShare/WifiSendActivity")
                    .withStringArrayList("EXTRA_FILE_PATHS", filePaths)
                    .navigation(this);
            finish();
        } else {
            // Request code 100 is the value onActivityResult checks, together with RESULT_OK,
            // before forwarding.
            ARouter.getInstance().build("/document/all/activity")
                    .withBoolean("all_document_choose_mode", true)
                    .navigation(this, 100);
        }
    }
}
