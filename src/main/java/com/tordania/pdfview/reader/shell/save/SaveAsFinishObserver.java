/*
 * LiveData observer for the save result: it fills the progress bar to 100 and posts
 * SaveAsCompleteRunnable with a delay of 16.
 */
package com.tordania.pdfview.reader.shell.save;

import com.tordania.pdfview.share.util.TaskExecutor;

class SaveAsFinishObserver implements android.arch.lifecycle.Observer<String> {
    final SaveAsFragment fragment;

    SaveAsFinishObserver(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String s) {
        fragment.saveDialog.updateProgress(100);
        // s may be null; SaveAsCompleteRunnable then takes its uploading branch instead of opening
        // a file.
        TaskExecutor.getInstance().postDelayed(new SaveAsCompleteRunnable(this, s), 16);

    }
}
