/*
 * Checks the folder name emitted by an Rx lookup before starting a save. An empty name, "root" in
 * any case, or the last segment of rootDir lets fragment.runSaveTask run the held callable. Any
 * other name shows the path tip and clears the saving flag.
 */
package com.tordania.pdfview.reader.shell.save;

import android.text.TextUtils;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;
import java.util.concurrent.Callable;

class SaveAsNameCheckConsumer implements io.reactivex.functions.Consumer<String> {
    final SaveAsFragment fragment;
    final Callable callable;

    SaveAsNameCheckConsumer(SaveAsFragment fragment, Callable callable) {
        this.fragment = fragment;
        this.callable = callable;
    }

    @Override
    public void accept(String name) {
        // Only the last segment of rootDir is compared; for example, rootDir /a/Docs accepts the
        // name "Docs".
        String rootDir = new File(fragment.viewModel.getSettings().rootDir).getName();
        // The rootDir comparison is case-sensitive, unlike the "root" check before it.
        if (!TextUtils.isEmpty(name) && !"root".equalsIgnoreCase(name) && !rootDir.equals(name)) { // ignore rootname
            ToastUtil.showShort(fragment.getContext(), R.string.pdf_save_as_path_tip);
            fragment.viewModel.setSaving(false);
        } else {
            fragment.runSaveTask(callable);
        }
        // Runs on both branches, so the indicator is always released once a name arrives.
        ProgressDialogHelper.releaseProgress();
    }
}
