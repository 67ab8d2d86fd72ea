/*
 * A screen with no layout that, after a delay, opens the main screen, finishes itself and, if the
 * launching intent shared PDFs, opens the send screen with their file paths. The path list comes
 * from collectPdfPaths, which reads this activity's starting intent inside the delayed task.
 */
package com.tordania.pdfview.bootpage;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tordania.pdfview.file.UriFileResolver;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.pdfreader.pdfviewer.pdfeditor.document.R;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * Mock activity for files received from other apps.
 * It opens the main activity, then the send page for the received PDF files.
 */
public class WifiSenderMockActivity extends BaseActivity {
    /**
     * 获取接受到的文件的List 如果文件非 pdf 则不处理
     *
     * @return 获取接受到的文件的List 如果文件非 pdf 则不处理
     */
    private ArrayList<String> collectPdfPaths() {
        Intent intent = getIntent();
        String type = intent.getType();
        // Only an intent whose MIME type is exactly application/pdf counts; any other type,
        // including null, returns null rather than an empty list, and the caller treats both the
        // same way.
        if (!"application/pdf".equals(type)) {
            return null;
        }
        ArrayList<String> docPathsList = new ArrayList<>();
        String action = intent.getAction();
        // A single share resolves one path from the intent's own data, while a multiple share
        // walks the EXTRA_STREAM list, and a missing list gives an empty result. Empty or null
        // paths are dropped, so two URIs where one fails to resolve give a one-item list.
        if (Intent.ACTION_SEND.equals(action)) {
            String docPath = UriFileResolver.getPathFromIntentData(intent, this);
            if (!TextUtils.isEmpty(docPath)) {
                docPathsList.add(docPath);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ArrayList<Uri> extrasUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (extrasUris != null) {
                for (Uri uri : extrasUris) {
                    String docPath = UriFileResolver.resolvePath(intent, this, uri);
                    if (!TextUtils.isEmpty(docPath)) {
                        docPathsList.add(docPath);
                    }
                }
            }
        }
        return docPathsList;
    }

    /**
     * Left empty, so this screen sets no layout.
     */
    @Override
    protected void setBindLayout() {

    }

    @Override
    protected void initView() {
        //获取到启动intent，延迟出进入main && 进入分享发送页
        TaskExecutor.getInstance().postDelayed(() -> {
            ARouter
                    .getInstance()
                    .build("/main/MainActivity")
                    .withTransition(R.anim.file_redar_activity_anim_enter, R.anim.file_redar_activity_anim_exit)
                    .navigation(WifiSenderMockActivity.this);
            WifiSenderMockActivity.this.finish();
            // Paths are collected after the main screen is requested, and the send screen opens
            // only when at least one PDF path was found.
            ArrayList<String> intentPathList = collectPdfPaths();
            if (intentPathList != null && intentPathList.size() > 0) {
                ARouter
                        .getInstance()
                        .build("/wifi/wifiShare/WifiSendActivity")
                        .withStringArrayList("EXTRA_FILE_PATHS", intentPathList)
                        .navigation(WifiSenderMockActivity.this);
            }
        }, 1000);

    }
}
