/*
 * Lets the user pick, or create, a folder under a given root and returns it to the caller as an
 * activity result. start packs the title, root path and saved-folder label into the intent.
 * setBindLayout reads them to configure the inherited browser before the parent binds its layout,
 * and initView wires the confirm and new-folder buttons. The new-folder dialog passes the typed
 * name to NewFolderConfirmListener, which calls back into fileExists, createDirectory and the
 * inherited refresh. Confirming returns the current path and a label built from the dir extra and
 * the breadcrumb row.
 */
package com.tordania.pdfview.document.save.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalDocumentActivity;
import com.tordania.pdfview.document.save.SaveAsHelper;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.dialog.InputDialog;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

import java.io.File;
import java.util.List;

public class DirDocumentActivity extends ExternalDocumentActivity {

    /**
     * Results arrive in the caller's onActivityResult under request code 5004. The three extra
     * keys must match, character for character, the keys read in setBindLayout, initView,
     * createDirectory and returnSelectedDirectory.
     */
    public static void start(Activity activity, String title, String rootPath, String savedDirName) {
        Intent intent = new Intent();
        intent.setClass(activity, DirDocumentActivity.class);
        intent.putExtra(" head", title);
        intent.putExtra(" path", rootPath);
        intent.putExtra(" dir", savedDirName);
        activity.startActivityForResult(intent, 5004);
    }

    @Override
    protected void setBindLayout() {
        String title = getIntent().getStringExtra(" head");
        String rootPath = getIntent().getStringExtra(" path");
        setTitleText(getString(R.string.public_pdf_save_as_save_path));
        setFirstPathText(title);
        setCurrentPath(rootPath);
        // Only folders are listed. These setters run before super.setBindLayout so the parent sees
        // them when it builds its layout.
        setShowFiles(false);
        super.setBindLayout();
    }

    @Override
    protected void initView() {
        super.initView();
        KSToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setShowSearchIcon(false);

        List<String> dirList = CacheDirs.peekInstance().getStorageDirs();
        TextView textViewOk = (TextView) findViewById(R.id.ok);
        // Confirm is disabled only when no root path was passed and the storage list is an empty
        // list; a root path, a null list or any entry in the list enables it. For example, the SD
        // card entry starts with a null path, so its confirm button depends on the storage list.
        if (getIntent().getStringExtra(" path") != null ||
            dirList == null || !dirList.isEmpty()) {
            textViewOk.setEnabled(true);
        } else {
            textViewOk.setEnabled(false);
        }
        textViewOk.setText(R.string.home_mobile_external_backup_confirm);
        textViewOk.setVisibility(View.VISIBLE);
        textViewOk.setOnClickListener(v -> returnSelectedDirectory());

        TextView addFolderView = (TextView) findViewById(R.id.img_add_folder);
        addFolderView.setVisibility(View.VISIBLE);
        addFolderView.setOnClickListener(v -> showCreateFolderDialog());
    }

    private void showCreateFolderDialog() {
        // Proposes a folder name that is not yet taken in the current folder (see uniqueFileName).
        String defaultFolder = uniqueFileName(getCurrentPath(), getString(R.string.pdf_save_as_new_folder));
        InputDialog listener = new NewFolderConfirmListener(this);
        ConfirmDialog.create(this, getString(R.string.pdf_save_as_new_folder), "", -1)
            .withInput()
            .setInputWithSingleLine(defaultFolder, true)
            .setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(80)})
            .setCancelable(false)
            .setInputButton(getString(R.string.public_ok), listener, -1)
            .setNegativeButton(R.string.public_cancel, null)
            .setOnCancelListener(dialog -> dialog.dismiss())
            .show();
    }

    /**
     * 获取一个可用的（系统不存在的）文件名
     */
    private String uniqueFileName(String prefixPath, String sourceName) {
        File file = new File(prefixPath, sourceName);

        // Appends an increasing counter until a free name is found: with "New folder" and "New
        // folder(1)" present, the result is "New folder(2)". The loop has no upper bound.
        if (file.exists()) {
            int i = 1;
            while (true) {
                String tempName = file.getName() + "(" + i + ")";
                File tempFile = new File(prefixPath, tempName);
                if (!tempFile.exists()) {
                    return tempName;
                }
                i++;
            }
        }
        return sourceName;
    }

    final void createDirectory(String dirPath) {
        String rootHead = getIntent().getStringExtra(" head");
        // The document-provider route is taken only when the head extra equals the SD card string
        // and the helper reports that the path needs it; every other case uses plain mkdirs.
        if (getString(R.string.home_sdcard).equals(rootHead) && SaveAsHelper.needsDocumentProvider(dirPath)) {
            ExternalFileUtil.createDocument(dirPath, "vnd.android.document/directory");
        } else {
            new File(dirPath).mkdirs();
        }
    }

    final boolean fileExists(String fileNeme, String currentFolder) {
        return new File(currentFolder, fileNeme).exists();
    }

    // 返回已选择的文件夹路径
    private void returnSelectedDirectory() {
        String savePath = getCurrentPath();
        Intent intent = new Intent();
        intent.putExtra("local_select_dir_path", savePath);
        String saveAsNameHead = getIntent().getStringExtra(" dir");
        LinearLayout layout = findViewById(R.id.directory_name);
        String saveAsName = getDirectoryName(layout);
        // The returned name is the dir extra followed directly by the breadcrumb path: label "X"
        // with crumbs "Download" and "PDF" gives "X/Download/PDF".
        intent.putExtra("save_as_dir_name", saveAsNameHead + saveAsName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** The breadcrumb texts below the first one, joined by the path separator. */
    private String getDirectoryName(LinearLayout layout) {
        StringBuilder name = new StringBuilder();
        // Walks every child from index 0 and prefixes each text with the separator. Each child
        // must be a TextView or the cast throws, and an empty layout yields "".
        for (int i = 0; i < layout.getChildCount(); i++) {
            name.append(File.separator).append(((TextView) layout.getChildAt(i)).getText());
        }
        return name.toString();
    }
}
