/*
 * Turns file-copy progress into status posts for the copy's mode: 11 below 100 and 15 at 100 or
 * more, with the size captured at construction. Copying stops once the VM is destroyed.
 */
package com.tordania.pdfview.reader.shell.compress;

import editors.ads.crypto.FileCopier;

class ProgressListener implements FileCopier.ProgressListener {
    final CopyTask task;
    final CompressVM.CompressResult result;

    ProgressListener(CopyTask task) {
        this.task = task;
        this.result = task.vm.modeResults.get(task.vm.mode.get());
    }

    @Override
    public void onProgress(float progress) {
        final int pro = (int) progress;
        task.vm.postStatus(task.mode, pro >= 100 ? 15 : 11, pro, result.sourceSize);
    }

    @Override
    public boolean isCancelled() {
        return task.vm.destroyed;
    }
}
