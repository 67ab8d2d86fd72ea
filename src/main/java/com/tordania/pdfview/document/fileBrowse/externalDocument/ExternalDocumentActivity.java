/*
 * Browses an external storage volume with the phone-document browser, supplying its own adapter,
 * breadcrumb label, title and start path. Both start methods open the same route, and
 * startChooseMode also sets the choose-mode flag that setBindLayout passes to the adapter. A
 * storage-removal listener is registered during layout setup and removed in onDestroy, so the
 * screen closes itself if the volume goes away.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneDocumentActivity;
import com.tordania.pdfview.share.external.ExternalBroadcastManager;
import com.tordania.pdfview.share.external.listener.ExternalStorageListener;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/document/external/activity")
public class ExternalDocumentActivity extends PhoneDocumentActivity {

    private static final String TAG = ExternalDocumentActivity.class.getSimpleName();
    private String firstPathText;
    private String titleText;
    private ExternalStorageListener externalListener;

    public static void start(Context context) {
       ARouter.getInstance().build("/document/external/activity").navigation(context);
    }

    public static void startChooseMode(Context context) {
        ARouter.getInstance().build("/document/external/activity").withBoolean("all_document_choose_mode",true).navigation(context);
    }

    @Override
    protected void onDestroy() {
        ExternalBroadcastManager.removeListener(externalListener);
        Logger.log(TAG, "onDestroy");
        super.onDestroy();
    }

    /*外置文件系统的根目录*/
    private String getRootPath() {
        // Falls back to "/ROOT" unless exactly one path is selected; with one, a trailing
        // separator is dropped, so "/mnt/sd/" becomes "/mnt/sd".
        List<String> paths = getSelectedPaths();
        String rootPath = "/ROOT";
        if (paths.size() == 1) {
            rootPath = paths.get(0);
            if (rootPath != null && rootPath.endsWith(File.separator)) {
                rootPath = rootPath.substring(0, rootPath.length() - 1);
            }
        }

        return rootPath;
    }

    private void registerExternalListener() {
        externalListener = new ExternalRemovedCallback(this);

        ExternalBroadcastManager.addListener(externalListener);
    }

    @Override
    protected void setBindLayout() {

        // Each default applies only while its field is null, so values given through the setters,
        // or a currentPath already set, are kept.
        if (this.firstPathText == null) {
            this.firstPathText = "Sdcard";
        }

        if (this.titleText == null) {
            this.titleText = getResources().getString(R.string.home_sdcard);
        }

        if (this.currentPath == null) {
            this.currentPath = getRootPath();
        }

        boolean isChooseMode = getIntent().getBooleanExtra("all_document_choose_mode", false);
        // The path and adapter are set before the inherited setBindLayout runs, and the views
        // below are looked up only after it.
        setCurrentPath(this.currentPath);
        setAdapter(new ExternalAdapter(this, isChooseMode));
        super.setBindLayout();

        // This local variable shadows the field of the same name; this.firstPathText is the label
        // text.
        TextView firstPathText = findViewById(R.id.first_path_text);
        firstPathText.setText(this.firstPathText);

        KSToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(this.titleText);

        this.registerExternalListener();
    }

    public void setFirstPathText(String firstPathText) {
        this.firstPathText = firstPathText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
